/*
 * Builds the input file for a dispatcher rendering translation, or handles non-rendering requests
 * directly. prepareTask checks the staging directory, reads the requested operation through
 * UpdateDoc, and either updates document properties, turns a render-on-demand XML file into a task
 * file, or walks the request's primary item revisions. For each item revision the calls must run
 * in this order: validateItemRevForTranslation loads m_irdc and m_datasetObjs,
 * determineWhatDsToTranslate fills m_derivedDsTypeNameToGenerate and the naming map, and
 * prepareForRenderItemRev passes each matching dataset to addDatasetToInputFileForTranslation.
 * That method stages the file and appends an entry to the translation source list held by
 * m_RenderUtil, which builds up across all item revisions and is finally written to
 * rendermgt_input.xml. The name of that file becomes the task handed to prepTransTask.
 */
package com.teamcenter.dc.rendermgttranslator;

import com.teamcenter.dc.util.RenderUtils;
import com.teamcenter.dc.util.gensrc.DMRender;
import com.teamcenter.dc.util.gensrc.DMStamp;
import com.teamcenter.dc.util.gensrc.OperationRndrType;
import com.teamcenter.dc.util.gensrc.StampInfoListRndrType;
import com.teamcenter.ets.extract.DefaultTaskPrep;
import com.teamcenter.ets.request.TranslationRequest;
import com.teamcenter.ets.soa.SoaHelper;
import com.teamcenter.ets.util.Registry;
import com.teamcenter.services.strong.core._2007_06.DataManagement;
import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.strong.Dataset;
import com.teamcenter.soa.client.model.strong.DatasetType;
import com.teamcenter.soa.client.model.strong.DerivedObj;
import com.teamcenter.soa.client.model.strong.DispatcherServiceArgument;
import com.teamcenter.soa.client.model.strong.DispatcherServiceConfig;
import com.teamcenter.soa.client.model.strong.IRDC;
import com.teamcenter.soa.client.model.strong.IRDCDerNaming;
import com.teamcenter.soa.client.model.strong.IRDCRender;
import com.teamcenter.soa.client.model.strong.ImanFile;
import com.teamcenter.soa.client.model.strong.ImanRelation;
import com.teamcenter.soa.client.model.strong.ImanType;
import com.teamcenter.soa.client.model.strong.ItemRevision;
import com.teamcenter.soa.client.model.strong.ReleaseStatus;
import com.teamcenter.soa.client.model.strong.SourceObj;
import com.teamcenter.translationservice.task.TranslationTask;

import java.io.File;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Relies on members it does not declare, so by the language they come from DefaultTaskPrep:
 * request, stagingLoc, dsHlpr, m_zTaskLogger, updateExistingVisData, prepTransTask, addRefIdToTask
 * and getSanitizedFilename. Most working state is kept in instance fields that are reset per
 * request or per item revision, so the private methods are not independent and depend on the order
 * in which prepareTask and processRequest call them.
 */
public class TaskPrep extends DefaultTaskPrep
{
    /**
     * Marker text appended only to the entry log message of prepareTask.
     */
    private static final String CHG_DATE = "( Mar 30, 2020 )";

    /**
     * Created lazily in processRequest. It is used when an existing derived dataset is related
     * back to the item revision, and by getPageType through getDatasetObjs. Both of those run
     * after processRequest has created it.
     */
    RenderMgtDatasetHelper m_RendrMgtDatasetHelper;
    /**
     * Replaced at the start of every processRequest or processRenderOnDemandRequest call. It is
     * built with a null stamp info file name when the server sends no stamp info, and it still
     * serves downloads and writes the task XML.
     */
    private RenderStamp m_renderStamp;    
    /**
     * Stays null unless a stamp info file was downloaded and loaded. A non-null value is what
     * makes the stamp list get copied into the render root task.
     */
    private DMStamp m_dmStampRoot;
    /**
     * Created in processRequest before any item revision is handled.
     * addDatasetToInputFileForTranslation reads its stamp info list, so that method must not run
     * before processRequest has set it.
     */
    private DMRender m_dmRenderRootTask; 
    /**
     * Built anew in each prepareTask call. It supplies the operation name and the server data file
     * downloads, and it is also handed to RenderStamp.
     */
    private UpdateDoc m_updateDoc;
    /**
     * Working slot for determineWhatDsToTranslate's special render control branch. It holds the
     * entry for the derived type of the row being handled, which is either fetched from the map or
     * newly created.
     */
    private SrcDatasetTransInfo srcDsTransInfo;
    /**
     * Wraps stagingLoc. Every downloaded file and the task XML are written here, and prepareTask
     * checks that it exists and is writable before doing anything else.
     */
    private File m_StagingDir;
    
    /**
     * Message bundle loaded in the constructor. Every user-facing log and exception text comes
     * from keys looked up here.
     */
    private Registry m_Registry = null;
    /**
     * Datasets attached to the current item revision, each paired with the relation that found it.
     * validateItemRevForTranslation replaces this for every item revision.
     */
    private SrcDatasetInfo[] m_datasetObjs;
    /**
     * Loaded per item revision by validateItemRevForTranslation. It drives the relation lookup,
     * the translation decisions and the naming rules for that revision.
     */
    private IRDC m_irdc; 
    /**
     * Loaded once per processRequest and checked to be non-empty. getAvailableTranslationService
     * scans all of them for every source and derived type pair it is asked about.
     */
    private DispatcherServiceConfig[] m_DspSvcConfigs; 
    
    /**
     * Key is the derived dataset type name. Value holds, per source dataset type, the list of
     * RenderControlInfo rules. prepareForRenderItemRev recreates it for each item revision, and it
     * is a HashMap, so derived types are visited in no fixed order.
     */
    private Map<String, SrcDatasetTransInfo> m_derivedDsTypeNameToGenerate;
    
    /**
     * Derived type name mapped to the name built from the IRDC naming rules. It is set in
     * determineWhatDsToTranslate and read by getGenerateDerivedDSName, which calls size() on it,
     * so it must be set before any dataset is added.
     */
    private Map<String, String> derDatasetNames;
    /**
     * Created once per instance. Its render translation source list collects entries from every
     * item revision of the request, and the duplicate checks below scan that whole list.
     */
    private RenderMgtUtils m_RenderUtil;
    
    
    /**
     * Count of sources added for the current item revision. It is reset to 0 in
     * prepareForRenderItemRev and incremented only when addDatasetToInputFileForTranslation
     * reaches addTranslationSource.
     */
    private int m_countTransDSCount = 0;


    
    /**
     * Values of the preference named below. Only element 0 is consulted, and only a
     * case-insensitive "TRUE" makes getGenerateDerivedDSName use the source dataset name instead
     * of the file name.
     */
    private String[] m_szUseSourceDSName;
    /**
     * Element 0 equal to "TRUE" (ignoring case) makes the derived dataset name be generated with
     * an empty extension instead of the derived file extension.
     */
    private String[] m_szNoOutputExtDerivedDSName;
    
    /**
     * Preference names passed to SoaHelper.getPreference in processRequest.
     */
    private static final String DOCMGT_GENERATE_DSNAME_USING_SOURCE_DSNAME = "DocMgtGenerateDatasetNameUsingSourceDatasetName";
    private static final String DOCMGT_GENERATE_DSNAME_WITHOUT_EXTENSION = "DocMgtGenerateDatasetNameWithoutExtension";

    private static final String TRUE = "TRUE";


    
    /**
     * Operation name that selects the render-on-demand path, plus the keys of the two server data
     * files that prepareTask downloads through UpdateDoc.
     */
    private static final String DM_RENDER_ON_DEMAND = "DMRenderOnDemand";
    private static final String DM_RENDER_ON_DEMAND_INPUT_FILE_KEY = "DMRenderInputXmlFile";
    private static final String DM_STAMP_INFO_FILE_KEY = "DMStampInfo";

    /**
     * Relation type whose relation object carries a page type string. getDatasetObjs reads that
     * string only for datasets found through this relation.
     */
    private static final String FND0_DOC_PAGE_TYPE_REL = "Fnd0DocPageTypeRel";
    private static final String FND0_PAGE_TYPE = "fnd0PageType";


    /**
     * Loads the message bundle for this translator. The registry must exist before prepareTask,
     * because even the staging directory failures use it.
     */
    public TaskPrep()
    {
        m_Registry = Registry.getRegistry("com.teamcenter.dc.rendermgttranslator.rendermgttranslator");
    } 

    /**
     * Writes a static field, so the value is shared by every TaskPrep in the process. It is read
     * when RenderMgtDatasetHelper is created and again in addDatasetToInputFileForTranslation.
     */
    public static void setUpdateExistingVisData(boolean updateExistingVisData) {
            TaskPrep.updateExistingVisData = updateExistingVisData;
    }

    /**
     * Returns an empty TranslationTask when there is nothing to translate: no operation, a
     * successful attribute exchange, or an empty task file name. Otherwise it returns a task built
     * on the staged task XML. Every failure, Errors included, is caught and rethrown as an
     * Exception that wraps the cause.
     */
    @SuppressWarnings("unchecked")
    public TranslationTask prepareTask() throws Exception
    {
        TranslationTask task = null;
        try
        {
            m_zTaskLogger.info("Enter prepareTask" + CHG_DATE);
        	// Both checks below run before UpdateDoc is built. A missing or read-only staging
        	// directory stops the request before anything is downloaded.
        	m_StagingDir = new File(stagingLoc);
            if (!m_StagingDir.exists())
            {
                String msg = " The staging directory " + m_StagingDir.getPath() + " does not exist.";
                m_zTaskLogger.error("*** RenderMgtTranslator prepareTask throwing: " + msg);
                throw new Exception(msg);
            }
            if (!m_StagingDir.canWrite())
            {
                String msg = " No write permission for staging directory " + m_StagingDir.getPath();
                m_zTaskLogger.error("*** RenderMgtTranslator prepareTask throwing: " + msg);
                throw new Exception(msg);
            }     

            String taskFileName = null;
            // Must exist before getDMOperation is called. The same object is later passed to
            // RenderStamp, so render paths reuse its request data.
            m_updateDoc = new UpdateDoc(this, request, dsHlpr, m_StagingDir, m_zTaskLogger);
            String dMOperation = m_updateDoc.getDMOperation();
            // A null or empty operation is only logged. taskFileName then stays null and the
            // method returns an empty task instead of throwing.
            if (dMOperation != null && dMOperation.isEmpty() == false)
            {
                // Operation names compare without regard to case. Any value other than the three
                // checked here, including unknown ones, takes the render branch that calls
                // processRequest.
                if (dMOperation.equalsIgnoreCase("DMUpdateDocProp"))
                {
                	String message = m_Registry.getString("UpdateDocOperation");
                    m_zTaskLogger.info(message);   
                    taskFileName = m_updateDoc.generateUpdateDocTaskFile();
                }
                else if (dMOperation.equalsIgnoreCase("DMUpdateLOAttrExDocProp"))
                {			
                    // Defaults to true. Only the exact lowercase strings "true" and "false" change
                    // it, because compareTo is case-sensitive; an argument of "False" leaves the
                    // value true.
                    boolean checkConfiguration = true;
                    String checkConfig = TranslationRequest.getTranslationArgValue(request,
                                                                                    "checkConfiguration");
                        if (checkConfig != null)
                    {
                    	if (checkConfig.compareTo("true") == 0)
                        {
                            checkConfiguration = true;
                        }
                        else if (checkConfig.compareTo("false") == 0)
                        {
                            checkConfiguration = false;
                        }
                    }
                        
                    // Same rule as checkConfiguration: direction defaults to file-from-server
                    // (true), and only an exact "false" switches to updating the server from the
                    // file.
                    boolean isTcToFile = true;
                    String tcToFile = TranslationRequest.getTranslationArgValue(request,
                                                                            "LOAttrExTcToFile");
                    m_zTaskLogger.debug("lOAttrExTcToFile is <" + tcToFile + ">");
                    if (tcToFile != null)
                    {
                        if (tcToFile.compareTo("true") == 0)
                        {
                            m_zTaskLogger.info("LO Attr Exchange: Teamcenter to File.");
                            isTcToFile = true;
                        }
                        else if (tcToFile.compareTo("false") == 0)
                        {
                            m_zTaskLogger.info("LO Attr Exchange: File to Teamcenter.");
                            isTcToFile = false;
                        }
                    }

                    // primaryObjects holds the model objects the request was raised for. Both the
                    // attribute exchange and processRequest read the targets from this property.
                    ModelObject[] itemRevObjects = request.getPropertyObject("primaryObjects").getModelObjectArrayValue();
                    int status = m_updateDoc.updateDocPropUsingAttrExLO(itemRevObjects, checkConfiguration, isTcToFile);
                    // A status of 0 ends the request with an empty TranslationTask, so no
                    // translator runs. Any other status is turned into an exception.
                    if (status == 0)
                    {
                        m_zTaskLogger.debug("Update Document Properties using attribute exchange LO completed successfully.");
                        m_zTaskLogger.debug("Dispatcher Request State will be set to NO_TRANS.");
                        return new TranslationTask();                        
                    }
                    String message = m_Registry.getString("UpdateDocProp.UpdateFileFailed");
                    m_zTaskLogger.error(message);
                    throw new Exception(message);
                }
                else if (dMOperation.equalsIgnoreCase(DM_RENDER_ON_DEMAND))
                {
                	String message = m_Registry.getString("RenderOnDemandOperation");
                    m_zTaskLogger.info(message);   
                    // The render-on-demand input XML is required and its absence throws. The stamp
                    // info file fetched next is optional; processRenderOnDemandRequest accepts a
                    // null file.
                    File inputXmlFile = m_updateDoc.downloadServerDataFile(request, DM_RENDER_ON_DEMAND_INPUT_FILE_KEY);
                    if (inputXmlFile == null)
                    {
                        message = m_Registry.getString("DatabaseOperation.NoFileToLoad");
                        m_zTaskLogger.error(message);
                        throw new Exception(message);
                    }
                    
                    // Passes the optional stamp info file and the required input XML to the
                    // on-demand builder, which returns the task file name or "" when no entry was
                    // written.
                    File stampInfoFile = m_updateDoc.downloadServerDataFile(request, DM_STAMP_INFO_FILE_KEY);
                    taskFileName = processRenderOnDemandRequest(inputXmlFile, stampInfoFile);             
                }
                else
                {
                	String message = m_Registry.getString("RenderDocOperation");
                    m_zTaskLogger.info(message);             

                    File stampInfoFile = m_updateDoc.downloadServerDataFile(request, DM_STAMP_INFO_FILE_KEY);                    
                    taskFileName = processRequest(stampInfoFile); 
                }
            }
            else
            {
                // This case falls through with taskFileName still null, so it ends in the no-files
                // branch below rather than in an exception.
                m_zTaskLogger.error("m_updateDoc.getDMOperation return null or empty string");
            }   
                
            m_zTaskLogger.debug("Task File name is " + taskFileName + " under " + m_StagingDir);
            // Both null and "" count as nothing to translate. processRequest and
            // processRenderOnDemandRequest return "" when the translation source list is empty.
            if (taskFileName == null || taskFileName.length() == 0)
            {
                String message = m_Registry.getString("TaskPrep.noFilesToTranslate");               
                m_zTaskLogger.info(message); 
                return new TranslationTask(); 
            }            
            
            // Only the task file name is passed; the staged sources are described inside that XML.
            // The reference id is then attached with index 0.
            task = prepTransTask(null, null, null, taskFileName, false, false, null, 0, null);
            task = addRefIdToTask(task, 0);
            
            m_zTaskLogger.info("Exit prepareTask");   
        }
        catch (Throwable ex)
        {
        	// Catching Throwable means callers always receive an Exception with the original as
        	// its cause, even for runtime errors and Errors.
        	ex.printStackTrace();
            m_zTaskLogger.error("*** RenderMgtTranslator prepareTask throwing: " + ex.getMessage());
            throw new Exception(ex);
        }
        return task;
    }
    
