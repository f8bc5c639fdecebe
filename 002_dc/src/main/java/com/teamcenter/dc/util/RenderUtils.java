package com.teamcenter.dc.util;

import com.teamcenter.dc.util.gensrc.BusinessDataRndrType;
import com.teamcenter.dc.util.gensrc.DMRender;
import com.teamcenter.dc.util.gensrc.OperationRndrType;
import com.teamcenter.ets.util.Registry;

import java.text.MessageFormat;

/**
 * The utilities class of Business Data Rendering.
 * 
 * 
 */
public class RenderUtils
{
    /**
     * The message registry is resolved once when the class loads and is shared by all calls.
     */
    private static Registry m_Registry = Registry.getRegistry(UtilMessageIds.DC_UTIL_LOCALE_REG);

    private static final String DOT      = ".";
    private static final String EMPTY_STR = "";

    /**
     * Creates a DMRender root task
     * 
     * @return DMRender            - returns the DMRender root element initialized.
     * @throws Exception           - standard exception class
     */
    public static DMRender createDMRenderRootTask() throws Exception
    {
        // The new root passes schema requirements for version, operation and business data. Its
        // three business-data children are still null and must be set before marshalling.
        LogUtil.debug("Enter createDMRenderRootTask");

        DMRender l_DmRender = new DMRender();

        // Set version
        l_DmRender.setVersion("2.0");

        // Set operation
        l_DmRender.setOperation(OperationRndrType.DM_RENDER);

        // Set business data
        l_DmRender.setBusinessData(new BusinessDataRndrType());

        LogUtil.debug("Exit createDMRenderRootTask");

        return l_DmRender;
    }

    /**
     * Create a XML file for the rendering task. 
     * 
     * @param p_RenderInfoTask         - the DMRender object hierarchy of the render task.
     * @param p_RenderInfoTaskFilePath - the output file path of the DMRender task to be saved to.
     * @throws Exception               - standard exception class
     */
    public static void createRenderInfoTaskXMLFile( DMRender p_RenderInfoTask,
                                                    String p_RenderInfoTaskFilePath ) throws Exception
    {
        LogUtil.debug("Enter createRenderInfoTaskXMLFile");
        LogUtil.debug("Output file name is " + p_RenderInfoTaskFilePath);

        try
        {
            // The one gensrc context covers DMRender, DMStamp and DMUpdateDoc alike. The root
            // element decides which class comes back.
            JaxbUtils.marshal(p_RenderInfoTask, p_RenderInfoTaskFilePath, UtilMessageIds.JAXB_CONTEXT_PATH);
        }
        catch (Exception e)
        {
            // JaxbUtils already logged and wrapped the failure, so one failure produces two error
            // log lines and a doubly nested exception.
            String l_Error = MessageFormat.format(m_Registry.getString(UtilMessageIds.EXCEPTION_DURING_PARSING_XML_CONTENT),
                    p_RenderInfoTaskFilePath, e.getMessage());
            LogUtil.error(l_Error);
            throw new Exception(l_Error, e);
        }

        LogUtil.debug("Exit createRenderInfoTaskXMLFile");
    }

    /**
     * This util operation parses the Render Info Task input xml content into the POJO based object hierarchy.
     * 
     * @param  p_RenderInfoFile     - the input XML file for input content.
     * @return DMRender             - the de-serialized object hierarchy.
     * @throws Exception            - standard exception class
     */
    public static DMRender parseRenderInfoTaskXMLFile(String p_RenderInfoFile) throws Exception
    {
        LogUtil.debug("Enter parseRenderInfoTaskXMLFile");

        DMRender l_DmRender = null;

        // Check the input file
        if (p_RenderInfoFile == null || p_RenderInfoFile.isEmpty())
        {
            LogUtil.debug("Input file is is null or empty");
            LogUtil.debug("Exit parseRenderInfoTaskXMLFile");
            return l_DmRender;
        }

        LogUtil.debug("Input file is " + p_RenderInfoFile);

        try
        {
            // If the file's root element is not DMRender, this cast throws a ClassCastException,
            // which is reported through the same parsing message.
            l_DmRender = (DMRender) JaxbUtils.unmarshalFile(p_RenderInfoFile, UtilMessageIds.JAXB_CONTEXT_PATH);
        }
        catch (Exception e)
        {
            String l_Error = MessageFormat.format(m_Registry.getString(UtilMessageIds.EXCEPTION_DURING_PARSING_XML_CONTENT),
                    p_RenderInfoFile, e.getMessage());
            LogUtil.error(l_Error);
            throw new Exception(l_Error, e);
        }

        LogUtil.debug("Exit parseRenderInfoTaskXMLFile");

        return l_DmRender;
    }

    /**
     * Gets the full file name without the extension. If no '.' found in the file name, return the
     * input file name.
     * 
     * @param: p_FileName          - the file name with extension
     * @return String              - the file name without extension
     */
    public static String getFileNameNoExt(String p_FileName)
    {
        // Only the last dot counts. "a.b.pdf" gives "a.b", and ".cfg" gives "". A dot inside a
        // directory name also counts, so "dir.v1/file" gives "dir". Null input throws a
        // NullPointerException.
        int index = p_FileName.lastIndexOf(DOT);
        if (index < 0)
        {
            return p_FileName;
        }

        return p_FileName.substring(0, index);
    }
    
    /**
     * Gets the file extension including the '.'. If no '.' found in the file name, return the
     * empty string.
     * 
     * @param: p_FileName          - the file name with extension
     * @return String              - the file extension
     */
    public static String getFileExtension(String p_FileName)
    {
        // This returns the text from the last dot on, dot included. "a.b.pdf" gives ".pdf", and
        // "name." gives ".".
        int index = p_FileName.lastIndexOf(DOT);
        if (index < 0)
        {
            return EMPTY_STR;
        }

        return p_FileName.substring(index);
    }

}
