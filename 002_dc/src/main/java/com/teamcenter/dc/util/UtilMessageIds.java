package com.teamcenter.dc.util;

/**
 * Catalog of message keys. These must match the keys in the resources
 * assigned at runtime.
 */
public class UtilMessageIds
{
    /**
     * The Java package name used as the JAXB context path for every root in gensrc.
     */
    public static final String JAXB_CONTEXT_PATH = "com.teamcenter.dc.util.gensrc"; 
    /**
     * This is the base name of the message bundle. The other three constants are keys that must
     * exist in it.
     */
    public static final String DC_UTIL_LOCALE_REG = "com.teamcenter.dc.util.messages";
    public static final String FILE_NAME_MISSING = "FileNameMissing";
    public static final String JAXB_UNMARSHALL_FILE_FAILURE = "JaxbUtils.UnmarshallingFileFailure";
    public static final String EXCEPTION_DURING_PARSING_XML_CONTENT = "ExceptionDuringParsingXMLContent";
}
