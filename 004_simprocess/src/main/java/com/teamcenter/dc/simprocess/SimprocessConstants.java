/*
 * Gathers the shared constants of the simprocess package: one int code, and otherwise string
 * values used as XML tag names, option keys, property names, status words, file names, separators
 * and messages. It has no methods and no state, and every member is public static final. Each
 * member is initialized from a literal, so Java treats it as a compile-time constant and copies
 * the value into every class that refers to it. After changing a value, each such class must be
 * recompiled. In this document SimprocessMail and TcSimTranslatorsUtils read the registry name,
 * separators and log-directory values defined here.
 */
package com.teamcenter.dc.simprocess;

/**
 * The Class SimprocessConstants.
 */
public class SimprocessConstants 
{
   /**
    * The only int constant in the class; every other member is a string.
    */
   public static final int CAE_SIM_PROCESS_UNABLE_TO_FIND_FILE = 206806;
   /**
    * A bare file name with no directory part, so any folder has to be joined to it.
    */
   public static final String COMMAND_LINE_ARGS_LIST_FILE      = "command_line_args_list_file.tce";
   public static final String CONFIG_FILE_NAME                 = "ConfigFileName"; 
   public static final String INPUT_XML_FILENAME               = "InputXMLFileName";
   public static final String LAUNCH_INDEX                     = "LaunchIndex";
   public static final String PROCESS_LAUNCH_USERID            = "ProcessLaunchUserId";

   
   /**
    * A single comma, which String.split can use without escaping because a comma is not a regex
    * metacharacter.
    */
   public static final String SEPERATOR                        = ",";
   public static final String CONFIG_FILE                      = "ConfigFile";
   /**
    * Includes the leading dot, so appending it to a base name gives e.g. result.xml; the XML
    * constant further down holds xml without the dot.
    */
   public static final String DOT_XML                          = ".xml";
   public static final String IMPORT                           = "Import";   
   public static final String IMPORT_TRANSFER_MODE             = "ImportTransferMode";
   public static final String IMPORT_FILE                      = "ImportFile";   
   /**
    * XML element names are case-sensitive, so these tag values must match the documents exactly,
    * letter case included.
    */
   public static final String XML_TAG_ITEM_ID                  = "ItemID";
   public static final String XML_TAG_ITEM_KEY                 = "ItemKey";
   public static final String XML_TAG_REV_ID                   = "RevID";                   
   public static final String XML_TAG_JOB_ID                   = "SimProcessStatus";
   public static final String XML_TAG_TOOL_ID                  = "ToolID";
   public static final String XML_TAG_TOOL_REV_ID              = "ToolRevID";
   public static final String XML_TAG_TOOL_UID                 = "ToolUID";
   public static final String XML_TAG_TOOL                     = "Tool";   
   public static final String XML_TAG_TOOL_KEY                 = "ToolKey";      
   public static final String XML_TAG_CREATE_ITEMS             = "CreateItems";      
   public static final String XML_TAG_CREATE_DATASETS          = "CreateDatasets";
   public static final String XML_AUTO_PROCESS_OPTIONS         = "AutoProcessOptions";
   public static final String XML_TAG_USER_ID                  = "UserID";
   public static final String XML_TAG_GROUP_ID                 = "GroupID";   
   public static final String XML_TAG_DATASET_NAME             = "DatasetName";
   public static final String XML_TAG_WEBLINK_NAME             = "WebLinkName";
   public static final String XML_TAG_WEBLINK_FILE             = "WebLinkFile";
   public static final String XML_TAG_IMPORT_FILE              = "ImportedFile";
   public static final String XML_TAG_IMPORT_AND_RENAMED_FILE  = "ImportedAndRenamedFile";
   public static final String XML_TAG_SKIPPED                  = "SkippedFile";
   
   public static final String XML_TAG_FILE_PATH                = "FilePath";   
   public static final String XML_TAG_WEBLINK_FILE_PATH        = "WebLinkFilePath";
   public static final String XML_TAG_IMPORTED_FILE_PATH       = "ImportedFilePath";
   public static final String XML_TAG_IMPORTED_AND_RENAMED_FILE_PATH    = "ImportedAndRenamedFilePath";
   public static final String XML_TAG_SKIPPED_FILE_PATH        = "SkipppedFilePath";
   public static final String XML_TAG_CURRENT_TASK             = "CurrentTaskTag";
   public static final String XML_TAG_DEFAULT_INFO             = "DefaultInfo";
   public static final String XML_TAG_LOGGEDIN_USER_INFO       = "LoggedInUserInfo";

   
   /**
    * Lower case with an underscore, unlike the camel-case UserID tag value above.
    */
   public static final String USER_ID                          = "user_id";
   