    /**
     * Turns an on-demand input XML into a task file. It reads the translate source list from the
     * XML into a fresh render root task that may already carry stamps. It then downloads each
     * source's named reference file into staging, records the downloaded path or the failure on
     * each entry, flags entries whose item revision is stamp-enabled, and writes
     * rendermgt_input.xml. It uses its own local RenderMgtUtils, so the shared m_RenderUtil list
     * is not involved. It returns "" only when that list turns out empty when the file would be
     * written.
     */
    private String processRenderOnDemandRequest(File renderOnDemandInput_XMLFile, File stampInfoFile) throws Exception
    {
        m_zTaskLogger.debug("Enter processRenderOnDemandRequest");
        String taskFileName = "";
        // Same stamp setup as processRequest. Without a file, m_dmStampRoot keeps whatever it held
        // before, which is null for a new instance.
        if (stampInfoFile != null && stampInfoFile.exists())
        {
            String stampInfoFileName = stampInfoFile.getPath();          
            m_zTaskLogger.debug("System stamp and watermarks server stamp info file is " + stampInfoFileName);   
            m_renderStamp = new RenderStamp(this, m_updateDoc, m_StagingDir, m_zTaskLogger, stampInfoFileName);
            m_dmStampRoot = m_renderStamp.loadStampInfo();
        }
        else
        {
            m_zTaskLogger.debug("System Stamp not enabled for Render therfore there is no System stamp and watermarks server stamp info file.");
            m_renderStamp = new RenderStamp(this, m_updateDoc, m_StagingDir, m_zTaskLogger, null);            
        }
        
        m_zTaskLogger.debug("renderOnDemandInput_XMLFile path is: " + renderOnDemandInput_XMLFile.getAbsolutePath());    
        
        RenderMgtUtils dmRenderOnDemandUtil = new RenderMgtUtils(m_zTaskLogger, m_Registry);    
        // A new root task is built here instead of using the one read from the file. Stamps are
        // added first, and only the translate source list is copied across from the read XML.
        DMRender renderOnDemandRootTask = RenderUtils.createDMRenderRootTask();        
        /*
         * If server stamp and watermarks processing is enabled, add the stamp to renderRootTask
         */
        if (m_dmStampRoot != null)
        {
            m_renderStamp.loadStampInfoToRenderRootTask(m_dmStampRoot, renderOnDemandRootTask);
        }
        
        m_zTaskLogger.debug("calling dmRenderOnDemandUtil.readTaskXMLFile");
        // The parsed file is used only as the source of the translate source list. Its other
        // business data is not carried into the root task that gets written.
        DMRender readRoot = dmRenderOnDemandUtil.readTaskXMLFile(renderOnDemandInput_XMLFile.getPath());        
        renderOnDemandRootTask.setOperation(OperationRndrType.DM_RENDER_ON_DEMAND);
        renderOnDemandRootTask.getBusinessData().setTranslateSourceList(readRoot.getBusinessData().getTranslateSourceList());

        m_zTaskLogger.debug("calling dmRenderOnDemandUtil.loadTranslationSource");
        // The count read next comes from this utility's translation source list, so
        // loadTranslationSource must run before it.
        dmRenderOnDemandUtil.loadTranslationSource(renderOnDemandRootTask);
        
        int totalFiles = dmRenderOnDemandUtil.getRenderTranslationSourceList().size();
        // Zero sources is an error here, not an empty task: the request asked explicitly to render
        // something.
        if (totalFiles == 0)
        {
            String message = m_Registry.getString("DatabaseOperation.NoFileToLoad");
            m_zTaskLogger.error(message);
            throw new Exception(message);
        }
        StampInfoListRndrType stampInfoList = renderOnDemandRootTask.getBusinessData().getStampInfoList();
  
        // A failed download does not stop the loop. The entry is marked with
        // setDownloadSuccess(false) and still goes into the task file, so the translator can
        // report it. allDownloaded is used only for the summary log.
        boolean download_success = true;
        boolean allDownloaded = true;
        List renderTransSrcListNRF = dmRenderOnDemandUtil.getRenderTranslationSourceList();
        for (int j = 0; j < totalFiles; j++)
        {
            TranslationInputData trs = (TranslationInputData) renderTransSrcListNRF.get(j);                
            String srcDatasetUid = (trs.getSrcDataset()).getUid();
            String srcDatasetName = trs.getSrcDatasetName();
            String namedRefOrigFileName = trs.getSrcDatasetNamedRefOrigFileName();
            String relationName = trs.getSrcDatasetNamedRefRelName();
            m_zTaskLogger.debug("Download source Dataset Name=" + srcDatasetName + ", UID=" + srcDatasetUid);
            m_zTaskLogger.debug("    Its named named ref file relation=" + relationName);

            /**
             * Download named reference file from server to Staging Dir
             */
            File downloadFile = m_renderStamp.downloadDatasetNamedRefFile(srcDatasetUid, namedRefOrigFileName, relationName);

            // A null result and a path that does not exist both count as failure, so a download
            // that left no file is caught too.
            if (downloadFile == null || downloadFile.exists() == false)
            {                                        
                download_success = false;
                trs.setDownloadSuccess(download_success);
                allDownloaded = false;
                m_zTaskLogger.debug("Problem downloading source Dataset name " + srcDatasetName + " named reference file. Source Dataset UID=" + srcDatasetUid);    
                String tmpMsg = m_Registry.getString("ProblemDownloadNamedRefFile");
                tmpMsg = MessageFormat.format(tmpMsg, srcDatasetName);
                m_zTaskLogger.error(tmpMsg);
            }
            else
            {
                // On success the entry receives the staged file's actual name and path. These can
                // differ from the original file name that was requested.
                download_success = true;
                trs.setDownloadSuccess(download_success);
                trs.setSrcFileName(downloadFile.getName());
                String downloadFilePath = downloadFile.getPath();

                trs.setSrcDatasetNamedRefFilePath(downloadFilePath);
                
                String tmpMsg = m_Registry.getString("TaskPrep.FileDownloadSuccess");
                tmpMsg = MessageFormat.format(tmpMsg, downloadFilePath); 
                
                m_zTaskLogger.info(tmpMsg);                        
                
                String itemRevUid = trs.getItemRev().getUid();
                // The stamp flag is set per item revision UID, based on the stamp info list that
                // was copied into the root task above.
                if (m_renderStamp.isStampEnableForItemRevUid(itemRevUid, stampInfoList))
                {
                    trs.setM_StampEnabledForItemRevUid(itemRevUid);
                }
            }

            // Puts the updated entry back at index j of the same list the utility returns, so the
            // list written below carries the download results.
            renderTransSrcListNRF.set(j, trs);
        }

        if (allDownloaded == false)
        {                  
            m_zTaskLogger.debug("Not all Dataset named ref file are download successfully to Staging directory!");               
        }
        
        /*
         * Write the translation sources and the render root task with the stamp info list
         * to the task input XML file
         */    
        File dmRenderOnDemandInput_XMLFile = new File(m_StagingDir + File.separator + "rendermgt_input.xml");
        // Uses the same fixed file name as processRequest. Within one staging directory there is a
        // single task input file per request.
        String fixedfileName = dmRenderOnDemandInput_XMLFile.getCanonicalPath();            
        m_zTaskLogger.debug(m_Registry.getString("TaskPrep.fileName") + "{" + fixedfileName + "}");
        m_zTaskLogger.debug("*** RenderMgtTranslator task XML input filename is: " + fixedfileName + " ***");
        List renderTransSrcList = dmRenderOnDemandUtil.getRenderTranslationSourceList();
        // The list is checked again before writing. Only when the file is written does
        // taskFileName change from "".
        if (renderTransSrcList != null && renderTransSrcList.size() > 0)
        {
            taskFileName = dmRenderOnDemandInput_XMLFile.getName();                
            m_renderStamp.createRenderInputTaskXMLFile(renderTransSrcList, renderOnDemandRootTask, fixedfileName);                                                                           
        } 
        else
        {
            m_zTaskLogger.debug("No TranslationInput data");
        }
            
        m_zTaskLogger.debug("Exit processRenderOnDemandRequest");
        return taskFileName;
    }

    /**
     * Builds the task file for a render request. It sets up stamps and the render root task, reads
     * the two naming preferences, creates the shared utility and dataset helper if needed, and
     * loads the dispatcher service configurations. It then handles each primary item revision in
     * turn and finally writes every collected translation source to rendermgt_input.xml. It
     * returns "" when no item revision produced a source.
     */
    private String processRequest(File stampInfoFile) throws Exception
    {
        m_zTaskLogger.debug("Entering processRequest");
        String taskFileName = "";

        if (stampInfoFile != null && stampInfoFile.exists())
        {
            String stampInfoFileName = stampInfoFile.getPath();          
            m_zTaskLogger.debug("System stamp and watermarks server stamp info file is " + stampInfoFileName);   
            m_renderStamp = new RenderStamp(this, m_updateDoc, m_StagingDir, m_zTaskLogger, stampInfoFileName);
            m_dmStampRoot = m_renderStamp.loadStampInfo();
        }
        else
        {
            m_zTaskLogger.debug("No System stamp and watermarks server stamp info file.");
            m_renderStamp = new RenderStamp(this, m_updateDoc, m_StagingDir, m_zTaskLogger, null);           
        }

        // Stored in a field because addDatasetToInputFileForTranslation later reads its stamp info
        // list to decide the stamp UID for each source.
        m_dmRenderRootTask = RenderUtils.createDMRenderRootTask();        
        /*
         * If server stamp and watermarks processing is enabled, add the stamp to renderRootTask
         */
        if (m_dmStampRoot != null)
        {
            m_renderStamp.loadStampInfoToRenderRootTask(m_dmStampRoot, m_dmRenderRootTask);
        }
        
        m_zTaskLogger.debug("Get Teamcenter preference " + DOCMGT_GENERATE_DSNAME_USING_SOURCE_DSNAME);
        // Only element 0 of the returned array is used, both here for logging and later in
        // getGenerateDerivedDSName.
        m_szUseSourceDSName = SoaHelper.getPreference(DOCMGT_GENERATE_DSNAME_USING_SOURCE_DSNAME);
        if (m_szUseSourceDSName != null)
        {
            String key = "";
            // An empty first value is logged as an empty string. Only a non-null array with a
            // "TRUE" first element changes naming later.
            if (m_szUseSourceDSName[0].isEmpty() == false)
            {
                key = m_szUseSourceDSName[0].toString();
            }
            m_zTaskLogger.debug(DOCMGT_GENERATE_DSNAME_USING_SOURCE_DSNAME + "=" + key);
        }
        else
        {
            m_zTaskLogger.debug(DOCMGT_GENERATE_DSNAME_USING_SOURCE_DSNAME + "=NULL");
        }

        // If TRUE, derived datasets are not suffixed with extension
        m_zTaskLogger.debug("Get Teamcenter preference " + DOCMGT_GENERATE_DSNAME_WITHOUT_EXTENSION);
        // Read once per request, then checked for every dataset in
        // addDatasetToInputFileForTranslation.
        m_szNoOutputExtDerivedDSName = SoaHelper.getPreference(DOCMGT_GENERATE_DSNAME_WITHOUT_EXTENSION);
        if (m_szNoOutputExtDerivedDSName != null)
        {
            String key = "";
            if (m_szNoOutputExtDerivedDSName[0].isEmpty() == false)
            {
                key = m_szNoOutputExtDerivedDSName[0].toString();
            }
            m_zTaskLogger.debug(DOCMGT_GENERATE_DSNAME_WITHOUT_EXTENSION + "=" + key);
        }
        else
        {
            m_zTaskLogger.debug(DOCMGT_GENERATE_DSNAME_WITHOUT_EXTENSION + "=null");
        }

        // Each element that is an ItemRevision is processed below; anything else is logged and
        // skipped.
        ModelObject[] itemRevObjects = request.getPropertyObject("primaryObjects").getModelObjectArrayValue();
        // The canonical path is where createRenderInputTaskXMLFile writes. Only the bare file name
        // is returned, since prepTransTask resolves it against staging.
        File dmRenderInput_XMLFile = new File(m_StagingDir + File.separator + "rendermgt_input.xml");
        String fixedfileName = dmRenderInput_XMLFile.getCanonicalPath();
        m_zTaskLogger.debug(m_Registry.getString("TaskPrep.fileName") + "{" + fixedfileName + "}");   
        m_zTaskLogger.debug("*** RenderMgtTranslator input xml filename is " + fixedfileName + " ***");
        // Created only once per instance. A second processRequest on the same object would
        // therefore keep the translation sources collected by the first.
        if (m_RenderUtil == null)
        {
               m_RenderUtil = new RenderMgtUtils(m_zTaskLogger, m_Registry);
        }

        if (m_RendrMgtDatasetHelper == null)
        {
        	// Receives the value of updateExistingVisData current at creation time, and false as
        	// the third argument.
        	m_RendrMgtDatasetHelper = new RenderMgtDatasetHelper(this.m_zTaskLogger, updateExistingVisData,false, m_RenderUtil);
        }
        
        
        // Loaded before any item revision is processed. If none exist the whole request fails,
        // since no source and derived pair could be translated.
        m_DspSvcConfigs = m_RenderUtil.getDispatcherServiceConfig();
        if (m_DspSvcConfigs == null || m_DspSvcConfigs.length == 0)
        {
            String message = m_Registry.getString("TaskPrep.noDispatcherServiceConfig");
            m_zTaskLogger.error("*** RenderMgtTranslator processRequest throwing: " + message);
            throw new Exception(message);
        }
        // The boolean result of prepareForRenderItemRev is not used. A revision that fails
        // validation or matches nothing simply adds no sources, and the next one is still handled.
        for (ModelObject modelObject : itemRevObjects)
        {
            if (modelObject instanceof ItemRevision)
            {
                ItemRevision itemRevision = (ItemRevision)modelObject;
                if(itemRevision != null)
                {
                    prepareForRenderItemRev(itemRevision);                    
                }
                else
                {
                    continue;
                }
            }
            else
            {
                // Non-revision objects are logged and skipped rather than failing the request.
                m_zTaskLogger.error(m_Registry.getString("TaskPrep.notItemRev"));
                continue;
            }            
        }
    
        // Holds sources from every item revision handled above. It is empty when none matched, and
        // then no task file is written.
        List renderTransSrcList = m_RenderUtil.getRenderTranslationSourceList();
        if (renderTransSrcList!= null && renderTransSrcList.size() > 0)
        {
            taskFileName = dmRenderInput_XMLFile.getName();
            m_renderStamp.createRenderInputTaskXMLFile(renderTransSrcList, m_dmRenderRootTask, fixedfileName);
        }
        else
        {
            m_zTaskLogger.debug("No TranslationInput data to write to task input file");
        }
        m_zTaskLogger.debug("Exiting processRequest");
        return taskFileName;
    }
  
      
    /**
     * Prepare for rendering
     * 
     * @param itemRev
     *            ItemRevision
     * 
     * @throws Exception
     */
    @SuppressWarnings("unchecked")
    private boolean prepareForRenderItemRev(ItemRevision itemRev) throws Exception
    {        
        m_zTaskLogger.debug("Entering prepareForRenderItemRev");
        boolean result = false;    
        // Must run first because it sets m_irdc and m_datasetObjs, which
        // determineWhatDsToTranslate and the loop below both read.
        result = validateItemRevForTranslation(itemRev);
        if (result ==  false)
        {
            m_zTaskLogger.info(m_Registry.getString("TaskPrep.itemRevValidationError") + " : " + itemRev.get_object_string());        
            return result;
        }
                
        // Reset for each item revision so that rules from the previous revision's IRDC do not
        // carry over.
        m_derivedDsTypeNameToGenerate = new HashMap<String, SrcDatasetTransInfo>();
        result = this.determineWhatDsToTranslate(itemRev);
        if (result == false)
        {
            m_zTaskLogger.info(m_Registry.getString("TaskPrep.itemRevValidationError") + " : " + itemRev.get_object_string());
            return result;
        }
        
        // Loads object_name so that addDatasetToInputFileForTranslation can read the revision name
        // for its submit message.
        String[] propertyNameItemRev = new String[] {"object_name"};
        SoaHelper.getProperties(itemRev, propertyNameItemRev);                 
    
        // Resets the per-revision source counter that addDatasetToInputFileForTranslation
        // increments.
        setTransDSCount(0);
        // Search for a Dataset / named reference pairing to translate from the processed Dataset list
        Iterator<Map.Entry<String, SrcDatasetTransInfo>> iterator = m_derivedDsTypeNameToGenerate.entrySet().iterator();
        // For each derived type, every attached dataset is tested, so one source dataset can be
        // submitted for several derived types. Exact duplicates are rejected later by
        // isSrcDatasetAndDerivedDSTypeExist.
        while (iterator.hasNext()) 
        {
        	// Reset per derived type, so "If First" allows at most one submission for each derived
        	// type. It is set after the call whatever the call returns; a first match skipped for
        	// lack of a named reference still prevents later matches from being tried.
        	boolean bgensrcTrans=false;
        	Map.Entry<String, SrcDatasetTransInfo> pairs = iterator.next();
        	String pairKey = pairs.getKey();
            m_zTaskLogger.debug( "==== GENERATE DataseType: " +  pairKey  + " ====");
            SrcDatasetTransInfo value = pairs.getValue();
            // Datasets are visited in m_datasetObjs order, which is the order getDatasetObjs found
            // them. Under "If First" this order decides which dataset wins.
            for (int i = 0; i < m_datasetObjs.length; i++)
            {            
                SrcDatasetInfo srcDatasetInfo = m_datasetObjs[i];

                Dataset dataset = srcDatasetInfo.getM_datasetObj();
                
                // Item Revision Relation DatasetType: IMAN_specification or IMAN_reference or TC_attaches
                String dsItemRevRelation = srcDatasetInfo.getM_ItemRevRelation();
                
                // Returns the rule matching this dataset's type and relation, or null. For
                // example, a Word dataset attached by TC_Attaches matches only rules for the Word
                // type whose relation is empty or equal to TC_Attaches.
                RenderControlInfo renderCtrlInfoMatches = shouldDatasetBeTranslated(dataset, dsItemRevRelation, value);

                //DataseType does not have to be translated (renderCtrlInfoMatches = null)
                if (renderCtrlInfoMatches != null)
                {
                	// Rules built from the derived dataset table have an empty option, so they
                	// always take the else branch and every matching dataset is submitted.
                	String whenOption = renderCtrlInfoMatches.getWhenToTranslateOption();                	
                	// Non-empty only for datasets found through the page type relation. Otherwise
                	// it keeps the SrcDatasetInfo default and is passed through as is.
                	String pageType=srcDatasetInfo.fnd0PageType ;
                	
                	if (whenOption.equalsIgnoreCase("If First"))
                	{
                		// Only the first matching dataset is submitted
                		if (bgensrcTrans==false)
                    	{
                			addDatasetToInputFileForTranslation(dataset, itemRev, renderCtrlInfoMatches, dsItemRevRelation,pageType);
                			bgensrcTrans = true;
                    	}
                	}
                	else
                	{
                		addDatasetToInputFileForTranslation(dataset, itemRev, renderCtrlInfoMatches, dsItemRevRelation,pageType);
                	}
                	
                }
            }
            m_zTaskLogger.debug( "==== GENERATE DataseType: " +  pairKey  + " COMPLETED ====" );
        }             
        m_zTaskLogger.debug("Exiting prepareForRenderItemRev");
        return result;
    }

