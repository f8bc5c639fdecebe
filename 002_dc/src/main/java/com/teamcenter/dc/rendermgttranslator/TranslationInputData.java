/*
 * Holds one source of a render translation: the item revision and source dataset, the staged input
 * file, the service, and the output type and name. It also holds how the derived dataset is named,
 * related to the revision and to the source, plus an optional stamp and watermark. Most fields are
 * set once by a constructor. Only the source file name, named reference file path, stamp-enabled
 * revision uid and download flag have setters, so those are the values that can change later. The
 * stamp constructor delegates to the other one and then adds the three stamp fields, which
 * otherwise stay null.
 */
package com.teamcenter.dc.rendermgttranslator;

import com.teamcenter.soa.client.model.strong.Dataset;
import com.teamcenter.soa.client.model.strong.DispatcherServiceArgument;
import com.teamcenter.soa.client.model.strong.ItemRevision;

/**
 * One translation source of a render task: the Item Revision and source dataset, the staged input
 * file, the translation service and output, and how the derived dataset is named and related.
 */
public class TranslationInputData
{
    private ItemRevision                m_itemRev;
    private Dataset                     m_srcDataset;
    /**
     * Set from the inputFileName argument; replaceable through setSrcFileName.
     */
    private String                      m_srcFileName;
    /**
     * Name of the translation service, exposed through getSTransServiceName.
     */
    private String                      m_sTransServiceName;
    private String                      m_outputType;
    private String                      m_outputFileName;
    /**
     * Relation used to attach the derived dataset to the item revision; the stamp constructor
     * passes its itemRevRelation argument here.
     */
    private String                      m_itemRevToDerDsRelationName;
    /**
     * Relation between the derived dataset and the source dataset.
     */
    private String                      m_derivedFromDatasetRelation;
    private String                      m_derived_ds_named_reference;
    /**
     * m_stamp, m_watermark and m_stampEnabledForItemRevUid are assigned only by the stamp
     * constructor and stay null otherwise.
     */
    private String                      m_stamp;
    private String                      m_watermark;
    private String                      m_stampEnabledForItemRevUid;
    /**
     * When true, the source is meant to be deleted after translation.
     */
    private boolean                     m_delSrcAfterTrans;
    private String                      m_derivedDatasetName;
    /**
     * Relation between the item revision and the source dataset.
     */
    private String                      m_itemRev_SrcDataset_RelName;
    /**
     * The array is stored and returned without copying, so a change by any holder shows here.
     */
    private DispatcherServiceArgument[] m_dspSvcArgs;
    private String                      m_fnd0PageType;
    private String                      m_srcDatasetName;
    /**
     * Named reference details of the source dataset: relation name, original file name and file
     * path; only the path has a setter.
     */
    private String                      m_srcDatasetNamedRefRelName;
    private String                      m_srcDatasetNamedRefOrigFileName;
    private String                      m_srcDatasetNamedRefFilePath;
    /**
     * Whether the derived dataset is also related to the item revision.
     */
    private boolean                     m_relateDerDatasetToItemRev;
    /**
     * Download outcome, set at construction and updatable through setDownloadSuccess.
     */
    private boolean                     m_downloadSuccess;

    /**
     * A translation source found on the server while the render task is prepared.
     */
    public TranslationInputData(ItemRevision itemRev, Dataset srcDataset, String inputFileName,
            String translationService, String outputType, String outputFileName,
            String itemRevRelation, String derivedFromDatasetRelation, String derivedDsNamedReference,
            String stamp, String watermark, String stampEnabledForItemRevUid,
            boolean delSrcAfterTrans, String derivedDatasetName, String itemRev_SrcDataset_RelName,
            DispatcherServiceArgument[] dspSvcArgs, String fnd0PageType,
            String srcDatasetName, String srcDsNRelation, String srcDsNRefOrigFilename, String srcDsNRefFilepath,
            boolean relateDerDatasetToItemRev, boolean downloadSuccess)
    {
        // The delegated call must come first in Java, so the stamp fields are assigned after it.
        // It passes every argument except stamp, watermark and stampEnabledForItemRevUid, keeping
        // their order.
        this(itemRev, srcDataset, inputFileName, translationService, outputType, outputFileName,
                itemRevRelation, derivedFromDatasetRelation, derivedDsNamedReference,
                delSrcAfterTrans, derivedDatasetName, itemRev_SrcDataset_RelName, dspSvcArgs, fnd0PageType,
                srcDatasetName, srcDsNRelation, srcDsNRefOrigFilename, srcDsNRefFilepath,
                relateDerDatasetToItemRev, downloadSuccess);
        // Assigned after delegation, so these values replace the nulls left by the other
        // constructor.
        m_stamp = stamp;
        m_watermark = watermark;
        m_stampEnabledForItemRevUid = stampEnabledForItemRevUid;
    }