   public static final String CREATE_OBJECTS_INFO              = "created_objects_info";   
   
   /**
    * Holds the same value as CAE_ESP_LOG_FILE below, but the two are separate constants, so
    * changing one leaves the other as it was.
    */
   public static final String SIM_PROC_LAUNCH_LOG         = "sim_process_launch.log";
   /**
    * SimprocessMail and TcSimTranslatorsUtils pass this to Registry.getRegistry and then read keys
    * such as SimprocessMail.subject and SimProcess.invalidPath_msg from it. Changing it changes
    * where those strings are loaded from.
    */
   public static final String SIM_PROC_PACKAGE_NAME       = "com.teamcenter.dc.simprocess.simprocess";
   
   public static final String DATASET_CLASS_NAME          = "Dataset";   
   public static final String EMP_TASK                    = "EPMTask";
   public static final String CAE_ITEM_REVISION_TYPE      = "CAEItemRevision";  
   public static final String TEMP                        = "TEMP";     
   
   /**
    * Ends with a dot and has no extension, so text must be appended to make a complete file name,
    * unlike the .log names below.
    */
   public static final String ESP_WORKFLOW_LOG = "esp_workflow_log.";
   public static final String SOA_EPM_COMPLETE_ACTION     = "SOA_EPM_complete_action";
   public static final String SOA_EPM_COMPLETED           = "SOA_EPM_completed";


    /**
     * The standard charset name accepted by Charset.forName and String.getBytes(String);
     * StandardCharsets.UTF_8 is the equivalent object form.
     */
    public static final String UTF8                        = "UTF-8";
	// Constants for PlmXML Export functionality
 	public static final String PLMXML_XML_FILE_PATH        = "PLMXMLFilePath";
	public static final String PLMXML_IMPORT_CHECK_IN_REQ  = "PLMXMLImportCheckInReq";
	public static final String ATTRIBUTE_RULE_NAME         = "AttributeRuleName";
	/**
	 * These two option values are capitalised words, so an equals comparison against lower-case
	 * input would not match them.
	 */
	public static final String REMOVE_TEMP_ALWAYS          = "Always";
	public static final String REMOVE_TEMP_ONSUCCESS       = "OnSuccess";
	public static final String UPDATED_OBJECT_NAME         = "UpdatedObject";
	public static final String REMOVE_TEMP_FILES           = "RemoveTempFiles";	
   public static final String OUTPUT_PARAMS_PLMXML_RULE_COUNT  = "PLMXMLRuleCount";
   public static final String RelationType                = "contents";
   public static final String OUTPUT_PARAMS_FILE_RULE_COUNT    = "FileRuleCount";
   public static final String ATTRIBUTE_RULE_COUNT        = "AttrRuleCount";
   public static final String MARK_UPTO_DATE              = "MarkUpToDateError";   
   public static final String OBJECT_OBID_ATTR            = "fnd0objectId"; 
   public static final String CAE0_WORK_DIR               = "cae0WorkDir";
   public static final String CAE0_STATUS                 = "cae0Status";
   public static final String CAE0_LAST_LOADED_DATE       = "cae0LastLoadedDate";
   public static final String CAE0_FINISH_DATE            = "cae0FinishTime";
   public static final String CAE0_JOB_ID                 = "cae0JobId";
   /**
    * The five status words are upper case, and IN PROGRESS contains a space, so splitting a status
    * on BLANK_SPACE would cut it into two tokens.
    */
   public static final String CAE0_STATUS_LOADING         = "LOADING";
   public static final String CAE0_STATUS_IN_PROGRESS     = "IN PROGRESS";     
   public static final String CAE0_STATUS_FAILED          = "FAILED";        
   public static final String CAE0_STATUS_COMPLETE        = "COMPLETE";   
   public static final String CAE0_STATUS_TERM            = "TERMINATED";        
   public static final String OUTPUT_ITEM_NAMES           = "OutputItemNames";     
   public static final String NAME                        = "Name";
   public static final String ITEM_ID                     = "item_id";
   public static final String ITEM_REV_ID                 = "item_revision_id";
   /**
    * Always a forward slash on every platform; File.separator, which TcSimTranslatorsUtils uses,
    * is a backslash on Windows.
    */
   public static final String FORWARDSLASH                = "/";
   public static final String EQUALTO                     = "="; 
   /**
    * Ends with a space, so text appended directly follows after one space; FAILURE_TO_DELETE below
    * is built the same way.
    */
   public static final String SOFT_FAILURE                = "Soft Failure ";
   public static final String FALSE                       = "false";
   public static final String TRUE                        = "true";
   /**
    * Two question marks. In a regular expression ? is a quantifier, so String.split with this
    * value would need Pattern.quote, while indexOf and contains treat it literally.
    */
   public static final String PROCESS_SEPARATOR           = "??";    
   public static final String UNABLE_TO_CREATE_WF_LOG     = "Unable to create workflow log file, complete action will not be executed";
   public static final String FAILURE_TO_DELETE           = "Failure to delete ";   
   /**
    * This and the next value are fully qualified DocumentBuilderFactory implementation class
    * names. The first is the Xerces copy inside the JDK, under com.sun.org.apache. The second is
    * the standalone Apache Xerces class. Either can be given to
    * DocumentBuilderFactory.newInstance(String, ClassLoader), which fails if the class cannot be
    * loaded.
    */
   public static final String DOC_BUILDER_FACTORY_IMPL    = "com.sun.org.apache.xerces.internal.jaxp.DocumentBuilderFactoryImpl";
   public static final String DOC_BUILDER_FACTORY_IMPL_JAXP    = "org.apache.xerces.jaxp.DocumentBuilderFactoryImpl";
   