    /**
     * Obtain relation names used between the ItemRevision and datasets specified in IRDC. ItemRevision to dataset relation names
     * (ItemRevRelation) are provided in the <src_dataset_type_names> property structure on the IRDC object.
     * 
     * @param itemRev
     * @throws Exception
     * 
     * @returns Set<String> relation names
     * 
     */
    private Set<String> getitemRev_SrcDataset_RelNames(ItemRevision itemRev) throws Exception
    {
        m_zTaskLogger.debug("Entering  getitemRev_SrcDataset_RelNames");
        // A set, so several rules naming the same relation lead to only one query in
        // getDatasetObjs. Order is not preserved.
        Set<String> relationNames = new HashSet<String>();
        /**
         * IRDCRenderControl defines DatasetType of render control record is input dataset of generated dataset of this record
         */        
        IRDCRender[] irdcRenderControlObjs = m_irdc.get_render_objs();    
        /**
         * IRDC Source Dataset structure contains DatasetType and the item revision relation to the Dataset type
         */    
        SourceObj[] irdcSrcDataSetObjs = m_irdc.get_src_dataset_type_names();       
        // Source type name and object are used here only for log messages; only the relation names
        // reach the result.
        DatasetType srcDsTypeObj = null;
        String srcDsTypeName = "";
        /** 
         * Special render control table takes priority over the source dataset table
         */       
        if (irdcRenderControlObjs.length > 0)
        {      
            // When the render control table has rows, the source dataset table is ignored entirely
            // for finding attached datasets.
            m_zTaskLogger.debug("  *** Using Special Render Control Table length = " + irdcRenderControlObjs.length);
            for (IRDCRender irdcRenderControlObj : irdcRenderControlObjs)
            {    
                // Check
                if (irdcRenderControlObj == null)
                {
                    m_zTaskLogger.debug("  skip, irdcRenderControlObjs is null");
                    continue;
                }
                
                // Get property structure
                String[] properties = new String[] {"der_ds_name",              // dataset_type_name
                                                    "input_ds_relation",        // item_revision_relation
                                                    "der_input_ds"};            // src_dataset_type_name
                // Properties must be loaded through SoaHelper before their getters are called. The
                // same load-then-get pattern repeats throughout this class.
                SoaHelper.getProperties(irdcRenderControlObj, properties);
                
                // Item Revision to source Dataset relation
                String[] propertyNameItemRevisionRel = new String[] {"type_name"};                
                // Loads type_name on the relation object before reading it. A missing relation
                // falls back to TC_Attaches a few lines below.
                SoaHelper.getProperties(irdcRenderControlObj.get_input_ds_relation(), propertyNameItemRevisionRel);
                ImanType srcRelation = irdcRenderControlObj.get_input_ds_relation();
                String itemRevRelName = "";                   
                if (srcRelation != null)
                {
                    itemRevRelName = srcRelation.get_type_name();
                }
                else
                {                  
                    m_zTaskLogger.debug(" Item Revision Relation is not specified.");
                    itemRevRelName = null;
                }
                    
                // Get source Dataset Type 
                srcDsTypeObj = irdcRenderControlObj.get_der_input_ds();
                // Get derived Dataset Type 
                DatasetType derDsTypeObj = irdcRenderControlObj.get_der_ds_name();  
                
                String derDsTypeName = "";
                // Source Dataset Type Name 
                srcDsTypeName = "";
                if (srcDsTypeObj != null)
                {
                    // Get Source Dataset Type Name
                    String[] propertyNameStr = new String[] { "datasettype_name" };                        
                    SoaHelper.getProperties(srcDsTypeObj, propertyNameStr);
                    srcDsTypeName = srcDsTypeObj.get_datasettype_name();
                }
                if (derDsTypeObj != null)
                {
                    // Get Generated Dataset Type Name
                    String[] propertyNameStr = new String[] { "datasettype_name" };                
                    SoaHelper.getProperties(derDsTypeObj, propertyNameStr);                         
                    derDsTypeName = derDsTypeObj.get_datasettype_name();
                }
                
                // Both null and "" fall back to TC_Attaches. A rule without a relation still finds
                // datasets attached the default way.
                if (itemRevRelName == null || itemRevRelName.length() == 0)
                {
                	itemRevRelName = "TC_Attaches";
                    m_zTaskLogger.debug("Item Revision Relation not specified for Source DatasetType " + srcDsTypeName +  " , use default relation : " + itemRevRelName);
                }
                m_zTaskLogger.debug("   Add Special Render Control, item revision relation: " + itemRevRelName + " (to obtain Source DatasetType=" + srcDsTypeName +
                			        " for gen. DatasetType=" + derDsTypeName + ")");
                relationNames.add(itemRevRelName);
            }
        }
        else if (irdcSrcDataSetObjs.length > 0)
        {        
            // Used only when the render control table is empty. Every source table row contributes
            // its relation, or TC_Attaches when it has none.
            m_zTaskLogger.debug("  Using Source Dataset table src_ds_typenameObjs.length = " + irdcSrcDataSetObjs.length);
            for (SourceObj srcDsTypenameObj : irdcSrcDataSetObjs)
            {   
                // Check
                if (srcDsTypenameObj == null)
                {
                    m_zTaskLogger.debug("  skip, IRDC Source Dataset table is null");
                    continue;
                }
                // Get property structure
                String[] properties = new String[] {"src_dataset_type_name",    // dataset_type_name
                                                    "item_revision_relation"};  // item_revision_relation
                SoaHelper.getProperties(srcDsTypenameObj, properties);
                srcDsTypeObj = srcDsTypenameObj.get_src_dataset_type_name();
                srcDsTypeName = "";
                if (srcDsTypeObj != null)
                {
                    // Get Source Dataset Type Name
                    String[] propertyNameStr = new String[] { "datasettype_name" };                        
                    SoaHelper.getProperties(srcDsTypeObj, propertyNameStr);
                    srcDsTypeName = srcDsTypeObj.get_datasettype_name();
                }              
                      
                // Item Revision to source Dataset relation
                String[] propertyNameItemRevisionRel = new String[] {"type_name"};
                SoaHelper.getProperties(srcDsTypenameObj.get_item_revision_relation(), propertyNameItemRevisionRel);
                ImanType srcRelation = srcDsTypenameObj.get_item_revision_relation();
                String itemRevRelName = "";                   
                if (srcRelation == null)
                {                
                    m_zTaskLogger.debug("  Item Revision Relation not specified for Source DatasetType " + srcDsTypeName);
                    itemRevRelName = null;
                }
                else
                {
                    itemRevRelName = srcRelation.get_type_name();
                }
                // Same default as in the render control branch. For example, a row with no
                // relation and a row with TC_Attaches both yield the single entry TC_Attaches.
                if (srcRelation == null || itemRevRelName == null || itemRevRelName.length() == 0)
                {
                	itemRevRelName = "TC_Attaches";
                    m_zTaskLogger.debug("  Item Revision relation not specified for Source DatasetType " + srcDsTypeName +  ", use default relation : " + itemRevRelName);
                }                
                m_zTaskLogger.debug("   Add Source Dataset, item revision relation: " + itemRevRelName + " (to obtain Source DatasetType=" + srcDsTypeName + ")");
                relationNames.add(itemRevRelName);           
            }                      
        }
        else
        {            
            String itemRevRelName = "TC_Attaches"; 
            m_zTaskLogger.debug("   Using default item revision relation of " + itemRevRelName);
            relationNames.add(itemRevRelName);             
        }
        // Never empty when one of the two tables has a non-null row, since each row adds either
        // its own relation or the default.
        return relationNames;
    }



/**
 * IRDC validation is determined as follows:
 *      - If special rendering control table exists 
 *         - Entries with an available Dispatcher Service Configuration for the source and derived
 *           dataset combination are added to internal m_derivedDsTypeNameToGenerate data structure.
 *      - If special rendering control table does not exist
 *         - If IRDC source dataset and derived dataset lists are empty, then nothing to translate.
 *         - If IRDC source dataset and derived dataset lists contains valid entries
 *                 - At least one entry must have a valid DispatcherServiceConfig combination for translation
 *                 - If not valid DispaterServiceConfig entry, then nothing will be translated.
 * 
 * @param itemRev : ItemRevision
 * 
 * @return If no rendering needed, return false. 
*/
   private boolean determineWhatDsToTranslate(ItemRevision itemRev) throws Exception
   {
      // Outcome is false, leaving nothing to translate, when a table is empty, nothing matches, or
      // no service configuration exists. On true, m_derivedDsTypeNameToGenerate and the naming map
      // are both filled.
      m_zTaskLogger.debug("Entering determineWhatToTranslate");
      boolean result = false;  
      
      // 1. source dataset
      SourceObj[] irdcSrcDataSetObjs = m_irdc.get_src_dataset_type_names();
      /**
       * If no IRDC source dataset types, then there is not specified relation to find/translate
       * datasets.
       */
      // 2. derived dataset
      DerivedObj[] irdcDerDataSetObjs = m_irdc.get_der_dataset_type_names();
      // 3. render control
      IRDCRender[] irdcRenderControlObjs = m_irdc.get_render_objs();    

      // Both the source and the derived table must be non-empty even when the render control table
      // is used, although that path then reads only the render control rows.
      if (irdcSrcDataSetObjs.length == 0 || irdcDerDataSetObjs.length == 0)
      {
         m_zTaskLogger.warn("The IRDC source dataset or derived dataset table is not set");
         return result;
      }
      
      /**
       * ********************************************************************************************
       * 
       * IRDC Special Rendering Control Table (SRCT) takes priority.
       * 
       * ********************************************************************************************
     */      
      if (irdcRenderControlObjs.length > 0)
      {     	  
         // Each row names one source type and one derived type. A row is kept only when a usable
         // service configuration exists for that pair.
         for (IRDCRender irdcRenderControlObj : irdcRenderControlObjs)
         {
            // Check
            if (irdcRenderControlObj == null)
            {
               m_zTaskLogger.debug("*** SKIP, irdcRenderControlObj is null ");
               continue;
            }
            
            String[] propertyNames = new String[]{"der_ds_name",                // dataset_type_name
                                                  "der_input_ds",               // src_dataset_type_name
                                                  "input_filenames",            // string
                                                  "when_to_translate",          // string, TC_Bool_Info_Cls 
                                                  "delete_after_translate",     // bool 
                                                  "input_ds_relation",          // item_revision_relation
                                                  "derived_from_ds_relation"};  // using relation

          // Loads every field of the row in one call before the getters below read them.
          SoaHelper.getProperties(irdcRenderControlObj, propertyNames);

          // Get Derived Dataset Type (name)
          DatasetType derTypeObj = irdcRenderControlObj.get_der_ds_name();
          String derTypeName = "";
          if (derTypeObj != null)
          {
            String[] propertyNameStr = new String[] { "datasettype_name" };                      
            SoaHelper.getProperties(derTypeObj, propertyNameStr);
            derTypeName = derTypeObj.get_datasettype_name();
          }
          
          // Get Source Dataset Type (name) from the Renderer Control Object
          DatasetType srcTypeObj = irdcRenderControlObj.get_der_input_ds();
          String srcTypeName = "";
          if (srcTypeObj != null)
          {
            String[] propertyNameStr = new String[] { "datasettype_name" };               
            SoaHelper.getProperties(srcTypeObj, propertyNameStr);
             srcTypeName = srcTypeObj.get_datasettype_name();
          }  
          
          // match dataset name filter
          String srcDatasetFilter = irdcRenderControlObj.get_input_filenames();
          
          // Get Translation option (when to translate)
          String whenToTranslateOption = irdcRenderControlObj.get_when_to_translate();
          
          // Delete source after translation flag
          boolean delSrcAfterTrans = irdcRenderControlObj.get_delete_after_translate();
           
          // Item Revision relation Property (Relation name): input_ds_relation 
          String[] propertyNameItemRevisionRel = new String[] {"type_name"};                
          SoaHelper.getProperties(irdcRenderControlObj.get_input_ds_relation(), propertyNameItemRevisionRel);
          ImanType srcRelation = irdcRenderControlObj.get_input_ds_relation();
          String itemRevRelName = "";                   
          if (srcRelation != null)
          {
              itemRevRelName = srcRelation.get_type_name();
          }
          
          // Derived From Relation (Relation name): derived_from_ds_relation
          propertyNameItemRevisionRel = new String[] {"type_name"};                    
          SoaHelper.getProperties(irdcRenderControlObj.get_derived_from_ds_relation(), propertyNameItemRevisionRel);
          ImanType derRelation = irdcRenderControlObj.get_derived_from_ds_relation();
          String derivedFrom_Dataset_RelName = "";
          if (derRelation != null)
          {
              derivedFrom_Dataset_RelName  = derRelation.get_type_name();                   
          }
          
          m_zTaskLogger.debug("Special Render Control: irdc_src_ds_typename=" + srcTypeName + " , irdc_der_ds_typename=" + derTypeName);   
          
          // Picks the available configuration with the highest sort order for this pair. Rows
          // without one are skipped, so they never produce a rule.
          DispatcherServiceConfig dispatcherServiceConfig = getAvailableTranslationService(srcTypeName, derTypeName);
          if (dispatcherServiceConfig != null)
          {
              // Advanced Rendering Control record.
              m_zTaskLogger.trace("Initialize Special RenderControlInfo itemRev_SrcDataset_RelName = " + itemRevRelName + " derFrom_Dataset_RelName = " + derivedFrom_Dataset_RelName, 0);
              // The fourth argument is the relation that shouldDatasetBeTranslated compares with
              // the dataset's own relation. The empty fifth argument lets
              // addDatasetToInputFileForTranslation fall back to the configuration's item revision
              // relation.
              RenderControlInfo renderControlInfo = new RenderControlInfo(srcDatasetFilter, whenToTranslateOption, delSrcAfterTrans, itemRevRelName, "", derivedFrom_Dataset_RelName, dispatcherServiceConfig); 
              List<RenderControlInfo> renderControlInfos = null;      
              // In process of determining What should be translated...
              srcDsTransInfo = m_derivedDsTypeNameToGenerate.get(derTypeName); 
              renderControlInfos = null;
              if (srcDsTransInfo == null) 
              {
                srcDsTransInfo = new SrcDatasetTransInfo();
                // Brand new save of input dataset information
                renderControlInfos = new ArrayList<RenderControlInfo>();
                renderControlInfos.add(renderControlInfo);
                m_zTaskLogger.debug("   Create/Add input dataset: " + srcTypeName);
                srcDsTransInfo.addSrcDatasetInfo(srcTypeName, renderControlInfos);
              }
              else
              {              
                  // The source type is already known for this derived type, so the list is fetched
                  // to append to rather than replaced.
                  renderControlInfos = srcDsTransInfo.getSrcDatasetInfo(srcTypeName); 
                  if (renderControlInfos != null)
                  {
                      // We have existing input dataset list
                      renderControlInfos.add(renderControlInfo);
                      m_zTaskLogger.debug("   Add existing input dataset: " + srcTypeName);
                  }
                  else
                  {
                      // Dataset Translation Information structure exists, but this is first
                      // time to add dataset.
                      renderControlInfos = new ArrayList<RenderControlInfo>();
                      renderControlInfos.add(renderControlInfo);
                      m_zTaskLogger.debug("   Add input dataset: " + srcTypeName);
                      srcDsTransInfo.addSrcDatasetInfo(srcTypeName, renderControlInfos);                    
                  }
              }
              if (m_zTaskLogger.isTraceEnabled())
              {
                  List<RenderControlInfo> renderList = srcDsTransInfo.getSrcDatasetInfo(srcTypeName);
                  Iterator<RenderControlInfo> iterator = renderList.iterator(); 
                  while (iterator.hasNext()) 
                  {                                
                      RenderControlInfo value = iterator.next();    
                      m_zTaskLogger.trace(" ** SrcDSType: " + srcTypeName + ", ItemRevRel=" + value.getItemRev_SrcDataset_RelName(), 0);
                      
                  }                    
              }
              // Putting the same object again for an existing derived type is harmless; it only
              // replaces the value with itself.
              if (srcDsTransInfo != null && srcDsTransInfo.size() > 0)
              {
                  m_zTaskLogger.debug("   Add derived dataset: " + derTypeName);
                  m_derivedDsTypeNameToGenerate.put(derTypeName, srcDsTransInfo);
              }
            
          }
          else
          {
              m_zTaskLogger.debug("*** SKIP, no DispatcherServiceConfig found for translating " + srcTypeName + " to " + derTypeName);
          }
         }  // End for processing all entries in special render control table
         m_zTaskLogger.debug(" +++++  DONE processing special render control table.");
      }    
      /**
       * ********************************************************************************************
       * 
       * No Special Render Control Table entries exist. Therefore, find all IRDC source dataset types. If
       * the source dataset type attached to the Item Revision matches IRDC source dataset type, then
       * determine if there is a Dispatcher Service Configuration entry for the matching source dataset types, 
       * and IRDC derived dataset types.
       * 
       * ********************************************************************************************
       * 
     */                     
      else 
      {     
         
    // List of existing dataset objects attached to the Item Revision and their relation         
   if (m_datasetObjs == null || m_datasetObjs.length == 0)
   {
      String tmpMsg = m_Registry.getString("TaskPrep.noDatasetAttached");
      m_zTaskLogger.info(tmpMsg);
      return result;
   }
   
   // Collects the distinct type names of the attached datasets. Datasets without a type name are
   // skipped.
   Set<String> srcDsTypeNames = new HashSet<String>();   
   for (SrcDatasetInfo datasetInfo : m_datasetObjs)
   {                   
      // get the name of source Dataset type (object type)
      String[] propertyNameObjType = new String[] {"object_type"};
      SoaHelper.getProperties(datasetInfo.getM_datasetObj(), propertyNameObjType);
      String dsTypeName =  datasetInfo.getM_datasetObj().get_object_type();
      // An empty type cannot match any IRDC source type, so the dataset is left out of the
      // comparison.
      if (dsTypeName == null || dsTypeName.length() <= 0)
      {
         continue;
      }
      
      // save unique source dataset type names attached to the primary item revision. Only use matching naming
      // entries from the IRDC data set up. 
      m_zTaskLogger.debug("Save source dsTypeName " + dsTypeName);
      srcDsTypeNames.add(dsTypeName);
   }
   
   // No typed datasets means nothing to translate for this revision.
   if (srcDsTypeNames == null || srcDsTypeNames.size() <= 0)
   {
      String tmpMsg = m_Registry.getString("TaskPrep.noDatasetAttached");
      m_zTaskLogger.info(tmpMsg);
      return result;
   }
         
   if (irdcSrcDataSetObjs.length <= 0)
   {
      String tmpMsg = m_Registry.getString(" TaskPrep.noIRDCSourceDataset");
      m_zTaskLogger.info(tmpMsg);
      return result;
   }      
   
   // compare the source dataset types set up in IRDC Source_Dataset_Type property array with the 
   // source dataset type attached to the primary item revision
   Set<String> inputDsTypeNames = new HashSet<String>();
   // List of source dataset types attached to the primary item revision
   Iterator<String> iterator = srcDsTypeNames.iterator(); 
   // Builds the intersection of attached types and IRDC source types, ignoring case but keeping
   // the attached dataset's spelling. For example, attached {Word, Excel} with IRDC source {WORD}
   // gives {Word}.
   while(iterator.hasNext())
   {
      String tgtDsTypeName = iterator.next();
      if (tgtDsTypeName == null || tgtDsTypeName.length() == 0) 
      {
    	  continue;
      }
      // The IRDC Source Dataset names to use
      for (SourceObj irdcSrdDataSetObj : irdcSrcDataSetObjs)
      {
         // Get IRDC Source Dataset Name
         String[] propertyNames = new String[]{"src_dataset_type_name" };    
         SoaHelper.getProperties(irdcSrdDataSetObj, propertyNames);
         String[] propertyNameStr = new String[] { "datasettype_name" };                 
         SoaHelper.getProperties(irdcSrdDataSetObj.get_src_dataset_type_name(), propertyNameStr);
         String irdcDsName = irdcSrdDataSetObj.get_src_dataset_type_name().get_datasettype_name();
         
         // Compare if equal and save for later.
         m_zTaskLogger.debug(" Compare src DatasetType " + tgtDsTypeName + " with IRDC src DatasetType " + irdcDsName);
         // One match is enough; the break stops further comparisons for this attached type.
         if (tgtDsTypeName.equalsIgnoreCase(irdcDsName))
         {
            m_zTaskLogger.debug("   Common IRDC Source DatasetType: " + irdcDsName);
            inputDsTypeNames.add(tgtDsTypeName);
            // Have the same source dataset type name, now use it to set rendering information
            break;
         }
      }
   }
   
   if (inputDsTypeNames == null || inputDsTypeNames.size() <= 0)
   {
      m_zTaskLogger.error("   Not found any common IRDC and Source DatasetType, nothing to translate.");
      return false;
   }
   
   // Dataset Translation Information saves list of source datasets for a derived dataset
   m_zTaskLogger.debug("   Common IRDC Source DatasetType count is " + inputDsTypeNames.size());
   // For each derived dataset type defined by IRDC, build the list of input attached 
   // source datasets to be translated.
   for (DerivedObj irdcDerDataSetObj : irdcDerDataSetObjs)
   {                         
      // A fresh entry per derived type. In this path each derived type ends up with exactly one
      // source type at most.
      SrcDatasetTransInfo srcDatasetTransInfo = new SrcDatasetTransInfo();
      String[] propertyNames = new String[]{"der_dataset_type_name","item_revision_relation"};    
      SoaHelper.getProperties(irdcDerDataSetObj, propertyNames);
      String[] propertyNameStr = new String[] { "datasettype_name" };                 
      SoaHelper.getProperties(irdcDerDataSetObj.get_der_dataset_type_name(), propertyNameStr);
      String derTypeName = irdcDerDataSetObj.get_der_dataset_type_name().get_datasettype_name();
      
      /**
      * For generated Dataset type, find the highest sort order of all the input Dataset type for which
      * there is dispatcher service configuration available to translate from dataset type to 
      * generated Dataset type
      */            
      RenderControlInfo renderCtrlInfoMatches = null;
      // Starts at -1 so any sort order of 0 or more beats it. For example, with Word scored 10 and
      // Excel scored 20 for PDF, Excel becomes the only source for PDF. On equal scores the first
      // type in HashSet order is kept.
      int maxSortOrder = -1;
      String srcTypeForHighestSortOrder = ""; 
      
      iterator = inputDsTypeNames.iterator(); 
      m_zTaskLogger.debug("  Find Highest Sort Order of Source DatasetType for IRDC Derived DatasetType: " + derTypeName);
      while(iterator.hasNext())
      {
         String srcDsTypeName= iterator.next();
         if (srcDsTypeName == null || srcDsTypeName.length() == 0)
         {
            continue;
         }                              
         // Uses the same highest-sort selection as the render control branch. The score compared
         // below is the one from the configuration it returns.
         DispatcherServiceConfig dispatcherServiceConfig = getAvailableTranslationService(srcDsTypeName, derTypeName);
         if (dispatcherServiceConfig != null)
         {
            int sortOrder = dispatcherServiceConfig.get_sort_order();
            m_zTaskLogger.debug("    Source DatasetType: " + srcDsTypeName + " Sort Order " + sortOrder);
            // A strict comparison, so a later type with an equal score does not replace the
            // earlier one.
            if (sortOrder > maxSortOrder)
            {
               // Save highest sort order found so far
               maxSortOrder = sortOrder;  
               srcTypeForHighestSortOrder = srcDsTypeName;
               
               String[] propertyNameItemRev = new String[]{"type_name"};                        
               SoaHelper.getProperties(irdcDerDataSetObj.get_item_revision_relation(), propertyNameItemRev);  
               String itemRevRelName = "";
               
               // Derived Dataset relation from IRDC derived dataset table, item_revision_relation 
               ImanType irdcIrRelationObj = irdcDerDataSetObj.get_item_revision_relation();   
               if (irdcIrRelationObj == null) 
               {
                  m_zTaskLogger.debug("  der_ds_typenameObj item_revision_relation is null, set to Empty string");   
               }
               else
               {
                  itemRevRelName = irdcIrRelationObj.get_type_name();
               }  
               // Empty filter, option and source relation make this rule match the chosen type
               // under any relation. The derived table's item revision relation is carried as the
               // fifth argument.
               renderCtrlInfoMatches = new RenderControlInfo("", "", false, "", itemRevRelName, "", dispatcherServiceConfig);                                       
            }
         }
         else
         {
            m_zTaskLogger.debug("*** SKIPPED because no available DispatcherServiceConfig found for translate source dataset: " + srcDsTypeName + 
                            " TO derived dataset " + derTypeName);
         }
      }                      
             
      // A derived type with no usable configuration for any common source type is not added to the
      // map.
      if (renderCtrlInfoMatches != null)
      {
         // Now can add to render map for processing.    
         List<RenderControlInfo> renderControlInfos = new ArrayList<RenderControlInfo>();
         renderControlInfos.add(renderCtrlInfoMatches);
         m_zTaskLogger.debug("   Add input dataset: " + srcTypeForHighestSortOrder);
         srcDatasetTransInfo.addSrcDatasetInfo(srcTypeForHighestSortOrder, renderControlInfos);                    
         
         if (srcDatasetTransInfo.size() > 0)
         {
            m_derivedDsTypeNameToGenerate.put(derTypeName, srcDatasetTransInfo);
         }
      }

   }
 }  // end for scenario where special render control table is not set

   // Can be empty even after the checks above, for example when every render control row lacked a
   // configuration.
   if (m_derivedDsTypeNameToGenerate.size() == 0)
   {
      m_zTaskLogger.error("m_derivedDsTypeNameToGenerate size is 0, nothing to translate.");
      return result;
   }
      
   // Computed after the map is built and stored in the naming field, which
   // getGenerateDerivedDSName reads for every dataset of this revision.
   Map<String, String> derDatasetNameMap = generateDerivedDSNames(itemRev);
   setDerDatasetNames(derDatasetNameMap);
   
   // Specified derived dataset name
   if (m_zTaskLogger.isDebugEnabled())
    {                  
      // Debug-only dump of the naming rules and of which source types feed each derived type; it
      // does not change state.
      Iterator<Map.Entry<String, String>> iterator1 = getDerDatasetNames().entrySet().iterator(); 
      while(iterator1.hasNext()) 
      {
          m_zTaskLogger.debug( "----  Derived Dataset Naming Rule ----");
          Map.Entry<String, String> pairs = iterator1.next();
          String derType = pairs.getKey();
          String gendsName = pairs.getValue();   
          m_zTaskLogger.debug( "  For " + derType + " , use name: " + gendsName);
          m_zTaskLogger.debug( "--------------------------------------");
      }   
      Iterator<Map.Entry<String, SrcDatasetTransInfo>> iterator2 = m_derivedDsTypeNameToGenerate.entrySet().iterator(); 
      while(iterator2.hasNext()) 
      {
         Map.Entry<String, SrcDatasetTransInfo> pairs1 = iterator2.next();
         String derTypeName = pairs1.getKey();
         m_zTaskLogger.debug( "----  Generate DatasetType " +  derTypeName  + " ----");
         SrcDatasetTransInfo srcDatsetTransInfo = pairs1.getValue();
         Map<String, List<RenderControlInfo>> srcDatasetTransInfoMap = srcDatsetTransInfo.getsrcDatasetTransInfo();
         m_zTaskLogger.debug( "  For Source :" );
         Iterator<Map.Entry<String, List<RenderControlInfo>>> iterator3 = srcDatasetTransInfoMap.entrySet().iterator(); 
         while(iterator3.hasNext()) 
         {
            Map.Entry<String, List<RenderControlInfo>> pairs2 = iterator3.next();
            String srcDsType = pairs2.getKey();
            m_zTaskLogger.debug( "        DatasetType: " + srcDsType);
         }
         m_zTaskLogger.debug( "--------------------------------------");

      }   
    }   
    m_zTaskLogger.debug("Exiting determineWhatToTranslate");
    // Reaching here means at least one derived type has a source rule.
    return true;
 }

 
 /**
  * Find the available Dispatcher Service Configuration with the highest sort order
  * for translating the source DatasetType to the derived DatasetType.
  *    
  * @param srcDsTypeName source DatasetType name
  * @param derTypeName derived DatasetType name
  * 
  * @return the matching DispatcherServiceConfig, or null if none is available
  */
 private DispatcherServiceConfig getAvailableTranslationService(String srcDsTypeName, String derTypeName) throws Exception
 {
    // A configuration qualifies only when its source type name and derived type name match,
    // ignoring case, and it is marked available. Among those, the highest sort order wins and the
    // first seen wins ties. The method returns null when none qualifies; foundTranslationService
    // affects only the log.
    DispatcherServiceConfig dispatcherServiceConfig = null;
    int maxSortOrder = -1;
    boolean foundTranslationService = false;
    m_zTaskLogger.debug("Entering getDispSvcConfig");

    // Scans every loaded configuration on each call, so this lookup runs once for every type pair
    // examined.
    for (DispatcherServiceConfig disSvcConfig : m_DspSvcConfigs)
    {                  
       if (disSvcConfig == null)
       {
          m_zTaskLogger.warn("DispatcherServiceConfig is null");
          continue;
       }
       
       // one of the dispatcher service configurations match the input configuration
       String[] propertyNameDispSvcConfig = new String[] {"name", "dispatcher_svc_available", "sort_order" };             
       // Loads the configuration's own fields first, then the type name on each related
       // DatasetType, before the comparisons below read them.
       SoaHelper.getProperties(disSvcConfig, propertyNameDispSvcConfig);
       String[] propertyNameDispSvcConfigSrcDsType = new String[] { "datasettype_name" };                               
       SoaHelper.getProperties(disSvcConfig.get_src_dataset_type_name(), propertyNameDispSvcConfigSrcDsType);
       String[] propertyNameDispSvcConfigerDsType = new String[] { "datasettype_name" };          
       SoaHelper.getProperties(disSvcConfig.get_der_dataset_type_name(), propertyNameDispSvcConfigerDsType);
       
       boolean sourceMatchs = disSvcConfig.get_src_dataset_type_name().get_datasettype_name().equalsIgnoreCase(srcDsTypeName);
       boolean derivedMatchs = disSvcConfig.get_der_dataset_type_name().get_datasettype_name().equalsIgnoreCase(derTypeName);
       boolean available = disSvcConfig.get_dispatcher_svc_available();
       
       // For example, configurations Word to PDF (available, sort 5) and Word to PDF (unavailable,
       // sort 9) yield the sort-5 one, because availability is checked before the score.
       if (sourceMatchs && derivedMatchs && available)
       {
          foundTranslationService = true;
          
          int sortOrder = disSvcConfig.get_sort_order();
          String dspName = disSvcConfig.get_name();
          m_zTaskLogger.debug("     DspCfg name: " + dspName + " , Src DSType: " + srcDsTypeName + 
                              " , Der DSType: " + derTypeName + " , Sort Order " + sortOrder);
          
          // Because the start value is -1, a qualifying configuration with a negative sort order
          // is never chosen, and the method then returns null.
          if (sortOrder > maxSortOrder)
          {
             maxSortOrder = sortOrder;
             dispatcherServiceConfig = disSvcConfig;
          }                                       
       }
    }      
    // Both conditions hold together or not at all, so this only guards the log line.
    if (foundTranslationService == true && dispatcherServiceConfig != null)
   {
    m_zTaskLogger.debug("Found DispatcherServiceConfig to use for translation: " + dispatcherServiceConfig.get_name());
   }
    m_zTaskLogger.debug("Exiting getDispSvcConfig");
    return dispatcherServiceConfig;
 }
       
