package com.teamcenter.dc.rendermgttranslator;

import com.teamcenter.soa.client.model.strong.Dataset;
import com.teamcenter.soa.client.model.strong.ItemRevision;

/**
 * Holds the source dataset, its ItemRevision and the name of the relation between them, for a
 * source dataset to be deleted after translation.
 */
class SrcDatasetDelInfo
{
    Dataset 	srcDataset = null;   
    ItemRevision srcItemRev = null; 
    /**
     * Relation type name that links srcItemRev to srcDataset.
     */
    String 		 m_itemRev_SrcDataset_RelName = null;  
  
    SrcDatasetDelInfo(Dataset zSrcDatasetObj, ItemRevision zSrcItemRev, String zItemRevSrcDatasetRelName)
    {
        srcDataset = zSrcDatasetObj;
        srcItemRev = zSrcItemRev; 
        m_itemRev_SrcDataset_RelName = zItemRevSrcDatasetRelName;  
    }

	/**
	 * @return the srcDataset
	 */
	public Dataset getSrcDataset() 
	{
		return srcDataset;
	}

	/**
	 * @param source_dataset the srcDataset to set
	 */
	public void setSrcDataset(Dataset source_dataset) 
	{
		srcDataset = source_dataset;
	}

	/**
	 * @return the srcItemRev
	 */
	public ItemRevision getSrcItemRev() 
	{
		return srcItemRev;
	}

	/**
	 * @param source_itemrevision the srcItemRev to set
	 */
	public void setSrcItemRev(ItemRevision source_itemrevision) 
	{
		srcItemRev = source_itemrevision;
	}

	/**
	 * @return the itemRev_SrcDataset_RelName
	 */
	public String getM_itemRev_SrcDataset_RelName() 
	{
		return m_itemRev_SrcDataset_RelName;
	}

	/**
	 * @param itemRev_SrcDataset_RelName the itemRev_SrcDataset_RelName to set
	 */
	public void setM_itemRev_SrcDataset_RelName(String itemRev_SrcDataset_RelName) 
	{
		this.m_itemRev_SrcDataset_RelName = itemRev_SrcDataset_RelName;
	}
}