    /**
     * A translation source read back from a render task file; it carries no stamp or watermark.
     */
    public TranslationInputData(ItemRevision itemRev, Dataset srcDataset, String inputFileName,
            String translationService, String outputType, String outputFileName,
            String itemRevToDerDsRelationName, String derivedFromDatasetRelation, String derivedDsNamedReference,
            boolean delSrcAfterTrans, String derivedDatasetName, String itemRev_SrcDataset_RelName,
            DispatcherServiceArgument[] dspSvcArgs, String fnd0PageType,
            String srcDatasetName, String srcDsNRefRelationName, String srcDsNRefOrigFilename, String srcDsNRefFilePath,
            boolean relateDerDatasetToItemRev, boolean downloadSuccess)
    {
        // Each argument is stored as given, with no null checks and no copies.
        m_itemRev = itemRev;
        m_srcDataset = srcDataset;
        m_srcFileName = inputFileName;
        m_sTransServiceName = translationService;
        m_outputType = outputType;
        m_outputFileName = outputFileName;
        m_itemRevToDerDsRelationName = itemRevToDerDsRelationName;
        m_derivedFromDatasetRelation = derivedFromDatasetRelation;
        m_derived_ds_named_reference = derivedDsNamedReference;
        m_delSrcAfterTrans = delSrcAfterTrans;
        m_derivedDatasetName = derivedDatasetName;
        m_itemRev_SrcDataset_RelName = itemRev_SrcDataset_RelName;
        m_dspSvcArgs = dspSvcArgs;
        m_fnd0PageType = fnd0PageType;
        m_srcDatasetName = srcDatasetName;
        m_srcDatasetNamedRefRelName = srcDsNRefRelationName;
        m_srcDatasetNamedRefOrigFileName = srcDsNRefOrigFilename;
        m_srcDatasetNamedRefFilePath = srcDsNRefFilePath;
        m_relateDerDatasetToItemRev = relateDerDatasetToItemRev;
        m_downloadSuccess = downloadSuccess;
    }

    public ItemRevision getItemRev()
    {
        return m_itemRev;
    }

    public Dataset getSrcDataset()
    {
        return m_srcDataset;
    }

    public String getSrcFileName()
    {
        return m_srcFileName;
    }

    public void setSrcFileName(String srcFileName)
    {
        m_srcFileName = srcFileName;
    }

    public String getSTransServiceName()
    {
        return m_sTransServiceName;
    }

    public String getOutputType()
    {
        return m_outputType;
    }

    public String getOutputFileName()
    {
        return m_outputFileName;
    }

    public String getItemRevToDerDsRelationName()
    {
        return m_itemRevToDerDsRelationName;
    }

    public String getDerivedFromDatasetRelation()
    {
        return m_derivedFromDatasetRelation;
    }

    public String getDerived_ds_named_reference()
    {
        return m_derived_ds_named_reference;
    }

    /**
     * Null when the object was built without stamp values.
     */
    public String getStamp()
    {
        return m_stamp;
    }

    /**
     * Null unless set by the stamp constructor or setM_StampEnabledForItemRevUid.
     */
    public String getStampEnabledForItemRevUid()
    {
        return m_stampEnabledForItemRevUid;
    }

    /**
     * The only way to set the stamp-enabled uid on an object built by the shorter constructor.
     */
    public void setM_StampEnabledForItemRevUid(String stampEnabledForItemRevUid)
    {
        m_stampEnabledForItemRevUid = stampEnabledForItemRevUid;
    }

    public boolean isDelSrcAfterTrans()
    {
        return m_delSrcAfterTrans;
    }

    public String getDerivedDatasetName()
    {
        return m_derivedDatasetName;
    }

    public String getItemRev_SrcDataset_RelName()
    {
        return m_itemRev_SrcDataset_RelName;
    }

    /**
     * Returns the stored array itself, not a copy.
     */
    public DispatcherServiceArgument[] getDspSvcArgs()
    {
        return m_dspSvcArgs;
    }

    public String getFnd0PageType()
    {
        return m_fnd0PageType;
    }

    public String getSrcDatasetName()
    {
        return m_srcDatasetName;
    }

    public String getSrcDatasetNamedRefRelName()
    {
        return m_srcDatasetNamedRefRelName;
    }

    public String getSrcDatasetNamedRefOrigFileName()
    {
        return m_srcDatasetNamedRefOrigFileName;
    }

    public String getSrcDatasetNamedRefFilePath()
    {
        return m_srcDatasetNamedRefFilePath;
    }

    /**
     * Replaces the path given at construction, for example once the file has been staged at a new
     * location.
     */
    public void setSrcDatasetNamedRefFilePath(String srcDatasetNamedRefFilePath)
    {
        m_srcDatasetNamedRefFilePath = srcDatasetNamedRefFilePath;
    }

    public boolean isRelateDerDatasetToItemRev()
    {
        return m_relateDerDatasetToItemRev;
    }

    public boolean isDownloadSuccess()
    {
        return m_downloadSuccess;
    }

    /**
     * Overwrites the flag passed to the constructor.
     */
    public void setDownloadSuccess(boolean downloadSuccess)
    {
        m_downloadSuccess = downloadSuccess;
    }
}