   /**
    * Returns true only when the revision has an IRDC with non-empty source and derived tables and
    * at least one dataset attached through the IRDC relations. On the way it sets m_irdc and
    * m_datasetObjs for the later steps.
    */
   private boolean validateItemRevForTranslation(ItemRevision itemRev) throws Exception
 {
    boolean result = false;
    m_zTaskLogger.debug("Entering validateItemRevForTranslation");
    // Refreshes the revision first so the IRDC lookup and the properties read below reflect
    // current server data.
    SoaHelper.refresh(itemRev);
    
    // An IRDC that cannot be found makes the revision ineligible; it is logged as an error and
    // skipped.
    m_irdc = m_RenderUtil.getIRDC(itemRev);
    if (m_irdc == null)
    {
        m_zTaskLogger.error(m_Registry.getString("TaskPrep.noIRDC"));
        return result;               
    }
    
    String[] propertyNameItemRev = new String[]{"object_string"};       
    SoaHelper.getProperties(itemRev, propertyNameItemRev);     
    m_zTaskLogger.debug("    ItemRev:" + itemRev.get_object_string()); 
    
    String irdcName = m_irdc.get_name();
    String tmpMsg = m_Registry.getString("TaskPrep.itemRevIRDC");
    tmpMsg = tmpMsg + irdcName;
    m_zTaskLogger.info(tmpMsg);     
    
    /**
     * check to see there is souece dataset names has at least one item
     */
    SourceObj[] irdcSrcDataSetObjs = m_irdc.get_src_dataset_type_names();
    // An empty source table rejects the revision here, before any dataset lookup.
    if (irdcSrcDataSetObjs.length == 0)
    {
       m_zTaskLogger.error(m_Registry.getString("TaskPrep.noIRDCSourceDataset"));       
       return result;
    }
    
    /*
     * for debugging only: There is at least one src_ds_typename structure IRDC (Source DatasetType)
     */
    if (irdcSrcDataSetObjs[0] != null)
    {
        // These reads feed only the debug line. The checks that matter are the array lengths.
        String[] propertyNameStr = new String[] { "src_dataset_type_name" };                
        SoaHelper.getProperties(irdcSrcDataSetObjs[0], propertyNameStr);
        
        String[] propertyNameDatasetTypeName = new String[] { "datasettype_name" };                 
        SoaHelper.getProperties(irdcSrcDataSetObjs[0].get_src_dataset_type_name(), propertyNameDatasetTypeName);
        String srcTypeName = irdcSrcDataSetObjs[0].get_src_dataset_type_name().get_datasettype_name();        
        m_zTaskLogger.debug("    1st IRDC Source DatasetType: " + srcTypeName);     
    }
    else
    {
        m_zTaskLogger.debug("    1st IRDC Source DatasetType is null");            
    }
    
    /**
     * check to see there is derived dataset names has at least one item
     */
    DerivedObj[] irdcDerDataSetObjs= m_irdc.get_der_dataset_type_names();
    // The derived table must also be non-empty; the naming and matching logic later depends on it.
    if (irdcDerDataSetObjs.length == 0)
    {
        m_zTaskLogger.error(m_Registry.getString("TaskPrep.noIRDCDerivedDataset"));                     
        return result;
    }

    if (irdcDerDataSetObjs[0] != null)
    {
        String[] propertyNameStr = new String[] { "der_dataset_type_name" };                           
        SoaHelper.getProperties(irdcDerDataSetObjs[0], propertyNameStr);
        String[] propertyNameDatasetTypeName = new String[] { "datasettype_name" };                              
        SoaHelper.getProperties(irdcDerDataSetObjs[0].get_der_dataset_type_name(), propertyNameDatasetTypeName);
        String derivedTypeName = irdcDerDataSetObjs[0].get_der_dataset_type_name().get_datasettype_name();
        m_zTaskLogger.debug("    1st IRDC Derived DatasetType: " + derivedTypeName);    
    }
    else
    {
        m_zTaskLogger.debug("    1st IRDC Derived DatasetType is null");            
    }
    
    // Datasets related to this Item Revision using the IRDC Source Dataset names.      
    m_datasetObjs = getDatasetObjs(itemRev);
    // getDatasetObjs returns an empty array, never null, when nothing is attached. Either case
    // ends validation with false.
    if (m_datasetObjs == null || m_datasetObjs.length == 0)
    {
       tmpMsg = m_Registry.getString("TaskPrep.noDatasetAttached");
       tmpMsg = tmpMsg + "  : " + itemRev.get_object_string();
       m_zTaskLogger.info(tmpMsg);
       return result;
    }

    result = true;
    m_zTaskLogger.debug("Exiting validateItemRevForTranslation");
    return result;
 }

/**
 * Reports whether the shared source list already holds an entry for this dataset and output type.
 * Datasets are compared with ==, so a match needs the same Dataset object that was stored. Output
 * types compare ignoring case.
 */
private boolean isSrcDatasetAndDerivedDSTypeExist(Dataset srcDataset, String derivedDsType) 
{
     m_zTaskLogger.debug("Entering isSrcDatasetAndDerivedDSTypeExist");
     boolean isExist = false;
     List renderTranslationSourceList = m_RenderUtil.getRenderTranslationSourceList();
     if (renderTranslationSourceList != null && renderTranslationSourceList.size() > 0)
     {            
         for (Object object : renderTranslationSourceList)
         {  
             Dataset currSrcDataSet = null;                           
             String renderTransOutputType = "";
             TranslationInputData trs = (TranslationInputData) object;
             currSrcDataSet = trs.getSrcDataset();
             renderTransOutputType = trs.getOutputType();
             // For example, a dataset already queued for PDF is rejected a second time for PDF but
             // still accepted for JT.
             if (srcDataset == currSrcDataSet && derivedDsType.equalsIgnoreCase(renderTransOutputType))
             {
                 isExist = true;
                 m_zTaskLogger.debug("Found source dataset and derived DatasetType " + renderTransOutputType);
                 break;
             }
         }                        
     }
     if (isExist == false)
     {
         m_zTaskLogger.debug("Not found source dataset and derived DatasetType.");
     }
     m_zTaskLogger.debug("Exiting isSrcDatasetAndDerivedDSTypeExist");
     return isExist;    
}

/**
 * Add the source dataset to the task input file for translation.
 *
 * @param srcDataset: Dataset to translate
 * @param itemRevision: ItemRevision
 * @param renderCtrlInfo
 * @param itemRev_SrcDataset_RelName
 * @param pageType
 * @return boolean
 */

private boolean addDatasetToInputFileForTranslation(Dataset srcDataset, 
                                                   ItemRevision itemRevision, 
                                                   RenderControlInfo renderCtrlInfo, 
                                                   String itemRev_SrcDataset_RelName,
                                                   String pageType) throws Exception
{     
     m_zTaskLogger.debug("Enter addDatasetToInputFileForTranslation");
     // Stays false on every skip path. When the source is added it becomes the value returned by
     // addTranslationSource.
     boolean result = false;
     
     // Translation Service Details.
     DispatcherServiceConfig dispatcherServiceConfig = renderCtrlInfo.getDspSvcConfig();
     // Loads the configuration fields named in that constant list before the getters below read
     // the dispatcher name and named reference types.
     String[] propertyNameDspSvcConfig = RenderMgtTranslatorInfo.DSP_SVC_CONFIG_PROPERTIES;
     // object - (property names)
     SoaHelper.getProperties(dispatcherServiceConfig, propertyNameDspSvcConfig);
          
     String dispatcherName = dispatcherServiceConfig.get_dispatcher_svc_name();       
     m_zTaskLogger.debug("Use Dispatcher Service :" + dispatcherName);
     m_zTaskLogger.debug("   itemRev_SrcDataset_RelName = " + itemRev_SrcDataset_RelName);
     
     String generateDSDate = "";
     String watermarkFilePath = "";
     String watermarkFileName = "";
     String submitter = "";
     // Source Dataset details
     String srcNamedReference = dispatcherServiceConfig.get_src_dataset_named_ref();         
     m_zTaskLogger.debug("   dspsvcconfig_dataset_named_ref=" + srcNamedReference);

     m_zTaskLogger.debug("   SoaHelper.refresh(srcDataset)");

     // Refreshed so that the name, revision number and named reference list read next are current.
     SoaHelper.refresh(srcDataset);     
     // Get Source Dataset information: name, version and named reference name
     String[] propertyNameSrcDataset = new String[] { "object_name", "revision_number", "object_string", "ref_names" };     
     SoaHelper.getProperties(srcDataset, propertyNameSrcDataset);

     // 1. Source Dataset Name
     String srcDatasetName = srcDataset.get_object_name();
     m_zTaskLogger.debug("     srcDatasetName=" + srcDatasetName);
     // 2. Version of the Source Dataset
     int srcDatasetVersion = srcDataset.get_revision_number();
     m_zTaskLogger.debug("     object string=" + srcDataset.get_object_string() + ", Dataset version = " + srcDatasetVersion);
     
     // If there is no named reference, then there is no file to translate.
     String srcDatasetNamedReference = getNamedReference(srcDataset, srcNamedReference); 
     if (srcDatasetNamedReference == null || srcDatasetNamedReference.length() == 0)
     {               
           m_zTaskLogger.error("No dataset named reference of " + srcNamedReference);           
           m_zTaskLogger.error("Skip translation for source dataset " + srcDatasetName);                     
           return result;
     }
     
     // Get the relation name used to attach the named reference to the Dataset
     String srcDatasetNamedRefRelName = srcDatasetNamedReference;
     m_zTaskLogger.debug("     srcDatasetNamedRefRelName=" + srcDatasetNamedRefRelName); 
     
     /**
      * Find all the named reference attached to the relation
      */    
     ImanFile[] fmsFiles = dsHlpr.getNRFiles(srcDataset, srcDatasetNamedReference);
     // Only the first file of the named reference is used below; any other files are ignored.
     if (fmsFiles == null || fmsFiles.length == 0)
     {
           m_zTaskLogger.error("No named reference file found for " +  srcDataset.get_object_string()); 
           m_zTaskLogger.error("Skip translation for source dataset " + srcDatasetName);                     
           return result;           
     }
     
                
     // Derived dataset Type name and derived dataset relation
     String[] propertyNameDspSvdCfgDerDsTypeName = new String[] { "datasettype_name" };            
     SoaHelper.getProperties(dispatcherServiceConfig.get_der_dataset_type_name(), propertyNameDspSvdCfgDerDsTypeName);       
     // The derived dataset type name. It is used as the output type in every duplicate check and
     // naming lookup.
     String outputType = dispatcherServiceConfig.get_der_dataset_type_name().get_datasettype_name();  // PDF, JT, etc    
                  
     m_zTaskLogger.debug("   outputType=" + outputType);
     
     m_zTaskLogger.debug("Is Source Dataset " + srcDatasetName + " and Derived DatasetType " + outputType + " existed?");      
     // Prevents queuing the same dataset twice for one output type, for example when two item
     // revisions share it. This skip returns false.
     if (isSrcDatasetAndDerivedDSTypeExist(srcDataset, outputType) == true)
     {
         m_zTaskLogger.debug("Skip translation, for duplicated source dataset " + srcDatasetName + " and derived DatasetType " + outputType);
         return false;
     }    
     
     // Pre-loads the relation names on the configuration that the two fallback choices below may
     // read.
     String[] propertyNameDspSvcCfgDerFromDsRel = new String[] { "type_name" };     
     SoaHelper.getProperties(dispatcherServiceConfig.get_der_from_dataset_relation(), propertyNameDspSvcCfgDerFromDsRel);       
     
     // Item revision relation configured on the Dispatcher Service Configuration
     String[] propertyNameDspSvcCfgItemRevRelation = new String[] { "item_revision_relation" };            
     // Loads the item revision relation reference, then its type name, so the fallback at the
     // relation choice can use it.
     SoaHelper.getProperties(dispatcherServiceConfig, propertyNameDspSvcCfgItemRevRelation);              
     String[] propertyNameDspSvcCfgItemRevRelationName = new String[] { "type_name" };            
     SoaHelper.getProperties(dispatcherServiceConfig.get_item_revision_relation(), propertyNameDspSvcCfgItemRevRelationName);       
     
     /**
      * Source to derived generated Dataset utilize a relation.
      */
     String derivedFrom_Dataset_RelName = "";          
     /**
      * Derived From Dataset relation
      * 1) IRDC - using derived_from_ds_relation property.
      * 2) Non-IRDC - using der_from_dataset_relation from Dispacher Service Configuration
      */
     // If there is an derivedFromRelName on RenderCtrlInfo, then from IRDC, else use relation from dispatcher config.
     if (renderCtrlInfo.getDerFrom_Dataset_RelName() != null && renderCtrlInfo.getDerFrom_Dataset_RelName().length() > 0) 
     {     
         // USE RenderControlInfo
         derivedFrom_Dataset_RelName = renderCtrlInfo.getDerFrom_Dataset_RelName();
         m_zTaskLogger.debug("    Using Special Render Control Derived from Dataset relation " + derivedFrom_Dataset_RelName);                          
     }
     else if (dispatcherServiceConfig.get_der_from_dataset_relation() != null)
     {         
         // USE Dispatch Service Config
         derivedFrom_Dataset_RelName = dispatcherServiceConfig.get_der_from_dataset_relation().get_type_name();
         m_zTaskLogger.debug("    Using DispatcherServiceConfig Derived from Dataset relation " + derivedFrom_Dataset_RelName);                          
     }       
     // The rule's value wins, then the configuration's. If neither supplies one the relation stays
     // "", and that empty name is what findDerivedDataset searches with.
     m_zTaskLogger.debug("    Source and Derived Dataset relation = " + derivedFrom_Dataset_RelName);
          
     /**
      * Derived Dataset to Item Revision relation
      * 1) IRDC: USE irdc derived dataset, item_revision_relation
      * 2) Non-IRDC: USE Dispatcher Service Configuration, item_revision_relation
      */
     String derItemRev_DatasetRelName = "";       
     // Priority order is the rule's derived relation, then the configuration's relation, then
     // TC_Attaches. The result is what the derived dataset will be attached to the revision with.
     if (renderCtrlInfo.getM_itemRev_DerDataset_RelName() != null && renderCtrlInfo.getM_itemRev_DerDataset_RelName().length() > 0)
     {
         // USE RenderControlInfo property.
         derItemRev_DatasetRelName = renderCtrlInfo.getM_itemRev_DerDataset_RelName();
         m_zTaskLogger.debug("    Using IRDC Derived Dataset Item Revision relation = " + derItemRev_DatasetRelName);                                                                 
     }        
     else if (dispatcherServiceConfig.get_item_revision_relation() != null)
     {
         // USE Disp Svc Config property.
         derItemRev_DatasetRelName = dispatcherServiceConfig.get_item_revision_relation().get_type_name();
         m_zTaskLogger.debug("    Using DispatcherServiceConfig Item Revision relation = " + derItemRev_DatasetRelName);      
     }
     else
     {         
         // default system relation
         derItemRev_DatasetRelName = "TC_Attaches";
         m_zTaskLogger.debug("    Using default relation = " + derItemRev_DatasetRelName);
     }
     m_zTaskLogger.debug("    Item Revision and Derived Dataset relation = " + derItemRev_DatasetRelName);
     
     // Get derived Dataset named reference
     String derivedDatasetNamedRef = dispatcherServiceConfig.get_der_dataset_named_ref();
     // Get derived file name extension
     String derivedFileNameExtension = getDerivedFileNameExtension(outputType, derivedDatasetNamedRef);       
     // Only the first named reference file is read. Its original name drives both the staged file
     // name and the generated dataset name.
     ImanFile fmsFile = fmsFiles[0];
     String[] propertyNameImanFile = new String[] { "original_file_name", "file_size" };
     SoaHelper.getProperties(fmsFile, propertyNameImanFile);      
     
     // The staged file name is made unique by appending the dataset UID to the original file name.
     String originalFileName = fmsFile.get_original_file_name();
     m_zTaskLogger.debug("    Dataset named ref file - original_file_name: " + originalFileName);
     m_zTaskLogger.debug("      File size = " + fmsFile.get_file_size());
     String fileName = fmsFile.get_original_file_name();
     String fileNameNoExt = "";
     // Splits at the last dot. "report.v2.docx" gives "report.v2" and ".docx"; a name without a
     // dot keeps the whole name and an empty extension.
     int pos = fileName.lastIndexOf(".");
     // typically there is an extension.
     String fileNameExt = "";
     if (pos < 0)
     {
         fileNameNoExt = fileName;            
     }
     else
     {
         fileNameNoExt = fileName.substring(0, pos);
         fileNameExt = fileName.substring(pos);            
     }            
        
     m_zTaskLogger.debug(" Filename: " + fileName + ",FileNameNoExt=" + fileNameNoExt + " ,extension=" + fileNameExt);
     String sanitizedFileNameNoExt = "";
     // The character set to replace comes from the message bundle, so it can change without
     // touching this code.
     String badChars = m_Registry.getString("TaskPrep.BadChars");
     sanitizedFileNameNoExt = getSanitizedFilename(badChars, fileNameNoExt);  
     
     String fileNameSuffixMod = "";
     String dsUid = srcDataset.getUid();
     m_zTaskLogger.debug(" Sanitized dataset UID: " + dsUid);
     // A null result from the sanitizer makes the branch below use the unchanged text instead.
     String sanitizedUid = getSanitizedFilename(badChars, dsUid);
     // Initialize sanitized unique file name from known sanitzed fileNameNoExt and sanitzed dataset UID
     String sanitizedUniqueFileName = "";
     // The dataset UID is appended so that two datasets whose files share a name stage to
     // different files. For example, "spec.docx" from a dataset with UID "Q1" stages as
     // "specQ1.docx".
     if (sanitizedFileNameNoExt != null) // original fileNameNoExt was NOT sanitized.
     {
          // Used sanitized UID when available, otherwise just DS UID
          if (sanitizedUid != null)
          {
               sanitizedUniqueFileName = sanitizedFileNameNoExt + sanitizedUid + fileNameExt;    
          }
          else
          {
               sanitizedUniqueFileName = sanitizedFileNameNoExt + dsUid + fileNameExt;
          }                    
          m_zTaskLogger.debug("Sanitized unique file name = " + sanitizedUniqueFileName);
     }
     else // Already sanitized fileNameNoExt
     {
          // Used sanitized UID when available, otherwise just DS UID
          if (sanitizedUid != null)
          {
               sanitizedUniqueFileName = fileNameNoExt + sanitizedUid + fileNameExt;                    
          }
          else
          {
               sanitizedUniqueFileName = fileNameNoExt + dsUid + fileNameExt;
          }                              
          m_zTaskLogger.debug("Already sanitized  unique file name = " + sanitizedUniqueFileName);                
     }
     
    /**
     * If true, the output file extension is not appended to the derived dataset name
     */
    String dsNameBase = "";      
    // New Renderer IRDC naming rules take priority over Teamcenter generation ititial naming rules
        
    String derivedDatasetName = "";
    // When the preference is TRUE, an empty extension is passed, so "spec" stays "spec". Otherwise
    // ".pdf" is passed and the name becomes "spec.pdf", with any 3-digit counter placed before the
    // extension.
    if (m_szNoOutputExtDerivedDSName != null && m_szNoOutputExtDerivedDSName.length > 0
            && m_szNoOutputExtDerivedDSName[0].isEmpty() == false
            && m_szNoOutputExtDerivedDSName[0].equalsIgnoreCase(TRUE))
    {
        m_zTaskLogger.debug("Output file extension will not be append in the derived dataset name");
        derivedDatasetName = getGenerateDerivedDSName(outputType, fileName, srcDatasetName, "");              
    }
    else
    {
        m_zTaskLogger.debug("Output file extension " + derivedFileNameExtension + " will be appended in the derived dataset name");
        derivedDatasetName = getGenerateDerivedDSName(outputType, fileName, srcDatasetName, derivedFileNameExtension);                    
    }
    // Read before the skip checks. It is incremented only if the source is actually added.
    int countTransDS = getTransDSCount();

    boolean isSkipTransDS = false;
    // Search for an existing Derived Dataset related to the source dataset.
    DatasetType derivedDsTypeObj = dispatcherServiceConfig.get_der_dataset_type_name();
    // Searches for a dataset of the derived type already linked to the source through the chosen
    // derived-from relation. A hit changes what happens next from creating a new dataset to
    // updating or skipping.
    Dataset derivedDataset = findDerivedDataset(srcDataset, derivedFrom_Dataset_RelName, derivedDsTypeObj);
    if (derivedDataset != null)
    {            
        // Either release blocks updating an existing derived dataset. The revision is checked
        // first, and the dataset check runs only if the revision is not released.
        boolean isItemRevReleased = isItemRevReleased(itemRevision);
        boolean isDataSetReleased = isDatasetReleased(srcDataset); 
   	 
        if (isItemRevReleased)
        {
            String tmpMsg1 = m_Registry.getString("TaskPrep.ReleasedItemRevUpdateNotAllowed");
            tmpMsg1 = MessageFormat.format(tmpMsg1, itemRevision.get_object_string(), derivedDatasetName);
            m_zTaskLogger.info(tmpMsg1);
            isSkipTransDS = true;
            tmpMsg1 = m_Registry.getString("TaskPrep.SkipTranslation");
            tmpMsg1 = MessageFormat.format(tmpMsg1, srcDatasetName);
            m_zTaskLogger.info(tmpMsg1);
       }
       else
       {
           if (isDataSetReleased)
           {
               String tmpMsg1 = m_Registry.getString("TaskPrep.ReleasedDatasetUpdateNotAllowed");
               tmpMsg1 = MessageFormat.format(tmpMsg1, srcDatasetName, derivedDatasetName);
               m_zTaskLogger.info(tmpMsg1);
               isSkipTransDS = true;
               tmpMsg1 = m_Registry.getString("TaskPrep.SkipTranslation");
               tmpMsg1 = MessageFormat.format(tmpMsg1, srcDatasetName);                    
               m_zTaskLogger.info(tmpMsg1);
           }
       }            
       if (isSkipTransDS == false)
       {
           // With updates of existing data off, the source is translated again only when it was
           // modified after the derived dataset. With updates on, no date check runs and
           // translation proceeds.
           if (updateExistingVisData == false)
           {
               // Retrieve the Last Modified Date of the source and derived Datasets
               Calendar srcDatasetLastModifiedDate = srcDataset.get_last_mod_date();
               Calendar derivedDatasetLastModifiedDate = derivedDataset.get_last_mod_date();
               // A strict comparison: equal modification times count as up to date and lead to a
               // skip.
               if (srcDatasetLastModifiedDate.compareTo(derivedDatasetLastModifiedDate ) > 0)     
               {                    
                   // Source Dataset modify date later than Derived modify date, so overwrite current setting of updateExistingVisData
                   m_zTaskLogger.debug("Source Dataset Last Mod date = " + srcDatasetLastModifiedDate.getTime().toString() +
                                       " is later than Derived Datset Last Mod date = " + derivedDatasetLastModifiedDate.getTime().toString());
                   m_zTaskLogger.debug("  Override updateExistingVisData = true");
                   // The override holds for this dataset alone, which is translated because it is
                   // not skipped: the shared updateExistingVisData setting is left as it is, so
                   // later datasets and tasks still compare their dates.
               }
               else
               {
                   isSkipTransDS = true;
                   m_zTaskLogger.debug("Source Dataset Last Mod date = " + srcDatasetLastModifiedDate.getTime().toString() +
                                       " is NOT later than Derived Datset Last Mod date = " + derivedDatasetLastModifiedDate.getTime().toString() + " (skip translation).");                                                                
               }       
           }
       }            
       // Once a derived dataset exists its current name is used instead of the generated one. Both
       // the skip messages and the new source entry therefore refer to that name.
       derivedDatasetName = derivedDataset.get_object_name();
       m_zTaskLogger.debug("    Use existing derived dataset name: " + derivedDatasetName);            
    }

    // Skipping translation still makes sure the existing derived dataset hangs off this revision.
    // No source entry is added and the counter is unchanged.
    if (isSkipTransDS== true)
    {
       /**
        * Translation is skipped, but the existing derived dataset should still be related to the Item Revision
        */
        m_zTaskLogger.info("   *** Skip translation " + srcDatasetName + " , because derived dataset " + derivedDatasetName + " already existed.");     
        // Translation is skipped here, but the existing derived dataset must still end up related
        // to the Item Revision through derItemRev_DatasetRelName. findDataset returns null when
        // that relation is missing, and only then is the relation created.
        Dataset currentDataset = m_RendrMgtDatasetHelper.findDataset(itemRevision, derivedDataset, derivedDatasetName, derItemRev_DatasetRelName, derivedDsTypeObj.get_datasettype_name());
        if (currentDataset == null)
        {
            // the existing dataset is not related to the ItemRevision thru the given relation, relate it.
            boolean bypassSet = false; 
            try
            {                                                                                                        
                m_zTaskLogger.info("    Relate " + itemRevision.get_object_string() + " to derived dataset " + derivedDataset.get_object_string() + " using relation name " + derItemRev_DatasetRelName);                                                                
                // The flag records that bypass is on, so the catch block knows whether it must
                // turn it off again after a failed relation creation.
                bypassSet = true;
                m_RenderUtil.setBypass("true");                                
                SoaHelper.createRelation(itemRevision, derItemRev_DatasetRelName, derivedDataset);
                m_RenderUtil.setBypass("false");                               
                bypassSet = false; 
            } 
            catch (Throwable ex)
            {
                m_zTaskLogger.error(ex.getMessage());                            
                // Failures are logged but not rethrown; an unrelated derived dataset does not stop
                // the rest of the request.
                if (bypassSet == true)
                {
                    // Unset at least once if set.
                    try
                    {       
                        m_RenderUtil.setBypass("false");                                
                    } 
                    catch (Throwable bypassEx)
                    {
                        m_zTaskLogger.error(bypassEx.getMessage());                                
                    }                                                     
                }                            
            }          
        }
    }
    else
    {            
        /**
         * Stamp Name for this request.
         */
         String stampname = getStamp();
        /**
         * output property array: Currently not used.
         */
         String sourceoutputpropertyarray = "";
        
        /**
         * double check source to copy the downloaded source dataset name to target name
         */
        String fullPathFileName = m_StagingDir.getPath() + File.separator + sanitizedUniqueFileName;    			                
        // The same dataset can be added for several output types. When its unique file is already
        // staged, the download is skipped and the existing copy is reused.
        File stageFile = new File(fullPathFileName);
        File toStageFile = null;
        if (stageFile.exists() == false)
        {                     
            m_zTaskLogger.debug(" *** Download file " + fullPathFileName + " to staging directory " + m_StagingDir.getPath()); 
            // download fms file if the file does not exists.
            toStageFile = TranslationRequest.getFileToStaging(fmsFile, m_StagingDir.getPath());  
            // A failed download throws, which ends the whole prepareTask, unlike the skips above
            // that only return false.
            if (toStageFile == null)
            {
                String message = "Unable to download dataset file name " + fileName + " to staging dir " + m_StagingDir.getPath();
                m_zTaskLogger.error("*** RenderMgtTranslator addDatasetToInputFileForTranslation throwing: " + message);
                throw new Exception(message);
            }
            
            // New initial download of source dataset file, save sanitized version.
            File renamedFile= new File(m_StagingDir, sanitizedUniqueFileName);                        
            // Renames the downloaded file to the unique staged name that the source entry refers
            // to. A failed rename is only logged.
            if (toStageFile.renameTo(renamedFile))
            {
                m_zTaskLogger.debug("  Download dataset file name " + toStageFile.getName() + " to staging dir " + m_StagingDir.getPath() + " and RENAME to " + renamedFile.getName());
            }
            else
            {
                m_zTaskLogger.error("  Failed to rename from " + toStageFile.getName() + " to " + renamedFile.getName());
            }
        }
        else
        {
            m_zTaskLogger.debug("  Dataset file name " + fileName + " already download as " + sanitizedUniqueFileName);                
        }
        
         // Write out each translation request to user at info level.
         String itemRevName = itemRevision.get_object_name();
         // Reports the source dataset, file, revision, output type and dispatcher service at info
         // level for each submitted source.
         String msg = m_Registry.getString("TaskPrep.submitTranslation");
         msg = MessageFormat.format(msg, srcDatasetName, fileName, itemRevName, outputType, dispatcherName);
         m_zTaskLogger.info(msg);

        String outputFilenameWoExt = "";
        // The configuration's service arguments are passed through unchanged with the source
        // entry.
        DispatcherServiceArgument[] dispatcherServiceArgs = dispatcherServiceConfig.get_dispatcher_svc_arguments();
        // Output file name is the staged file name with the derived file extension
        outputFilenameWoExt= generateDerivedDSOutputFileName(sanitizedUniqueFileName, derivedFileNameExtension);

        // Init stamp itemRevsion uid to empty string.
        String stampItemRevUid = "";
        /**
         * Check if stamp is enabled for this item Revsion?
         */
        StampInfoListRndrType stampInfoListRndrType = this.m_dmRenderRootTask.getBusinessData().getStampInfoList();
        // The stamp UID stays "" unless stamping is enabled for this revision in the root task's
        // stamp list.
        if (m_renderStamp.isStampEnableForItemRevUid(itemRevision.getUid(), stampInfoListRndrType))
        {
           stampItemRevUid = itemRevision.getUid();
        }
         /**
          * Use the primary Object so we know TC related onwhich object when update file
          */
         result = m_RenderUtil.addTranslationSource(itemRevision, srcDataset, sanitizedUniqueFileName, dispatcherName, outputType, outputFilenameWoExt,
                                                               derItemRev_DatasetRelName, derivedFrom_Dataset_RelName, derivedDatasetNamedRef, stampname, sourceoutputpropertyarray,
                                                               stampItemRevUid, 
                        			                           renderCtrlInfo.isDelSrcAfterTrans(), 
                        			                           derivedDatasetName, 
                                                               itemRev_SrcDataset_RelName,
                        			                           dispatcherServiceArgs,
                                                               pageType,
                                                               srcDatasetName,
                                                               srcDatasetNamedRefRelName,
                                                               originalFileName,
                                                               "", true, true);
         // Counts the attempt even if addTranslationSource returned false.
         countTransDS++;
         setTransDSCount(countTransDS);
      }
      m_zTaskLogger.debug("Exit addDatasetToInputFileForTranslation");
      return result;
               
 }