   /**
    * SimpleDateFormat pattern: MM is the two-digit month, dd the day, yyyy the year, HH the hour
    * from 00 to 23, and lower-case mm the minutes. Swapping the case of MM and mm swaps month and
    * minutes, and seconds are not kept.
    */
   public static final String DATE_FORMAT                 = "MM/dd/yyyy HH:mm";
   public static final String NAME_str                    = "name";
   public static final String VALUE_str                   = "value";

   public static final String ATTRIBUTE_str               = "attribute";
   public static final String FILEEXPORTDETAILS_str       = "fileExportDetails";
   public static final String XML                         = "xml";
   public static final String YES                         = "yes";   
   public static final String TOOL_OUTPUT_CONFIG_PROP          = "cae0OutputConfig"; 
   public static final String TOOL_OUTPUT_CONFIG_IMPORT_MODIFIED_FILES = "cae0ImportModifiedFiles";   
   /**
    * A single space; TAB_SPACE further down holds a tab character.
    */
   public static final String BLANK_SPACE                 = " ";
   public static final String CAE_TOOL_NAME               = "cae0ToolName";
   public static final String ADD_PLMXML_ITEM_CONFIG_CONTEXT_KEY = "AddPLMXMLItemConfigContextKey";
   public static final String PEDIGREE_OBJECT             = "CapturedObject";
   public static final String PEDIGREE_TYPE               = "CapturedType";
   public static final String PEDIGREE_STATUS             = "CapturedStatus";
   public static final String PEDIGREE_DETAILS            = "PedigreeDetails";   
   public static final String PEDIGREE_STATUS_PASS        = "PASS";
   public static final String ANALYSIS_PEDIGREE_TYPE      = "Analysis";   
   public static final String MODEL_PEDIGREE_TYPE         = "Model";
   
    public static final String XML_TAG_PRIMARY_INPUT_FILE_UID          = "PrimaryInputFileUID";
    public static final String XML_TAG_ADDITIONAL_INPUT_FILE_UID       = "AdditionalInputFileUID";   
    public static final String XML_TAG_PRIMARY_INPUT_WEBLINK_UID       = "PrimaryInputWebLinkUID";
    public static final String XML_TAG_ADDITIONAL_INPUT_WEBLINK_UID    = "AdditionalInputWebLinkUID";    
    public static final String WEB_LINK_TYPE                           = "Web Link";
    public static final String IMAN_FILE_TYPE                          = "ImanFile";
    public static final String XML_TAG_PLMXML_EXPORT_CHECK_OUT_REQ     = "PLMXMLExportCheckOutReq";  
    public static final String XML_TAG_ADD_PLMXML_EXPORT_CHECK_OUT_REQ = "AddPLMXMLExportCheckOutReq";


