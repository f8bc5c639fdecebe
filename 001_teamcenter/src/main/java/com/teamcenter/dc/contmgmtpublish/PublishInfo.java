/*
 * Constants shared by the publish task: fixed names, argument keys and message fragments.
 */
package com.teamcenter.dc.contmgmtpublish;

public final class PublishInfo {

	public static final String PROVIDER_NAME = "SIEMENS"; 
	public static final String DC_CONTMGMTPUBLISH_LOCALE_REG = "com.teamcenter.dc.contmgmtpublish.contmgmtpublish";
	/**
	 * DatabaseOperation builds the result path from the result directory plus this file name.
	 */
	public static final String PUBLISHED_RESULT_XML = "published_result.xml";
	public static final String CMPUBLISH = "CMPublish";
	public static final String CM_KEY_VALUE_ARGS = "CMKeyValueArgs";
	public static final String DC = "DC";
	public static final String KEY = "key";
	public static final String VALUE = "value";
	public static final String DATA_FILES_KEYS = "dataFilesKeys";
	public static final String DATA_FILES = "dataFiles";
	public static final String ARGUMENT_KEYS = "argumentKeys";
	public static final String ARGUMENT_DATA = "argumentData";
	
	/**
	 * Fragment meant to follow a name inside a message, hence its leading space.
	 */
	public static final String IS_NULL = " is null.";
	public static final String FMSWrapperIsNull="Error: FMSWrapper is null.";
}