 /**
  * Check whether a translation source with the same derived dataset name and derived DatasetType
  * has already been added.
  *   
  * @returns true if the derived dataset name is already used for the derived DatasetType
  *                              
  */
 private boolean isDerivedDatasetNameDuplicated(String derivedDsName, String derivedDsTypeName)
 {
     m_zTaskLogger.debug("Entering isDerivedDatasetNameDuplicated");
     boolean isExist = false;
     // Scans every queued source across all item revisions. Both the output type and the name
     // compare ignoring case, and an entry with a null name never matches.
     List renderTransSourceList =  m_RenderUtil.getRenderTranslationSourceList();
     if (renderTransSourceList != null && renderTransSourceList.size() > 0)
     {            
         for (Object object : renderTransSourceList)
         {  
             String currDerivedDsName = null;
             String renderTransOutputType = "";
             TranslationInputData trs = (TranslationInputData) object;
             currDerivedDsName = trs.getDerivedDatasetName();
             renderTransOutputType = trs.getOutputType();
             // For example, "spec.pdf" queued for PDF makes "SPEC.PDF" a duplicate for PDF but not
             // for JT.
             if (derivedDsTypeName.equalsIgnoreCase(renderTransOutputType) && derivedDsName.equalsIgnoreCase(currDerivedDsName))
             {
                 isExist = true;                
                 m_zTaskLogger.debug("Found duplicate derived dataset name : " + derivedDsName + " for derived DatasetType = " + renderTransOutputType);
                 break;  
             }
         }                        
     }
     m_zTaskLogger.debug("Exiting isDerivedDatasetNameDuplicated, duplicated = " + isExist);
     return isExist;
 }
 
