/*
 * Defines string constants that are either keys for looking up localized texts or operation names
 * that are compared as plain strings. Notification passes many of the keys to its message registry
 * and formats some of the resulting texts with MessageFormat. It also compares its operation
 * argument, ignoring case, against the three operation-name constants. Every value must match a
 * registry key or an operation name exactly, so renaming a value changes behavior.
 */
package com.teamcenter.dc.rendermgttranslator;

public class MessageIds {

    /**
     * These keys share a prefix by area, but the prefix of a constant's name does not always match
     * the prefix of its value, so search by value when you trace a key to its text.
     */
    public static final String DATAOPERATION_ITEMREV_IS_NULL = "DatabaseOperation.nullItemRev";
    public static final String DATAOPERATION_FILE_NOT_FOUND = "DatabaseOperation.FileNotFound";
    public static final String DATAOPERATION_SET_PAGETYPE_PROP_FAILED = "DatabaseOperation.setPageTypePropertiesFailure";
    public static final String DATASET_UID_IS_EMPTY = "UpdateDocProp.DatasetUIDIsEmpty";
    public static final String DATAOPERATION_TRANSFILE_LOADED_TO_DATASET = "DatabaseOperation.translatedFileLoadedToDataset";
    public static final String DATAOPERATION_LOAD_FILE_TO_DATASET = "DatabaseOperation.loadFileToDataset";

    // Task preparation
    public static final String TASKPREP_BADCHARS = "TaskPrep.BadChars";
    public static final String TASKPREP_FILE_NOT_FOUND = "TaskPrep.FileNotFound";
    public static final String TASKPREP_FAILED_TO_CREATE_DIRECTORY = "TaskPrep.FailedToCreateDirectory";
    public static final String TASKPREP_DOWNLOAD_FAILED = "TaskPrep.DownloadFailed";
    public static final String TASKPREP_FILE_DOWNLOAD_SUCCESS = "TaskPrep.FileDownloadSuccess";
    public static final String TASKPREP_RELEASED_DATASET_UPDATE_NOT_ALLOWED = "TaskPrep.ReleasedDatasetUpdateNotAllowed";
    public static final String TASKPREP_RELEASED_ITEM_REV_UPDATE_NOT_ALLOWED = "TaskPrep.ReleasedItemRevUpdateNotAllowed";
    public static final String TASKPREP_SKIP_TRANSLATION = "TaskPrep.SkipTranslation";

    // Update document properties
    public static final String UPDATEDOC_COMPLETE_SUBJ_TEXT = "UpdateDocProp.CompleteSubjectText";
    public static final String UPDATEDOC_FAILED_SUBJ_TEXT = "UpdateDocProp.FailedSubjectText";
    public static final String UPDATEDOC_EXCEPTION = "UpdateDocProp.Exception";
    public static final String UPDATEDOC_IS_EMPTY = "UpdateDocProp.UpdateDocIsEmpty";
    public static final String UPDATEDOC_NAMED_REF_FILE_IS_EMPTY = "UpdateDocProp.DatasetNamedRefIsEmpty";
    public static final String UPDATEDOC_DOWNLOAD_DATASET = "UpdateDocProp.DownloadDataset";
    public static final String UPDATEDOC_UPDATE_DATASET = "UpdateDocProp.UpdateDataset";
    public static final String UPDATEDOC_NO_NAMED_REF_FILE = "UpdateDocProp.NoNamedRefFile";

    public static final String UPDATEDOC_BUSINESSDATA_ELE_IS_NULL = "UpdateDocProp.BusinessDataElementIsNull";
    public static final String UPDATEDOC_ITEM_ELE_IS_NULL = "UpdateDocProp.ItemElementIsNull";
    public static final String UPDATEDOC_ITEM_REV_ELE_IS_NULL = "UpdateDocProp.ItemRevElementIsNull";
    public static final String UPDATEDOC_ITEM_REV_UID_IS_NULL = "UpdateDocProp.ItemRevUIDAttributeIsEmpty";
    public static final String UPDATEDOC_DATASET_ELE_IS_NULL = "UpdateDocProp.DatasetElementIsNull";
    public static final String UPDATEDOC_UPDATE_FILE_FAILED = "UpdateDocProp.UpdateFileFailed";
    public static final String UPDATEDOC_USINGLOATTREX_FAILED = "UpdateDocProp.UsingLOAttrExFailed";
    public static final String UPDATEDOC_USINGLOATTREX_SUCCESS = "UpdateDocProp.UsingLOAttrExSuccess";
    /**
     * Notification does not look this value up in the registry. It compares it, ignoring case,
     * with the operation name passed to its constructor, to choose the update-document subjects,
     * event and workflow remark.
     */
    public static final String UPDATE_DOC_OPERATION = "UpdateDocOperation";

    /**
     * The complete text is the render subject on success when derived datasets are related to the
     * item revision. The succeeded text replaces it otherwise. The failed text is used on failure.
     * The complete and failed texts also become the workflow remark for the render-document
     * operation.
     */
    public static final String RENDER_COMPLETE_SUBJ_TEXT = "Render.CompleteSubjectText";
    public static final String RENDER_SUCCEEDED_SUBJ_TEXT = "Render.SucceededSubjectText";
    public static final String RENDER_FAILED_SUBJ_TEXT = "Render.FailedSubjectText";
    /**
     * The render-document name only selects the workflow remark. The render-on-demand name only
     * selects the failure event type.
     */
    public static final String RENDER_DOC_OPERATION = "RenderDocOperation";
    public static final String RENDER_ON_DEMAND_OPERATION = "RenderOnDemandOperation";
    public static final String RENDER_TASK_IS_EMPTY = "RenderTaskIsEmpty";
    public static final String BUSINESSDATA_ELE_IS_NULL = "BusinessDataElementIsNull";
    public static final String PROBLEM_DOWNLOAD_NAMEDREF_FILE = "ProblemDownloadNamedRefFile";

    /**
     * The failure text is formatted with the name of the target object, and the partial-error
     * messages are appended after it. The created text is formatted with the submitting user's id.
     */
    public static final String CREATE_NOTIF_MSG_FAILED = "CreateNotifMsgFailed";
    public static final String NOTIF_MSG_CREATED = "NotifMsgCreated";
    /**
     * The complete-action failure text is formatted with the action and its supporting value, and
     * it is logged for both the complete and the fail action. The task-state text is formatted
     * with the task_state value.
     */
    public static final String WF_COMPLETE_ACTION_FAILED = "WorkflowCompleteActionFailed";
    public static final String WF_TASK_STATE = "WorkflowTaskState";
    public static final String WF_STATE_OF_TASK_NOT_COMPLETED = "WorkflowStateOfTaskNotCompleted";
    public static final String WF_FAIL_ACTION_FAILED = "WorkflowFailActionFailed";

    /**
     * This text is formatted with the submitting user's id and becomes the second line of a
     * human-readable notification body.
     */
    public static final String EVENT_INITIATED_BY = "EventInitiatedBy";
}
