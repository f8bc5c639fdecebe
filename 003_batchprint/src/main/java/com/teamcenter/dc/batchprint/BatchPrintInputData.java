package com.teamcenter.dc.batchprint;

import com.teamcenter.soa.client.model.strong.DispatcherServiceArgument;

/**
 * Carries one XML file to print, its optional stamp and watermark, and the dispatcher service
 * arguments.
 */
public class BatchPrintInputData 
{
    /**
     * Only the file name and the arguments are set by the constructor; stamp and watermark stay
     * null until their setters are called.
     */
    private String                     m_strFileName;
    private String                     m_strStamp;
    private String                     m_strWatermark;
    private DispatcherServiceArgument[] m_dspSvcArgs;
    
    /**
     * Batchprint XML file to print information
     * @param fileName - XML File to print name
     * @param dspSvcArgs - disptcher service arguments
     */
    public BatchPrintInputData(String fileName, DispatcherServiceArgument[] dspSvcArgs)
    {
        m_strFileName = fileName;        
        // The array is kept as passed, so later changes to its elements by the caller are visible
        // through getDspSvcArgs.
        m_dspSvcArgs = dspSvcArgs;
    }

    /**
     * Get XML File to print name 
     * @return XML File name
     */
    public String getFileName()
    {
        return m_strFileName;
    }

    /**
     * Set XML File to print name 
     * @param fileName - Name of the XML file 
     */
    public void setFileName(String fileName)
    {
        this.m_strFileName = fileName;
    }

    /**
     * Get stamp information 
     * @return Stamp information 
     */
    public String getStamp()
    {
        return m_strStamp;
    }

    /**
     * Set stamp information 
     * @param stamp - Stamp information
     */
    public void setStamp(String stamp)
    {
        this.m_strStamp = stamp;
    }

    /**
     * Get water mark information 
     * @return Watermark information
     */
    public String getWatermark()
    {
        return m_strWatermark;
    }

    /**
     * Set water mark information 
     * @param watermark - Watermark information
     */
    public void setWatermark(String watermark)
    {
        this.m_strWatermark = watermark;
    }

    /**
     * Get dispatcher service arguments
     * @return - DispatcherServiceArguments 
     */
    public DispatcherServiceArgument[] getDspSvcArgs()
    {
        // Returns the stored array itself, so callers that change its elements change this
        // object's arguments.
        return m_dspSvcArgs;
    }

    /**
     * Set dispatcher service arguments
     * @param dspSvcArgs DispatcherServiceArguments
     */
    public void setDspSvcArgs(DispatcherServiceArgument[] dspSvcArgs)
    {
        this.m_dspSvcArgs = dspSvcArgs;
    }
    
}