 /**
  * 
  * Generate unique dataset name by append unique number at the end of the derived dataset name if there is duplicated name
  * 
  * Take the generated dataset name, search all derived dataset name for the primary objects, whenever there is a hit, 
  * increase the last generated number until cannot find the same name. 
  * 
  *                              
  */
 private String generateNonDuplicatedDerivedDatasetName(String derivedDataset, String derivedDsTypeName, String derivedFileNameExtension)
 {
     m_zTaskLogger.debug("Entering generateNonDuplicatedDerivedDatasetName");
     // Tries the plain name first, then inserts a 3-digit counter before the extension. Base
     // "spec" with ".pdf" gives "spec.pdf", and if that is taken "spec001.pdf", then
     // "spec002.pdf". Only names already in the queued source list are checked.
     String mFormat = "%03d";     
     boolean appendExt = false;
     String derivedDatasetNameWithDigit = derivedDataset;
     if (derivedFileNameExtension == null || derivedFileNameExtension.isEmpty())
     {
         appendExt = false;
     }
     else
     {
         appendExt = true;
         derivedDatasetNameWithDigit = derivedDataset + derivedFileNameExtension;
     }

    // A local counter for this name only, separate from m_countTransDSCount. The loop ends because
    // the queued list is finite.
    int countTransDS = 0;
    boolean isExist = true;
    while (isExist)
    {
        m_zTaskLogger.debug("Is the Derived Dataset Name: " + derivedDatasetNameWithDigit + " for the output type = " + derivedDsTypeName + " duplicated?");
        isExist = isDerivedDatasetNameDuplicated(derivedDatasetNameWithDigit, derivedDsTypeName);
        if (isExist)
        {
            countTransDS = countTransDS + 1;
            
            // Past 999 the format widens to four digits, for example "spec1000.pdf".
            String digit = String.format(mFormat, countTransDS);
            
            if (appendExt)
            {
                derivedDatasetNameWithDigit = derivedDataset + digit + derivedFileNameExtension;
            }
            else
            {
                derivedDatasetNameWithDigit = derivedDataset + digit;                
            }
            m_zTaskLogger.debug("Derived Dataset Name is duplicated, generate a new Derived Dataset Name: " + derivedDatasetNameWithDigit);
        }        
    }
    m_zTaskLogger.debug("Exiting generateNonDuplicatedDerivedDatasetName, derived dataset name = " + derivedDatasetNameWithDigit);
    return derivedDatasetNameWithDigit;
 }
 

/**
 * Returns the first Dataset related to the source through the given relation whose type name
 * equals the derived type, or null. The type comparison here is case-sensitive, unlike the other
 * name checks in this class.
 */
private Dataset findDerivedDataset(Dataset srcDataSet, String derivedTargetReletion, DatasetType derivedDsTypeObj) throws Exception
 {
     Dataset derivedDataSet = null;
     String srcDatasetName = srcDataSet.get_object_name(); 
     DataManagement.RelationAndTypesFilter2[] relationAndTypes = new DataManagement.RelationAndTypesFilter2[1];
     relationAndTypes[0] = new DataManagement.RelationAndTypesFilter2();
     // The relation name can be "" when neither the rule nor the configuration supplied one; it is
     // passed to the query as is.
     relationAndTypes[0].relationName = derivedTargetReletion;
     m_zTaskLogger.debug("Any derived dataset already related to source dataset " + srcDatasetName + " with relation name " + derivedTargetReletion + "?");   
     
     // Get the datasets related to the source dataset by a specific relation
     ModelObject[] relatedObjs = SoaHelper.getChildrenPrimary(srcDataSet, relationAndTypes);
     if (relatedObjs != null && relatedObjs.length > 0)
     {     
          ModelObject relObj = null;          
          for (int idx = 0; idx < relatedObjs.length; idx++)
          {
              relObj = relatedObjs[idx];
              if (relObj instanceof Dataset)
              {
                  m_zTaskLogger.debug("      Object found is an instance of dataset");                              
                    
                 String[] propertyNameDsType = new String[] { "dataset_type", "object_name"};
                 // getProperties returns the object with dataset_type and object_name loaded, and
                 // the result is cast back to Dataset.
                 Dataset derivedDS = (Dataset) SoaHelper.getProperties(relObj, propertyNameDsType);
                 
                 // Need to get the datasettype_name from DatasetType object
                 String derivedSdTypeName = ((DatasetType) SoaHelper.getProperties(derivedDS.get_dataset_type(), "datasettype_name")).get_datasettype_name();
                 String derivedDSName = derivedDS.get_object_name();                     
                 m_zTaskLogger.debug("      Is the found dataset type " + derivedSdTypeName + " match derived dataset type " + derivedDsTypeObj.get_datasettype_name() + "?");
                 // Non-matching related datasets, for example a JT when PDF is wanted, are skipped
                 // and the search goes on.
                 if (derivedSdTypeName.equals(derivedDsTypeObj.get_datasettype_name()))
                 {
                     m_zTaskLogger.debug("      Found derived dataset name: " + derivedDSName);
                     derivedDataSet = derivedDS;
                     break;
                 }                      
              }
          }
     }
     else
     {
           m_zTaskLogger.debug("    Not found derived dataset related to the source dataset");
     }
     
     return derivedDataSet;
 }

