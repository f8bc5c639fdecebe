/*
 * String constants shared by the update document code: staging folder and task file names,
 * dispatcher argument names and operation values, and request property names for attached data
 * files.
 */
package com.teamcenter.dc.rendermgttranslator;

/**
 * This class contains the static fields specific to the following the Update
 * document class support.
 *
 */
public final class UpdateDocInfo
{

    public static final String UPDATE_DOC_DIR    = "updatedoc";
    public static final String UPDATEDOC_TASK_FILE    = "UpdateDocTask.xml";

    public static final String DM_OPERATION      = "DMOperation";

    public static final String DM_OPERATION_UPDATEDOC           = "DMUpdateDocProp";
    public static final String DM_OPERATION_UPDATEDOC_LO        = "DMUpdateLOAttrExDocProp";

    public static final String CHECK_CONFIGURATION_ARG          = "checkConfiguration";
    public static final String LO_ATTR_EX_TC_TO_FILE_ARG = "LOAttrExTcToFile";

    /**
     * Same text as DM_OPERATION_UPDATEDOC; used as the key to find the delivered XML among the
     * request's data files.
     */
    public static final String DM_UPDATEDOC_FILE_KEY            = "DMUpdateDocProp";
    public static final String DATA_FILES_KEYS                  = "dataFilesKeys";
    public static final String DATA_FILES                       = "dataFiles";
    public static final String IS_NULL                          = " is null.";

}
