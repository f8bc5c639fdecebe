package com.teamcenter.dc.rendermgttranslator;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Groups RenderControlInfo lists by a key built from the source dataset and ItemRevision UIDs.
 */
class SrcDatasetTransInfo 
{
	/* Hash map from a source object key to the list of RenderControlInfo objects
	 * that relate to that source object */
    Map<String, List<RenderControlInfo>> m_srcDatasetTransInfo = null;
	
	SrcDatasetTransInfo()
	{
	    m_srcDatasetTransInfo = new HashMap<String, List<RenderControlInfo>>();
	}
	
	public void addSrcDatasetInfo(String srcDatastUidItemRevUid, List<RenderControlInfo> renderControlInfoList)
	{
	    // Putting a key again replaces its earlier list instead of merging the two.
	    m_srcDatasetTransInfo.put(srcDatastUidItemRevUid, renderControlInfoList);  
	}
	
	public List<RenderControlInfo> getSrcDatasetInfo(String srcDatastUidItemRevUid)
	{
	    // Null when no list is stored for the key.
	    return m_srcDatasetTransInfo.get(srcDatastUidItemRevUid);
	}
	
	public int size()
	{
	     return m_srcDatasetTransInfo.size();
	}
	
	public Map<String, List<RenderControlInfo>> getsrcDatasetTransInfo ()
	{
	    // Returns the live map, so changes made through it change this object.
	    return this.m_srcDatasetTransInfo;
	}
}