 /**
 * Get the Item Revision Relation used on the Item Revision and Source Dataset
 * (ItemRevision/ItemRevRelationName/Dataset)
 * 
 * @param srcDataset: Source Dataset
 * @param dsItemRevRelation: the item revision relation name used on the source Dataset-to-Item Revision relationship
 * @param srcDsTransInfo: The Source Dataset Information saved for translation
 * @returns the matching render control information, or null if this dataset should not be translated
 */
private RenderControlInfo shouldDatasetBeTranslated(Dataset srcDataset, String dsItemRevRelation, SrcDatasetTransInfo srcDsTransInfo) throws Exception
{
     m_zTaskLogger.debug("Entering shouldDatasetBeTranslated");
     // Initialize to no translation
     RenderControlInfo matchRenderCtrlInfo = null;
     /**
      * ItemRev to Dataset relation 
      */
     m_zTaskLogger.debug("  dsItemRevRelation=" + dsItemRevRelation);  
     
     // Parse the source dataset information to find matching translation relation information for this source dataset 
     String[] propertyNameDataset = new String[] { "object_type" };           
     // The dataset's type must equal a map key exactly, since HashMap keys are case-sensitive. In
     // the render control path the keys are IRDC type names; in the other path they are the
     // attached datasets' own type names.
     SoaHelper.getProperties(srcDataset, propertyNameDataset);
     String srcDsTypeName = srcDataset.get_object_type();
     Map<String, List<RenderControlInfo>> srcDsMap = srcDsTransInfo.getsrcDatasetTransInfo();
     m_zTaskLogger.debug(srcDsTypeName + " in the srcDsMap ?" );
     // A type with no entry for this derived type leaves the result null, so the dataset is not
     // submitted for it.
     if (srcDsMap.containsKey(srcDsTypeName))
     {
         List<RenderControlInfo> renderCtrlList = srcDsMap.get(srcDsTypeName);                  
         if (renderCtrlList == null)
         {
			 m_zTaskLogger.debug("RenderControlInfo DatasetType " + srcDsTypeName + " is  null");
			 return null;
		 }
         else
         {
             Iterator<RenderControlInfo> iterator = renderCtrlList.iterator(); 
             while (iterator.hasNext()) 
             {                                
                 RenderControlInfo renderCtrlInfo = iterator.next();   
				 if (renderCtrlInfo == null)
				 {
					 m_zTaskLogger.debug("RenderControlInfo DatasetType " + srcDsTypeName + " is  null");
					 continue;
				 }
				 
                 // Rules are tried in list order. The first rule with an empty relation, or with a
                 // relation equal to the dataset's own relation, ends the search.
                 String itemRev_SrcDataset_RelName = renderCtrlInfo.getItemRev_SrcDataset_RelName();
                 
                 if (itemRev_SrcDataset_RelName != null )
                 {
                	 m_zTaskLogger.debug(" ** SrcDSType: " + srcDsTypeName + ", ItemRevRel=" + itemRev_SrcDataset_RelName); 
         		 }
                 else
                 {
                	 m_zTaskLogger.debug(" ** SrcDSType: " + srcDsTypeName); 
                 }                 
                 
                 // If item revision and Dataset relation is empty, then assume IRDC relation not specified and just return.
                 if (itemRev_SrcDataset_RelName == null || itemRev_SrcDataset_RelName.isEmpty())
                 {
                	 matchRenderCtrlInfo = renderCtrlInfo;
                     m_zTaskLogger.debug(" Not SpecialRenderControl, Translate DatasetType: " + srcDsTypeName);
                     break;
                 }
                 
                 m_zTaskLogger.debug("SpecialRenderControl, ItemRevRel=" + dsItemRevRelation + " matches " + itemRev_SrcDataset_RelName + " ?");
                 
                 // The dataset's relation comes from getDatasetObjs and is never empty there. For
                 // example, with rules for IMAN_specification then TC_Attaches, a dataset attached
                 // by TC_Attaches skips the first rule.
                 if (dsItemRevRelation.equalsIgnoreCase(itemRev_SrcDataset_RelName))
                 {
                     m_zTaskLogger.debug("ItemRevRel matches : " + itemRev_SrcDataset_RelName);
                     // Relation name matches. compare naming filters.
                     String srcDatsetFilterName = renderCtrlInfo.getSrcDatsetNameFilter();
                     if (srcDatsetFilterName != null && srcDatsetFilterName.length() > 0)
                     {
                         String[] propertyNameObjName = new String[] { "object_name" };  
                         SoaHelper.getProperties(srcDataset, propertyNameObjName);                     
                         String currentDsName = srcDataset.get_object_name();
                         m_zTaskLogger.debug(currentDsName + " matches name filter " + srcDatsetFilterName + " ?");             
                         // The filter "*" matches every name. Any other value is a wildcard
                         // pattern, each "*" standing for any text, and must match the entire
                         // dataset name. A name that does not match leaves the result null, yet the
                         // search still stops because the relation already matched.
                         if (srcDatsetFilterName.equalsIgnoreCase("*") || currentDsName.matches("\\Q" + srcDatsetFilterName.replace("*", "\\E.*\\Q") + "\\E"))
                         {
                             matchRenderCtrlInfo = renderCtrlInfo;
                             m_zTaskLogger.debug("   Yes, translate " + currentDsName + " , DatasetType = " + srcDsTypeName);
                         }
                     }
                     else
                     {
                        matchRenderCtrlInfo = renderCtrlInfo;
                        m_zTaskLogger.debug("Translate DatasetType: " + srcDsTypeName);
                     }
                     if (matchRenderCtrlInfo != null)
                     {
                         m_zTaskLogger.debug("  DerFrom_Dataset_RelName=" + matchRenderCtrlInfo.getDerFrom_Dataset_RelName());
                     }
                     // Relation matched, stop searching.
                     break;
                 }
                 else
                 {
                     m_zTaskLogger.trace("Search again, dataset ItemRevRel=" + dsItemRevRelation + 
                            " not matches SpecialRenderControl relation=" + itemRev_SrcDataset_RelName, 0);
                     
                 }
             } 
         }
     }
     if (matchRenderCtrlInfo == null)
     {
         m_zTaskLogger.debug("RenderControlInfo DatasetType " + srcDsTypeName +" not found.");
     }
     
     m_zTaskLogger.debug("Exiting shouldDatasetBeTranslated");
     return matchRenderCtrlInfo;
}

/**
 * Always returns "", so every source entry carries an empty stamp name.
 */
private String getStamp() throws Exception
{
    return "";  
}

/**
 * Retrieve Dataset objects related to the Item Revision using the IRDC relations
 * 
 * @param itemRevision
 * @return SrcDatasetInfo[]
 * 
 * @throws Exception
 * 
 */
private SrcDatasetInfo[] getDatasetObjs(ItemRevision itemRevision) throws Exception
{
    m_zTaskLogger.debug("Entering getDatasetObjs");
    
    // Relation names come from the IRDC tables. Each distinct relation is queried once, and every
    // dataset found is paired with that relation.
    Set<String> itemRev_SrcDataset_RelNames = this.getitemRev_SrcDataset_RelNames(itemRevision); 
    
    List<SrcDatasetInfo> dsObjs = new ArrayList<SrcDatasetInfo>();
    Iterator<String> iterator = itemRev_SrcDataset_RelNames.iterator(); 
    while(iterator.hasNext()) 
    {
        String itemRevRelName = iterator.next();
        // Skipped defensively. getitemRev_SrcDataset_RelNames replaces empty names with
        // TC_Attaches, so this case does not arise from it.
        if (itemRevRelName == null || itemRevRelName.isEmpty())
        {            
            m_zTaskLogger.error("No relation name specified for ItemRevision and Source Dataset");
            continue;
        }        
        // Get the dataset related to an item revision by a specific relation
        SoaHelper.getProperties(itemRevision, itemRevRelName);
        DataManagement.RelationAndTypesFilter2[] relationAndTypes = new DataManagement.RelationAndTypesFilter2[1];
        relationAndTypes[0] = new DataManagement.RelationAndTypesFilter2();
        relationAndTypes[0].relationName = itemRevRelName;
        // A dataset attached through two of the listed relations appears twice, once per relation,
        // and each copy can match a different rule.
        ModelObject[] dsObjects = SoaHelper.getChildrenPrimary(itemRevision, relationAndTypes);
        if (dsObjects == null || dsObjects.length == 0)
        {           
            m_zTaskLogger.debug("Not found objects related (" + itemRevRelName + ") to Item Revision");
            continue;
        }
        
        m_zTaskLogger.debug("  Item Revision related (" + itemRevRelName + ") objects count = " + dsObjects.length);  
                               
        for (ModelObject  dsObject : dsObjects)
        {
            // Only Dataset objects are collected; other related objects are ignored.
            if (dsObject instanceof Dataset)
            {                
                SrcDatasetInfo dsInfo = new SrcDatasetInfo();
                dsInfo.setM_datasetObj((Dataset)dsObject);
                dsInfo.setM_ItemRevRelation(itemRevRelName);
                m_zTaskLogger.debug("  Save Dataset, Item Revision relation " + itemRevRelName);                                                
                // Exact, case-sensitive comparison. The page type is looked up only for datasets
                // reached through that relation.
                if (itemRevRelName.compareTo(FND0_DOC_PAGE_TYPE_REL) == 0)
                {
                	String pageType = this.getPageType(itemRevision, (Dataset)dsObject);
                    m_zTaskLogger.debug("  Save Dataset, Page Type=" + pageType);                                                                    
                    dsInfo.fnd0PageType=pageType;
                }
                
                dsObjs.add(dsInfo);               
            }
        }        
    }
    if (dsObjs.size() == 0)
    {
        m_zTaskLogger.error("*** No datatsets objects found for Item Revision");
    }

    // An empty list gives a zero-length array, which validateItemRevForTranslation treats like no
    // datasets.
    SrcDatasetInfo[] objArray = new SrcDatasetInfo[dsObjs.size()];
    dsObjs.toArray(objArray);               
    m_zTaskLogger.debug("  Dataset objects count = " + objArray.length);
    m_zTaskLogger.debug("Exiting getDatasetObjs");
    return objArray;                      
}


/**
 * Returns the fnd0PageType string of the relation object linking the revision and the dataset, or
 * "" when no such relation is found.
 */
public String getPageType(ItemRevision itemRevision, Dataset fmsTransDataset) throws Exception
{
        m_zTaskLogger.debug("Enter getPageType");
    String fnd0PageType = "";    
    
    // Needs m_RendrMgtDatasetHelper, which processRequest creates before any item revision is
    // processed.
    ImanRelation itemRev_Dataset_Rel = m_RenderUtil.getImanRelationObject(m_RendrMgtDatasetHelper, itemRevision, fmsTransDataset, FND0_DOC_PAGE_TYPE_REL);
    if (itemRev_Dataset_Rel != null)
    {
          m_zTaskLogger.debug("  Get fnd0PageType property");
          SoaHelper.getProperties(itemRev_Dataset_Rel, FND0_PAGE_TYPE);
          // Get fnd0PageType property
          fnd0PageType = itemRev_Dataset_Rel.getPropertyObject(FND0_PAGE_TYPE).getStringValue();                 
    }

    if (fnd0PageType.isEmpty() == false)
    {
        m_zTaskLogger.debug("fnd0PageType propety on relation is: " + fnd0PageType);
    }
    else
    {
        m_zTaskLogger.debug("fnd0PageType propety on relation is empty.");
    }
    m_zTaskLogger.debug("Exit getPageType");

    return fnd0PageType;   
}

