package com.teamcenter.dc.util;

import com.teamcenter.dc.util.gensrc.DMUpdateDoc;
import com.teamcenter.ets.util.Registry;

import java.text.MessageFormat;

/**
 * The utilities class of updating document.
 * 
 * 
 */
public class UpdateDocUtils
{
    private static Registry m_Registry = Registry.getRegistry(UtilMessageIds.DC_UTIL_LOCALE_REG);

    /**
     * This util operation parses the UpdateDoc input xml content into the POJO based object hierarchy.
     * 
     * @param p_UpdateDocTaskFileLocPath - the input XML file for input content including path.
     * @return DMUpdateDoc               - the de-serialized object hierarchy.
     * @throws Exception                 - standard exception class
     */
    public static DMUpdateDoc parseUpdateDocXMLFile(String p_UpdateDocTaskFileLocPath) throws Exception
    {
        // There is no empty-path check here, unlike the other parsers. A null path reaches
        // JaxbUtils, which rejects it with the missing-file-name message.
        LogUtil.debug("Enter parseUpdateDocXMLFile");
        LogUtil.debug("Input file is " + p_UpdateDocTaskFileLocPath);

        DMUpdateDoc l_DmUpdateDoc = null;

        try
        {
            // The document's root element must be DMUpdateDoc, or the cast throws. That error is
            // wrapped like a parse error.
            l_DmUpdateDoc = (DMUpdateDoc) JaxbUtils.unmarshalFile(p_UpdateDocTaskFileLocPath, UtilMessageIds.JAXB_CONTEXT_PATH);
        }
        catch (Exception e)
        {
            String l_Error = MessageFormat.format(m_Registry.getString(UtilMessageIds.EXCEPTION_DURING_PARSING_XML_CONTENT),
                                                  p_UpdateDocTaskFileLocPath, e.getMessage());
            LogUtil.error(l_Error);
            throw new Exception(l_Error, e);
        }

        LogUtil.debug("Exit parseUpdateDocXMLFile");

        return l_DmUpdateDoc;
    }

    /**
     * Create a XML file for the UpdateDoc task.
     * 
     * @param p_UpdateDocTask     - the DMUpdateDoc object hierarchy of the UpdateDoc task.
     * @param p_OutputFileName    - the output file path of the DMUpdateDoc task to be saved to.
     * @throws Exception          - standard exception class
     */
    public static void createUpdateDocXMLFile(DMUpdateDoc p_UpdateDocTask, String p_OutputFileName) throws Exception
    {
        LogUtil.debug("Enter createUpdateDocXMLFile");
        LogUtil.debug("Output file is " + p_OutputFileName);

        try
        {
            // The output is overwritten. If marshalling fails, the file may be left empty or
            // truncated.
            JaxbUtils.marshal(p_UpdateDocTask, p_OutputFileName, UtilMessageIds.JAXB_CONTEXT_PATH);
        }
        catch (Exception e)
        {
            // The same message key is used for writing as for parsing. Only the file name and the
            // cause tell the direction.
            String l_Error = MessageFormat.format(m_Registry.getString(UtilMessageIds.EXCEPTION_DURING_PARSING_XML_CONTENT),
                                                  p_OutputFileName, e.getMessage());
            LogUtil.error(l_Error);
            throw new Exception(l_Error, e);
        }

        LogUtil.debug("Exit createUpdateDocXMLFile");
    }
}
