/*
 * Collects the string constants for the batch print dispatcher service: the provider and service
 * names, a locale resource name, the input file name, and the element and attribute names of the
 * XML it handles. It holds no state and has no methods.
 */
package com.teamcenter.dc.batchprint;

/**
 * Declared final and given only static constants, so instances would carry nothing and every
 * member is reached through the class itself.
 */
public final class BatchPrintInfo
{
	/* Dispatcher service information */
	public static final String PROVIDER_NAME = "SIEMENS";
	public static final String SERVICE_NAME  = "batchprint";
	public static final String BATCHPRINT_LOCALE_REG = "com.teamcenter.dc.batchprint.batchprint";
	
	/**
	 * A bare file name with no directory part, so any code that opens it must join it to a folder
	 * itself.
	 */
	public static final String BATCHPRINT_INPUT_FILE = "batchprint_input.xml";
	
	/* XMLConstants */
	public static final String NAME                 = "name";
    /**
     * Each value is a compile-time constant, so Java copies it into every class that references
     * it; changing one means recompiling those classes too.
     */
    public static final String KEY                  = "key";
    public static final String VALUE                = "value";
    public static final String DMPRINT              = "DMPrint";
    public static final String DATA_FILES_KEYS		= "dataFilesKeys";
    public static final String DATA_FILES           = "dataFiles";
    public static final String ARGUMENT_KEYS		= "argumentKeys";
    public static final String ARGUMENT_DATA		= "argumentData";
    public static final String PRINT_SERVICE        = "printService";
    public static final String PRINT_SOURCE_LIST    = "printSourceList";
    public static final String PRINT_SOURCE         = "printSource";
    public static final String PRINT_ARG_LIST       = "printArgList";
    public static final String PRINT_ARG            = "printArg";
    public static final String METADATA_LIST        = "metaDataList";
    public static final String METADATA             = "metaData";
    /**
     * Differs from METADATA only in letter case; XML names are case-sensitive, so the two match
     * different elements and must not be merged.
     */
    public static final String METADATA2            = "MetaData";
    public static final String PRINT_FILE_LIST      = "printFileList";    
    public static final String PRINT_FILE           = "printFile";
	public static final String FILE                 = "file";
    public static final String MDS_FILE_LIST        = "MDSFileList";    
    public static final String ID                   = "ID";    
    public static final String LOGO_FILE_LIST       = "LogoFileList";
    public static final String MDS_FILE             = "MDSFile";
    public static final String LOGO_FILE            = "LogoFile";
    public static final String ITEMREV              = "ItemRev";
    public static final String DATASET              = "Dataset";
    public static final String UID                  = "uid";
    public static final String STAMP                = "Stamp";
    public static final String MDSDATASET           = "MDSDataset";
    public static final String LOGODATASET          = "LogoDataset";
    public static final String DEFAULTMDSDATASET    = "DefaultMdsDataset";
    public static final String SYSTEMSTAMP          = "SystemStamp";   
    public static final String USERSTAMP          	= "UserStamp";
    public static final String WATERMARK            = "WaterMark";
    public static final String TEXT                 = "text";
    public static final String TCUSERNAME           = "TCUserName";
    public static final String OSUSERNAME           = "OSUserName";
    public static final String FULLUSERNAME         = "FullUserName";
    public static final String DATEANDTIME         = "DateAndTime";
}
