/*
 * Holds the base name of the localized message bundle and the keys looked up in it, which
 * DatabaseOperation reads through Registry.getString and mostly fills in with MessageFormat.
 */
package com.teamcenter.dc.contmgmtpublish;

/**
 * This class contains a collection of message keys.
 */
public class PublishDcMessageIds {
	/**
	 * Same value as PublishInfo.DC_CONTMGMTPUBLISH_LOCALE_REG, so both name the same bundle;
	 * DatabaseOperation loads its Registry from this constant.
	 */
	public static final String DC_CONTMGMTPUBLISH_LOCALE_REG = "com.teamcenter.dc.contmgmtpublish.contmgmtpublish";
	
	public static final String TASKPREP_BADCHARS = "TaskPrep.BadChars";
	/**
	 * Keys with the DatabaseOperation prefix cover the save step; the no-output-data key is
	 * formatted with the result XML path, the no-output-file key with the output file.
	 */
	public static final String DATAOPERATION_NO_PUBLISHOUTPUTDATA = "DatabaseOperation.NoPublishOutputData";
	public static final String DATAOPERATION_NO_PUBLISH_OUTPUT_FILE = "DatabaseOperation.publishedOutputFileNotFound";
	public static final String DATAOPERATION_PUBLISHED_RESULT_FILE_NOT_FOUND = "DatabaseOperation.publishedResultFileNotFound";
	public static final String DATAOPERATION_PUBLISHED_RESULT_FILENAME_NOT_FOUND = "DatabaseOperation.publishedResultFileNameNotFound";
	
	/**
	 * Save-failed takes the revision's object_string as its argument, and DatabaseOperation uses
	 * this key and the save-success key as literals equal to these constants. Upload-failed takes
	 * the output file path, and the success notification takes the topic or publication name.
	 */
	public static final String DATAOPERATION_SAVE_FAILED = "DatabaseOperation.SaveFailed";
	public static final String DATAOPERATION_SAVE_SUCCESS = "DatabaseOperation.SaveSuccess";
	public static final String DATAOPERATION_FILE_UPLOAD_FAILED = "DatabaseOperation.FileUploadFailed";
	public static final String DATAOPERATION_SUCCESS_NOTIFICATION= "DatabaseOperation.SuccessNotification";
	
	public final static String PUBLISH_METHOD_ILLEGAL_CLASS_NAME = "PublishMethodIllegalClassName";
	public final static String TOOL_PREPARE_ERROR = "PublishProcess.toolPrepareError";
	public final static String TASKPREP_EXCEPTION = "TaskPrep.Exception";
	public final static String PUBLISH_PROCESS_COMPOSED_XML_FILE_NOT_FOUND = "PublishProcess.composedXMLFileNotFound";
	public final static String PUBLISH_PROCESS_GRAPHIC_PATH_NOT_FOUND = "PublishProcess.GraphicPathNotFound";
	/**
	 * Read without formatting when the result's input data has no composed document revision.
	 */
	public final static String PUBLISH_PROCESS_COMPOSEDDOCREV_IS_NULL = "PublishProcess.ComposedDocRevIsNull";
	public final static String PUBLISH_PROCESS_COMPOSED_NAMEDREF_IS_EMPTY = "PublishProcess.ComposedNamedRefIsEmpty";
	public final static String PUBLISH_PROCESS_COMPOSED_UID_IS_EMPTY = "PublishProcess.ComposedUIDIsEmpty";
	
	public final static String TASKPREP_NO_PUBLISH_TASK_XML_FILE = "TaskPrep.NoPublishTaskXMLFile";
	/**
	 * Formatted with the name published_result.xml when that file is missing or empty.
	 */
	public final static String TASKPREP_FILE_NOT_FOUND = "TaskPrep.FileNotFound";
	public final static String TASKPREP_DIRECTORY_NOT_EXIST = "TaskPrep.DirectoryNotExist";
	public final static String TASKPREP_FAILED_TO_CREATE_DIRECTORY = "TaskPrep.FailedToCreateDirectory";
	public final static String TASKPREP_NO_WRITE_PERM = "TaskPrep.NoWritePermisssion";
	public final static String TASKPREP_NO_NAMED_REF_FILE = "TaskPrep.NoNamedRefFile";
	public final static String TASKPREP_DOWNLOAD_FAILED = "TaskPrep.DownloadFailed";
	public final static String TASKPREP_CM_PUBLISH_DOWNLOAD_SUCCESS = "TaskPrep.CMPublishDownloadSuccess";
	public final static String TASKPREP_DITA_FILTER_DOWNLOAD_SUCCESS = "TaskPrep.DitaFilterFileDownloadSuccess";
	public final static String TASKPREP_COMPOSED_MASTER_ZIP_DOWNLOAD_SUCCESS = "TaskPrep.ComposedMasterZipDownloadSuccess";
	
	public final static String FILETRANSFER_FILE_MISSING = "FileTransferUtil.FileMissingForUpload";
	public static final String PUBLISH_PROCESS_DOWNLOAD_COMPOSED_ZIP_FILE = "PublishProcess.DownloadComposedZipFile";
	
}