   /**
    * Same file name as SIM_PROC_LAUNCH_LOG above. The four PLMXML log names that follow share the
    * sim_process_plmxml_ prefix and the .log extension.
    */
   public static final String CAE_ESP_LOG_FILE                              = "sim_process_launch.log";    
   public static final String CAE_ESP_PLMXML_OBJ_CHECKED_OUT_LOG_FILE       = "sim_process_plmxml_checkedout_status.log";
   public static final String CAE_ESP_PLMXML_OBJ_NOT_CHECKED_OUT_LOG_FILE   = "sim_process_plmxml_not_checkedout_status.log";
   public static final String CAE_ESP_PLMXML_OBJ_CANCEL_CHECK_OUT_LOG_FILE  = "sim_process_plmxml_cancel_checkedout_status.log";
   public static final String CAE_ESP_PLMXML_OBJ_CHECK_IN_LOG_FILE          = "sim_process_plmxml_checkedin_status.log";   
   public static final String TAB_SPACE                                 = "\t"; 

    public static final String OPTIONAL_INPUT                          = "OptionalInput";
    public static final String ITEM_REVISION_UID                       = "ItemRevisionUID";    
    public static final String EXPORT_DIR                              = "ExportDir";    
    
    public static final String GETCHILDREN_CLIENT_ID                   = "GetChildren0";
    public static final String NAMED_REF_LIST                          = "ref_list";    
    
    public static final String RESULT_DIR_NAME                         = "result";
    public static final String LOGFILE_EXTN                            = ".log";   
    public static final String XML_TAG_DEFAULT_CONFIG_CONTEXT          = "DefaultConfigContext";   
    public static final String PREF_USER_LOCATION                      = "User";
    
    public static final String CAE_DEFAULT_CONFIGURATOR_CONTEXT        = "PSM_default_configurator_context";  
    /**
     * Key for System.getProperty; TcSimTranslatorsUtils reads this property and tests its value
     * against windows_os.
     */
    public static final String OS_NAME                                 = "os.name";
    /**
     * Tested with startsWith, so any os.name beginning with Windows, whatever follows, takes the
     * Windows branch in TcSimTranslatorsUtils. The test is case-sensitive.
     */
    public static final String windows_os                              = "Windows";
    /**
     * Appended to the staging directory's own name to form its log folder. A staging directory
     * run1 gives run1/run1_LOGS, or run1/.run1_LOGS once TcSimTranslatorsUtils hides it outside
     * Windows by renaming.
     */
    public static final String CAE_TOOL_LAUNCH_LOG_DIR_SUFFIX          = "_LOGS";
    /**
     * Space, hyphen, space; TcSimTranslatorsUtils puts it between the invalid-path message and the
     * rejected path.
     */
    public static final String HYPHEN                                  = " - ";
    public static final String CAE_ESP_ADDITIONAL_INPUT_LOG_FILE       = "ESP_additional_inputs_list.txt";    
    public static final String CAE_IMAN_ORIGINAL_FILE_NAME_PROP        = "original_file_name";
    public static final String CAE_IMAN_VOL_TAG_PROP                   = "volume_tag";
    public static final String CAE_IMAN_VOL_NAME_PROP                  = "volume_name";   
    /**
     * Key whose two values follow, single and multiple, both lower case.
     */
    public static final String CAE_SIM_TOOL_LAUNCH_TYPE                = "launchType";
    public static final String CAE_SIM_TOOL_SINGLE_LAUNCH_TYPE         = "single";
    public static final String CAE_SIM_TOOL_MULTI_LAUNCH_TYPE          = "multiple";
    
    public static final String URL_PROP                                = "url";
    public static final String OBJECT_TYPE_PROP                        = "object_type";
    public static final String PIE_EXPORT_IMANFILE_TICKETS             = "PIE_Export_ImanFile_Tickets";
    public static final String EXPORT_MATERIALS_FILE_NAME              = "cae0MaterialExportFileName";
    public static final String EXPORT_MATERIALS_FILTER_NAME            = "cae0MatMLExportFilterName";
    
    
    public static final String CAE_MATERIAL_REVISION                   = "Mat1MaterialRevision";
    public static final String TOOL_INPUT_CONFIG_PROP                  = "cae0InputConfig"; 
}
