package com.teamcenter.dc.rendermgttranslator;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Groups RenderControlInfo lists by source dataset type name.
 */
class SrcDatasetTransInfo 
{
	/* Hash map from a source dataset type name to the list of RenderControlInfo objects
	 * that relate to that source dataset type */
    Map<String, List<RenderControlInfo>> m_srcDatasetTransInfo = null;
	
	SrcDatasetTransInfo()
	{
	    m_srcDatasetTransInfo = new HashMap<String, List<RenderControlInfo>>();
	}
	
	public void addSrcDatasetInfo(String srcDsTypeName, List<RenderControlInfo> renderControlInfoList)
	{
	    // Putting a key again replaces its earlier list instead of merging the two.
	    m_srcDatasetTransInfo.put(srcDsTypeName, renderControlInfoList);  
	}
	
	public List<RenderControlInfo> getSrcDatasetInfo(String srcDsTypeName)
	{
	    // Null when no list is stored for the key.
	    return m_srcDatasetTransInfo.get(srcDsTypeName);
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
