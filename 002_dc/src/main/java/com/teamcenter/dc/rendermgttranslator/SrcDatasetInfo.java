/*
 * Mutable holder for one source dataset, the relation name tying it to its item revision, and
 * whether the derived dataset should be related to that item revision, which defaults to true.
 */
package com.teamcenter.dc.rendermgttranslator;

import com.teamcenter.soa.client.model.strong.Dataset;

public class SrcDatasetInfo
{
	Dataset m_datasetObj = null;
	/**
	 * Starts as an empty string rather than null, so a read before any set returns "".
	 */
	String m_ItemRevRelation = "";
	String fnd0PageType = "";
	boolean isRelateDerDatasetToItemRev = true;
	
	public Dataset getM_datasetObj() 
	{
		return m_datasetObj;
	}
	
	public void setM_datasetObj(Dataset datasetObj) 
	{
		this.m_datasetObj = datasetObj;
	}
	
	public String getM_ItemRevRelation() 
	{
		return m_ItemRevRelation;
	}
	
	public void setM_ItemRevRelation(String itemRevRelation) 
	{
		this.m_ItemRevRelation = itemRevRelation;
	}

	public boolean isRelateDerDatasetToItemRev() {
		return isRelateDerDatasetToItemRev;
	}

	public void setRelateDerDatasetToItemRev(boolean isRelateDerDatasetToItemRev) {
		this.isRelateDerDatasetToItemRev = isRelateDerDatasetToItemRev;
	}



}
