/*
 * Holds the fixed names the render-management translator shares: a provider name, a
 * message-registry name, an input file name, the keys of a translation source, and the property
 * names fetched for configuration objects. The class is final and every member is a static
 * constant, so callers read the values directly without creating an instance. For example, getIRDC
 * in RenderMgtUtils passes IRDC_PROPERTIES to SoaHelper.getProperties so those properties are
 * loaded before the IRDC is returned.
 */
package com.teamcenter.dc.rendermgttranslator;

/**
 * Constants used in this application.
 * 
 */
public final class RenderMgtTranslatorInfo
{
    public static final String      PROVIDER_NAME = "SIEMENS";
    public static final String      RENDER_LOCALE_REG = "com.teamcenter.dc.rendermgttranslator.rendermgttranslator";
    
    public static final String      RENDER_MGT_INPUT_FILE = "rendermgt_input.xml"; 
    public static final String      STAMP = "-stamp";

    /**
     * The keys from here to ITEMREV_SRCDATASET_RELNAME name the per-source values of one
     * translation, such as input file, output type, service, item revision, source dataset and the
     * relations between them.
     */
    public static final String      INPUT_FILE_NAME = "inputFilename";
    public static final String      OUTPUT_TYPE = "outputType";
    public static final String      TRANSLATION_SERVICE = "translationService"; 
    public static final String      ITEM_REV_UID = "itemRevUid";
    public static final String      SOURCE_DATASET_UID = "sourceDatasetUid";
    public static final String      ITEM_REV_RELATION  = "itemRevRelation";
    /**
     * A relation type name, the kind of value passed as relationTypeName to getImanRelationObject.
     */
    public static final String      TC_ATTACHES_RELATION = "TC_Attaches";
    public static final String      DERIVED_FROM_DATASET_RELATION = "derivedFromDatasetRelation";
    public static final String      DERIVED_DS_NAMED_REFERENCE = "derived_ds_named_reference";
    public static final String      DEL_SRC_AFTER_TRANS = "delSrcAfterTrans";
    public static final String      ITEMREV_SRCDATASET_RELNAME = "itemRev_SrcDataset_RelName";

    public static final String      NAME = "name";
    public static final String      KEY = "key";
    public static final String      VALUE = "value";
    public static final String      STAMP_TEXT = "stamp_text";
    public static final String      WATERMARKS_TEXT = "watermarks_text";

    public static final String      TRANSLATE_ARGS_LIST = "translateArgsList";
    public static final String      TRANSLATE_ARG = "translateArg";
    public static final String      TRANSLATE_SOURCE = "translateSource";
    public static final String      TRANSLATE_SOURCE_LIST = "translateSourceList";
    public static final String      OUTPUT_FILE_NAME = "outputFilename";
    public static final String      IF_FIRST = "If First";
    
    public static final  String     DERIVED_DATASET_NAME = "derivedDatasetName";
    public static final  int        WSO_NAME_SIZE = 125;

    public static final String[]    IRDC_PROPERTIES = { "name", "der_dataset_type_names", "irdc_der_naming",
        "render_objs", "src_dataset_type_names" };

    /**
     * Property names of a DispatcherServiceConfig object; getDispatcherServiceConfig itself loads
     * only src_dataset_type_name and der_dataset_type_name, not this whole set.
     */
    public static final String[]    DSP_SVC_CONFIG_PROPERTIES = { "name", "der_dataset_named_ref",
        "der_dataset_type_name", "dispatcher_svc_available",
        "dispatcher_svc_name", "provider_name", "sort_order",
        "src_dataset_named_ref","item_revision_relation", "der_from_dataset_relation",
        "dispatcher_svc_arguments", "src_dataset_type_name"};
   
}