 /**
 * Obtain the named reference of the Dataset matching the given name.
 * 
 * @param dataset
 * @param srcDatasetNamedRefRelName
 * 
 * @return named reference as a string, or empty string if not found.
 * 
 */
 public String getNamedReference(Dataset dataset, String srcDatasetNamedRefRelName) throws Exception
 {
     // Name References 
     String[] imanNames;
     // Only the first name equal to the requested one, ignoring case, is returned, in the
     // dataset's spelling. "" means the dataset lacks that named reference type.
     String[] propertyNames = new String[]{"ref_names"};         
     SoaHelper.getProperties(dataset, propertyNames);                
     imanNames = dataset.get_ref_names();
     m_zTaskLogger.debug("getNamedReference for " + srcDatasetNamedRefRelName);
     
     for (int i = 0; i < imanNames.length; i++)
     {
           if (imanNames[i].equalsIgnoreCase(srcDatasetNamedRefRelName))
           {
               return imanNames[i];
           }                    
     }  
     return "";
  }
  
/**
 * Any entry in the release status list counts as released. An empty or null list means not
 * released.
 */
private boolean isDatasetReleased(Dataset fmsTransDataset)  throws Exception
  {
     m_zTaskLogger.debug("Enter isDatasetReleased");
      boolean isReleased = false;
      
      String[] propertyNames = new String[]{"release_status_list"};             
      SoaHelper.getProperties(fmsTransDataset, propertyNames);        

      ReleaseStatus[] release_status_list = fmsTransDataset.get_release_status_list();
      if (release_status_list == null || release_status_list.length == 0)
      {
          isReleased = false;
          m_zTaskLogger.debug(fmsTransDataset.get_object_string() + " is not released.");

      }
      else
      {
          isReleased = true;
          m_zTaskLogger.debug(fmsTransDataset.get_object_string() + " is released.");               
      }
      m_zTaskLogger.debug("Exit isDatasetReleased");
      return isReleased;
  }
  
/**
 * Same test as isDatasetReleased, applied to the revision: one status of any kind is enough.
 */
private boolean isItemRevReleased(ItemRevision itemRev) throws Exception
  {
      m_zTaskLogger.debug("Enter isItemRevReleased");
      boolean isReleased = false;
      
      String[] propertyNames = new String[]{"release_status_list"};             
      SoaHelper.getProperties(itemRev, propertyNames);        

      ReleaseStatus[] release_status_list = itemRev.get_release_status_list();
      if (release_status_list == null || release_status_list.length == 0)
      {
          isReleased = false;
          m_zTaskLogger.debug(itemRev.get_object_string() + " is not released.");
      }
      else
      {
          isReleased = true;
          m_zTaskLogger.debug(itemRev.get_object_string() + " is released.");               
      }
      m_zTaskLogger.debug("Exit isItemRevReleased");
      return isReleased;
  }
 
  
    /**
     * Determine the file extension by checking Named Referenced type.
     * IRDC: get derived dataset type and named reference, to determine generated dataset file extension.
     */
   public String getDerivedFileNameExtension(String dsTypeName, String srcInputRefName) throws Exception
   {          
       // Looks through the named references of the derived type for one matching the name,
       // ignoring case, and takes its file extension template from the last dot. A template such
       // as "*.pdf" gives ".pdf"; one with no dot gives "" and the search goes on.
       String fileExt = "";
       // Result is "" if the type defines no matching reference with a dotted extension.
       DataManagement.DatasetTypeInfo[] datasetTypeInfos = SoaHelper.getDatasetTypeInfo(dsTypeName);
       for (DataManagement.DatasetTypeInfo datasetTypeInfo : datasetTypeInfos)
       {
           DataManagement.ReferenceInfo[] refInfos = datasetTypeInfo.refInfos;
           for(DataManagement.ReferenceInfo refInfo2 : refInfos)
           {
                String refInfoName = refInfo2.referenceName;                   
                if (refInfoName.equalsIgnoreCase(srcInputRefName))
                {                      
                    String getExtension = refInfo2.fileExtension; 
                    int pos = getExtension.lastIndexOf(".");
                    if (pos < 0)
                    {
                        // No extension; keep searching for a usable extension.
                        fileExt = "";
                    }
                    else
                    {
                        fileExt = getExtension.substring(pos);
                        m_zTaskLogger.debug("Found file extension = " + fileExt + " for named reference = " + srcInputRefName);
                        // For Image, ".eps" is kept but the search continues. A later ".ps"
                        // template replaces it, while a later undotted Image template would reset
                        // it to "". With no later match ".eps" remains.
                        if (srcInputRefName.equalsIgnoreCase("Image") && fileExt.equalsIgnoreCase(".eps"))
                        {
                            // Keep searching in case a ".ps" extension is also defined for Image.
                            m_zTaskLogger.debug(
                                "Found file extension = .eps for named reference = Image, check to see if there is .ps file extension define and use it instead.");
                            continue;
                        }
                        break;
                    }
                }
            }
            // Stops at the first type info that yields a non-empty extension.
            if (fileExt.length() > 0)
            {
                break;
            }
        }

        m_zTaskLogger.debug(" Derived DatasetType " + dsTypeName + " , FileExt = " + fileExt);
        return fileExt;
    }

    
    /**
     * IRDC outputfile extension name
     * @param sanitizedUniqueFileName is the input file
     * @return Is the translation result file 
     */
    public String generateDerivedDSOutputFileName(String sanitizedUniqueFileName, String extension)
    {
         // Strip extension from input file name
         int pos = sanitizedUniqueFileName.lastIndexOf(".");
         // Replaces the last extension of the staged name with the given one: "specQ1.docx" with
         // ".pdf" gives "specQ1.pdf", and with "" gives "specQ1". The result includes the passed
         // extension.
         String fileNameNoExt = "";
         if (pos < 0)
         {
              fileNameNoExt = sanitizedUniqueFileName;            
         }
         else
         {
              fileNameNoExt = sanitizedUniqueFileName.substring(0, pos);                        
         }
         // The extension is appended as given, so it must already include its leading dot.
         String outputFilenameWoExt = fileNameNoExt + extension;

        return outputFilenameWoExt;
    }  
    
    /**
     * 
     * Generate derived dataset name using the following naming strategy: 
     *      1) IRDC naming rule for derived dataset name
     *      2) If TRUE, use source dataset name for naming the derived
     *      3) Otherwise use the source file name without its extension.
     *      A 3 digit number is appended when the name is already used for the derived DatasetType.
     */    
    public String getGenerateDerivedDSName(String outputType, String fileName, String seSrcDatasetName, String derivedFileNameExtension)
       throws Exception {
       // Used to determine generated Dataset name
       String derivedDatasetName = "";

       // IRDC derived dataset name rule takes priority, e.g., Images
       Map<String, String> mapDerivedDatasetNames = getDerDatasetNames();
       // Needs the naming map set by determineWhatDsToTranslate. A non-empty IRDC name for this
       // output type wins over both preference-based choices.
       if (mapDerivedDatasetNames.size() > 0 && mapDerivedDatasetNames.containsKey(outputType)) {
          String gendsName = mapDerivedDatasetNames.get(outputType);
          if (gendsName != null && gendsName.isEmpty() == false) {
             // Use IRDC naming rule.
             m_zTaskLogger.debug(" IRDC Naming rule - Derived Dataset Name: " + gendsName);
             derivedDatasetName = gendsName;
          }
       }
       if (!derivedDatasetName.isEmpty())
       {
          // The IRDC name is used whole, without stripping dots, and only the duplicate counter
          // and the extension are added.
          derivedDatasetName = generateNonDuplicatedDerivedDatasetName(derivedDatasetName, outputType, derivedFileNameExtension);
          m_zTaskLogger.debug(" Derived Dataset Name: " + derivedDatasetName);
       
          return derivedDatasetName;
       }

       /**
        * If IRDC rule did not generate derived dataset name, use the source dataset or file name
        */
       String baseNameInput_NamingStrategy = "";
        // Only an exact case-insensitive "TRUE" selects the dataset name; a missing preference or
        // any other value selects the file name.
        if (m_szUseSourceDSName != null && m_szUseSourceDSName.length > 0
                && m_szUseSourceDSName[0].isEmpty() == false
                && m_szUseSourceDSName[0].equalsIgnoreCase(TRUE)) {
           m_zTaskLogger.debug("The base source DATASET name will be used to create the derived dataset name");
           baseNameInput_NamingStrategy = seSrcDatasetName;
        } else {
           m_zTaskLogger.debug("The base FILE name (without extension) will be used to create the derived dataset name");
           baseNameInput_NamingStrategy = fileName;
        }
        String fileNameNoExtension = "";
        // Drops everything from the last dot. File "spec.docx" gives "spec"; a dataset name
        // "Rev.A" also loses ".A".
        int pos = baseNameInput_NamingStrategy.lastIndexOf(".");
        if (pos < 0) {
           // Use complete name instead of no extension.
           fileNameNoExtension = baseNameInput_NamingStrategy;
        } else {
           fileNameNoExtension = baseNameInput_NamingStrategy.substring(0, pos);
        }
     
        derivedDatasetName = generateNonDuplicatedDerivedDatasetName(fileNameNoExtension, outputType, derivedFileNameExtension);
        m_zTaskLogger.debug(" Derived Dataset Name: " + derivedDatasetName);
        return derivedDatasetName;
    }
    
    /**
      * IRDC - Retrieve the derived dataset
      * 
      * @return Map<datasetypname, derived dataset name>
      * 
    */
    public Map<String, String> generateDerivedDSNames(ItemRevision itemRev) throws Exception
    {
        /**
        * Get IRDC object - IRDC derived dataset names based on what has been parsed from the ItemRevision
        */
        Map<String, String> derivedDatasetNameMap = new HashMap<String, String>();

        // Builds one name per derived type from the IRDC naming entries in order. Later entries
        // for the same type are appended until the length limit is reached. For a limit of 20, a
        // 15-character name plus a 10-character part fits only as 15 + 5, and once the name
        // reaches 20, further entries are ignored.
        IRDCDerNaming[] irdc_DerivedNamingArray = m_irdc.get_irdc_der_naming();
        for (IRDCDerNaming irdcDerivedDatasetName : irdc_DerivedNamingArray)
        {
            // Get Derived Dataset Type Name
            String[] propertyNames = new String[]{"der_ds_name",
                                                            "text_for_name",
                                                            "attr_for_name",
                                                            "starting_char",
                                                            "num_chars"};    

            SoaHelper.getProperties(irdcDerivedDatasetName, propertyNames);                             
            String keyDerivedDataSetTypeName = irdcDerivedDatasetName.get_der_ds_name().get_datasettype_name();   
            int MAX_DATASET_NAME_LENGTH = RenderMgtTranslatorInfo.WSO_NAME_SIZE;
            // The first entry for a type sets the name; later entries for that type are appended,
            // subject to the length checks below.
            if (derivedDatasetNameMap.size() != 0 && derivedDatasetNameMap.containsKey(keyDerivedDataSetTypeName))
            {
                String derivedDatasetNamePrev = derivedDatasetNameMap.get(keyDerivedDataSetTypeName);
                int lenSumTextAndAttrValPrev = derivedDatasetNamePrev.length();
                // A name already at the limit is left as is.
                if (lenSumTextAndAttrValPrev <= MAX_DATASET_NAME_LENGTH)
                {
                    String newDerivedDatasetName = generateADerivedDSName(itemRev, irdcDerivedDatasetName);
                    // accumuate the text and attributevalue
                    int lenSumTextAndAttrValCurr = newDerivedDatasetName.length();
                    // Appended whole only when the combined length stays within the limit.
                    if ((lenSumTextAndAttrValPrev + lenSumTextAndAttrValCurr) <= MAX_DATASET_NAME_LENGTH)
                    {
                        newDerivedDatasetName = derivedDatasetNamePrev + newDerivedDatasetName;
                        m_zTaskLogger.debug("  Put " + newDerivedDatasetName + " to " + keyDerivedDataSetTypeName);                
                        derivedDatasetNameMap.put(keyDerivedDataSetTypeName, newDerivedDatasetName);            
                    }
                    else  // put the junks of the text to increase length to max_length
                    {
                        // Fills only the remaining room. A space of 0 adds nothing, and a part
                        // shorter than the room always took the branch above.
                        int increaseLen = MAX_DATASET_NAME_LENGTH - lenSumTextAndAttrValPrev;
                        if( increaseLen > 0 && increaseLen <= lenSumTextAndAttrValCurr)
                        {
                            newDerivedDatasetName = derivedDatasetNamePrev + newDerivedDatasetName.substring(0, increaseLen);
                            m_zTaskLogger.debug("  Put " + newDerivedDatasetName + " to " + keyDerivedDataSetTypeName);                
                            derivedDatasetNameMap.put(keyDerivedDataSetTypeName, newDerivedDatasetName);            
                        }
                    }
                }
            }
            else
            {               
                // The first entry for a type is stored as produced by generateADerivedDSName, with
                // no cap beyond the one applied inside that method.
                String newDerivedDatasetName = generateADerivedDSName(itemRev, irdcDerivedDatasetName);
                m_zTaskLogger.debug("  Initial put " + newDerivedDatasetName + " to " + keyDerivedDataSetTypeName);                
                derivedDatasetNameMap.put(keyDerivedDataSetTypeName, newDerivedDatasetName);            
            }
        }

        return derivedDatasetNameMap;
    }
    
    /**
     * generate the derived Dataset Name for one IRDC naming entry.

     * @param IRDCDerNaming irdcDerivedDatasetName
     * @return derived Dataset Name
     * 
     */
public String generateADerivedDSName(ItemRevision itemRev, IRDCDerNaming irdcDerivedDatasetName)
   throws Exception
{
      // Produces the entry's fixed text followed by part of one item revision attribute. Text at
      // or over the limit is cut to the limit and the attribute is ignored. A null text is treated
      // as "".
      String derivedDatasetName = "";
      String textforname = irdcDerivedDatasetName.get_text_for_name();
      if (textforname == null)
         textforname = "";

      String newName = textforname;
      String attrforname = irdcDerivedDatasetName.get_attr_for_name();
      int maxNameLength = RenderMgtTranslatorInfo.WSO_NAME_SIZE; 
      // For example, with attribute value "ABCDEFG", start 3 and count 2 give "CD"; start 3 and
      // count 10 give "CDEFG". A start of 0 or past the value's length adds nothing.
      if (textforname.length() >= maxNameLength)
      {
         // Limit the name text to 125 characters
         newName = textforname.substring(0, maxNameLength);
      }
      else
      {
            // Suffix with attribute value.
            if (attrforname != null && !attrforname.isEmpty())
            {
                // attribute is not empty, get the attribute value.
                String attrValue = "";                                

                String[] propertyNames = new String[]{attrforname};         
                SoaHelper.getProperties(itemRev, propertyNames);
                // The attribute named by the entry is loaded on the revision and read as a string.
                // An empty value adds nothing.
                String getAttrValue = itemRev.getPropertyObject(attrforname).getStringValue();
                 if (getAttrValue != null && getAttrValue.length() > 0)
                {
                     // valid value of the attribute
                    int getAttrLen = getAttrValue.length();
                    int startChar = irdcDerivedDatasetName.get_starting_char();
                    int numChars = irdcDerivedDatasetName.get_num_chars();
                    // The start position is 1-based, so it has to be shifted by one before it is
                    // used as a string index.
                    if (startChar > 0 && numChars > 0 && startChar <= getAttrLen)
                    {
                          // if maximum number of chars > 125, set it to 125
                          if (numChars >= maxNameLength)
                          {
                            numChars = maxNameLength;
                         }
                                                    
                         // A count at least as long as the value takes everything from the start
                         // position to the end.
                         if (numChars >= getAttrLen)
                         {
                            attrValue = getAttrValue.substring(startChar-1);
                        }
                        else
                        {
                            // The end index is clamped to the value's length, so a range running
                            // past the end is cut short instead of failing.
                            attrValue = getAttrValue.substring(startChar-1, ((startChar-1+numChars)>getAttrLen)?getAttrLen:(startChar-1+numChars));
                        }
                     }                   
                }
                newName+= attrValue;
              }
          }
          derivedDatasetName = newName;
          m_zTaskLogger.debug(" Derived DatasetName: " + derivedDatasetName);
          return derivedDatasetName;
 }


  /**
  * 
  * @return the derDatasetNames
  */
public Map<String, String> getDerDatasetNames()
{
     // Null until determineWhatDsToTranslate has run for an item revision; afterwards it holds
     // that revision's naming map.
     return derDatasetNames;
}

/**
  * @param derDatasetNames the derDatasetNames to set
  */
public void setDerDatasetNames(Map<String, String> derDatasetNames)
{
     this.derDatasetNames = derDatasetNames;
}

/**
 * Number of sources added for the current item revision.
 */
public int getTransDSCount()
{
     return m_countTransDSCount;
}

/**
 * Set to 0 per item revision and to the incremented count after each added source.
 */
public void setTransDSCount(int val)
{
     m_countTransDSCount = val;
}


/**
 * Uses the same bad-character list as the staged file names, so both are cleaned the same way.
 */
public String getSanitizedString (String unsanitizedString) throws Exception
{
    String sanitizedString = "";
    String badChars = m_Registry.getString("TaskPrep.BadChars");
    sanitizedString = getSanitizedFilename(badChars, unsanitizedString);  
    return sanitizedString;
}

}
