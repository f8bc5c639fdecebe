package com.teamcenter.dc.util;

import com.teamcenter.dc.util.gensrc.DMStamp;
import com.teamcenter.ets.util.Registry;

import java.text.MessageFormat;

/**
 * The utilities class of stamp information.
 * 
 * 
 */
public class StampInfoUtils
{
    private static Registry m_Registry = Registry.getRegistry(UtilMessageIds.DC_UTIL_LOCALE_REG);

    /**
     * This util operation parses the Stamp Info input xml content into the POJO based object hierarchy.
     * 
     * @param  p_StampXMLFile          - the input XML file for input content including path.
     * @return DMStamp                 - the de-serialized object hierarchy. 
     * @throws Exception               - standard exception class
     */
    public static DMStamp parseServerStampInfoXMLFile(String p_StampXMLFile) throws Exception
    {
        // This method follows the same pattern as the render parse, but the root element must be
        // DMStamp.
        LogUtil.debug("Enter parseServerStampInfoXMLFile");
        
        DMStamp l_DmStamp = null;

        // Check the input file
        if (p_StampXMLFile == null || p_StampXMLFile.isEmpty())
        {
            LogUtil.debug("Input file is is null or empty");
            LogUtil.debug("Exit parseServerStampInfoXMLFile");
            return l_DmStamp;
        }

        LogUtil.debug("Input file is " + p_StampXMLFile);
        
        try
        {
            // The cast fails if the document's root is DMRender or DMUpdateDoc, since all three
            // share one context.
            l_DmStamp = (DMStamp) JaxbUtils.unmarshalFile(p_StampXMLFile, UtilMessageIds.JAXB_CONTEXT_PATH);
        }
        catch (Exception e)
        {
            String l_Error = MessageFormat.format(m_Registry.getString(UtilMessageIds.EXCEPTION_DURING_PARSING_XML_CONTENT),
                                                  p_StampXMLFile, e.getMessage());
            LogUtil.error(l_Error);
            throw new Exception(l_Error, e);
        }
        
        LogUtil.debug("Exit parseServerStampInfoXMLFile");
        
        return l_DmStamp;
    }

}
