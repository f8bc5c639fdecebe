/*
 * Holds one set of render translation settings: a source dataset name filter, a when-to-translate
 * option, a delete-source flag, three relation names and a dispatcher service config. The
 * package-private constructor fills every field at once, and public setters can change any field
 * later; neither validates, so nulls pass through unchanged.
 */
package com.teamcenter.dc.rendermgttranslator;

import com.teamcenter.soa.client.model.strong.DispatcherServiceConfig;

public class RenderControlInfo {
	// controls for dataset re names
	private String	 	srcDatsetNameFilter					= null;
	private String 	 	whenToTranslateOption				= null;
	/**
	 * Stays false unless the constructor or setter sets it, so source datasets are kept by
	 * default.
	 */
	private boolean  	delSrcAfterTrans						=false;

	private String		itemRev_SrcDataset_RelName			= null;
	/**
	 * Unlike its sibling fields this one carries an m_ prefix, and its getter and setter keep that
	 * prefix in their names.
	 */
	private String		m_itemRev_DerDataset_RelName			= null;
	private String		derFrom_Dataset_RelName				= null;
	/**
	 * Stored by reference, so later changes made to the config object through other references
	 * show up here too.
	 */
	private DispatcherServiceConfig dspSvcConfig 				= null;

	public String getSrcDatsetNameFilter() {
		return srcDatsetNameFilter;
	}
	public void setSrcDatsetNameFilter(String srcDatsetNameFilter) {
		this.srcDatsetNameFilter = srcDatsetNameFilter;
	}
	public String getWhenToTranslateOption() {
		return whenToTranslateOption;
	}
	public void setWhenToTranslateOption(String whenToTranslateOption) {
		this.whenToTranslateOption = whenToTranslateOption;
	}
	public boolean isDelSrcAfterTrans() {
		return delSrcAfterTrans;
	}
	public void setDelSrcAfterTrans(boolean delSrcAfterTrans) {
		this.delSrcAfterTrans = delSrcAfterTrans;
	}
	public String getItemRev_SrcDataset_RelName() {
		return itemRev_SrcDataset_RelName;
	}
	public void setItemRev_SrcDataset_RelName(String itemRevSrcDatasetRelName) {
		itemRev_SrcDataset_RelName = itemRevSrcDatasetRelName;
	}
	public String getDerFrom_Dataset_RelName() {
		return derFrom_Dataset_RelName;
	}
	public void setDerFrom_Dataset_RelName(String derFromDatasetRelName) {
		derFrom_Dataset_RelName = derFromDatasetRelName;
	}
	public String getM_itemRev_DerDataset_RelName() {
		return m_itemRev_DerDataset_RelName;
	}
	public void setM_itemRev_DerDataset_RelName(String itemRevDerDatasetRelName) {
		m_itemRev_DerDataset_RelName = itemRevDerDatasetRelName;
	}
	public DispatcherServiceConfig getDspSvcConfig() {
		return dspSvcConfig;
	}
	public void setDspSvcConfig(DispatcherServiceConfig dspSvcConfig) {
		this.dspSvcConfig = dspSvcConfig;
	}
	
	/**
	 * Only classes in this package can call this constructor. The fifth argument is the
	 * item-revision-to-derived relation name and the sixth is the derived-from name, though the
	 * body assigns them in the opposite order.
	 */
	RenderControlInfo(
			String 	 			mSrcDatsetNameFilter,
			String 	 			mWhenToTranslateOption,
			boolean  				mDelSrcAfterTrans,
			String 	 			mitemRev_SrcDataset_RelName,
			String 	 			mitemRev_DerDataset_RelName,
			String 	 			mderFrom_Dataset_RelName,
			DispatcherServiceConfig 	mdspSvcConfig )
			{
	srcDatsetNameFilter 			=  mSrcDatsetNameFilter 				 ;
	whenToTranslateOption 		=  mWhenToTranslateOption 		 ;
	delSrcAfterTrans 					=  mDelSrcAfterTrans 						 ;

	itemRev_SrcDataset_RelName	=  mitemRev_SrcDataset_RelName	 ; 
	derFrom_Dataset_RelName		=  mderFrom_Dataset_RelName			 ;
	m_itemRev_DerDataset_RelName		=  mitemRev_DerDataset_RelName		 ;
	dspSvcConfig 							=  mdspSvcConfig								 ;
				}
	
}
