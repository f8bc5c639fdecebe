/*
 * Prepares stamping data for a render-manager translation task. loadStampInfo parses the server
 * stamp-info XML file into DMStamp objects. It then downloads the named reference files of the
 * default MDS dataset and of each item revision's MDS and logo datasets into the staging
 * directory, writing the local paths and success flags back onto those same objects.
 * loadStampInfoToRenderRootTask copies that annotated data into a new DMRender business data
 * element and indexes each system stamp info by its stamp-enabled item revision UID, which
 * isStampEnableForItemRevUid consults. createRenderInputTaskXMLFile reads that business data
 * element, adds one translate-source element per input whose download succeeded, and writes the
 * render task XML file, so it runs after the stamp info has been loaded into the same DMRender.
 */
package com.teamcenter.dc.rendermgttranslator;

import com.teamcenter.dc.util.RenderUtils;
import com.teamcenter.dc.util.StampInfoUtils;
import com.teamcenter.dc.util.gensrc.BusinessDataRndrType;
import com.teamcenter.dc.util.gensrc.BusinessDataStmpType;
import com.teamcenter.dc.util.gensrc.DMRender;
import com.teamcenter.dc.util.gensrc.DMStamp;
import com.teamcenter.dc.util.gensrc.DatasetInfoStmpType;
import com.teamcenter.dc.util.gensrc.ItemRevStmpType;
import com.teamcenter.dc.util.gensrc.ItemStmpType;
import com.teamcenter.dc.util.gensrc.KeyValueRndrType;
import com.teamcenter.dc.util.gensrc.KeyValueStmpType;
import com.teamcenter.dc.util.gensrc.LogoDatasetInfoStmpType;
import com.teamcenter.dc.util.gensrc.LogoFileRndrType;
import com.teamcenter.dc.util.gensrc.MDSDatasetInfoStmpType;
import com.teamcenter.dc.util.gensrc.MDSFileRndrType;
import com.teamcenter.dc.util.gensrc.SourcePDFDatasetRndrType;
import com.teamcenter.dc.util.gensrc.StampInfoListRndrType;
import com.teamcenter.dc.util.gensrc.SystemStampInfoRndrType;
import com.teamcenter.dc.util.gensrc.SystemStampInfoStmpType;
import com.teamcenter.dc.util.gensrc.TcInfosRndrType;
import com.teamcenter.dc.util.gensrc.TcInfosStmpType;
import com.teamcenter.dc.util.gensrc.TranslateArgRndrType;
import com.teamcenter.dc.util.gensrc.TranslateSourceListRndrType;
import com.teamcenter.dc.util.gensrc.TranslateSourceRndrType;
import com.teamcenter.ets.soa.SoaHelper;
import com.teamcenter.ets.util.Registry;
import com.teamcenter.soa.client.model.strong.Dataset;
import com.teamcenter.soa.client.model.strong.DispatcherServiceArgument;
import com.teamcenter.tstk.util.log.ITaskLogger;

import java.io.File;
import java.text.MessageFormat;
import java.util.HashMap;
import java.util.List;

/**
 * This class does:
 * Load stamp info from local XML file
 * Download the MDS and logo dataset named reference files into the staging dir
 * Load the stamp info into the render task root element
 * Create the input xml file for the render manager with all translation request xml elements
 */
public class RenderStamp
{
    // ******************************************************************
    // Fields
    // ******************************************************************

    // @formatter:off

    private Registry          m_Registry = Registry.getRegistry("com.teamcenter.dc.rendermgttranslator.rendermgttranslator"); 
    private ITaskLogger       m_zTaskLogger = null;

    /**
     * Maps each system stamp info's stamp-enabled item revision UID to that info. It stays null
     * until createStampInfoMap sees a non-empty list, and isStampEnableForItemRevUid treats null
     * or empty as no stamping for any revision.
     */
    private HashMap<String, SystemStampInfoRndrType> m_SystemStampInfoMap = null;
    
    /**
     * Joins the file stem and the sanitized dataset UID in staging file names; for example, stem
     * report and UID x1 give report_x1 followed by the extension.
     */
    private static final String UNDERSCORE = "_";

    // Dependent classes
    private TaskPrep          m_TaskPrep = null;
    /**
     * Directory that receives downloaded named reference files, and where
     * downloadDatasetNamedRefFile looks for a copy fetched earlier before going to the server.
     */
    private File              m_zStagingDir = null;
    private UpdateDoc         m_updateDoc = null;
    /**
     * Stamp info from the last loadStampInfo call; the download pass writes local file paths and
     * success flags onto its dataset elements.
     */
    private DMStamp           m_renderStampInfo = null;
    
    /**
     * When this path is null, loadStampInfo returns null without parsing or downloading anything.
     */
    private String            m_stampInfoFilePath = null;

    // @formatter:on
    
    
    public RenderStamp( TaskPrep taskPrep,
            UpdateDoc updateDoc,
            File stagingDir,
            ITaskLogger taskLogger,
            String stampInfoFilePath )
    {
        // Initialize instance variables for reference during execution
        m_TaskPrep = taskPrep;
        // The constructor only stores its collaborators; no parsing or downloading happens until
        // loadStampInfo is called.
        m_updateDoc = updateDoc;
        m_zStagingDir = stagingDir;
        m_zTaskLogger = taskLogger;
        m_stampInfoFilePath = stampInfoFilePath;
    }

    
    /**
     * Returns the parsed stamp info even when some downloads failed. The failure is only logged
     * here, and each dataset element carries its own download success flag for later steps to
     * read.
     */
    public DMStamp loadStampInfo() throws Exception {
        m_zTaskLogger.debug( "Enter loadStampInfo" );
        if ( m_stampInfoFilePath == null ) {
            m_zTaskLogger.debug( "Stamp File path is null" );
            return null;
        }
        // Loads stamp info xml into Java objects
        m_zTaskLogger.debug( "parseRenderStampInfoXMLFile stamp info file " + m_stampInfoFilePath );
        // The parsed object is kept in m_renderStampInfo; any exception from parsing is not caught
        // and reaches the caller.
        m_renderStampInfo = StampInfoUtils.parseServerStampInfoXMLFile( m_stampInfoFilePath );

        // Downloads named ref dataset files into staging dir
        // update MDSDatasetInfo and LogoDatasetInfo objects in Java stampInfo
        if( downloadMDSDatasets( m_renderStampInfo ) == false ) {
            m_zTaskLogger.debug( "Unable to download all MDS datasets named reference file" );
        }
        m_zTaskLogger.debug( "Exit loadStampInfo" );
        return m_renderStampInfo;
    }


    // Downloads named ref dataset files into staging dir
    private boolean downloadMDSDatasets( DMStamp stampInfo ) throws Exception {
        // Returns true only when the default MDS file and every item revision's files came back as
        // existing files. A null stamp info or a missing business data element throws instead,
        // with the message text taken from the registry.
        m_zTaskLogger.debug( "Enter downloadMDSDatasets");
        boolean downloadNamedRefSuccess = true;
        if ( stampInfo == null ) {
            String strVal = m_Registry.getString( "UpdateDocProp.UpdateDocIsEmpty" );   
            m_zTaskLogger.error( strVal );
            throw new Exception( strVal );
        }

        // Load business data element
        BusinessDataStmpType businessData = stampInfo.getBusinessData();
        if ( businessData == null)
        {
            String strVal = m_Registry.getString( "UpdateDocProp.BusinessDataElementIsNull" );   
            m_zTaskLogger.error( strVal );
            throw new Exception( strVal );
        }
        
        TcInfosStmpType tcInfosStmp = businessData.getTcInfos();
        // The Tc info key/values are only logged here; loadStampInfoToRenderRootTask copies them
        // into the render info later.
        List<KeyValueStmpType> tcInfoList = tcInfosStmp.getTcInfo();
        for ( KeyValueStmpType tcInfo : tcInfoList )
        {
            String key = tcInfo.getKey();
            String value = tcInfo.getValue();
            m_zTaskLogger.debug( "TcInfo key=" + key + " value=" + value );
        }
        // download the default MDS dataset
        MDSDatasetInfoStmpType mdsDatasetStmp = tcInfosStmp.getDefaultMdsDataset();
        // The default MDS dataset is fetched before the item list is checked, so it gets a local
        // path even when no items are listed.
        String datasetUid = mdsDatasetStmp.getUid();
        String namedRefRelationName = mdsDatasetStmp.getNamedRefRelName();
        String namedRefOrigFileName = mdsDatasetStmp.getNamedRefOrigFileName();
        m_zTaskLogger.debug( "Download default MDS dataset " + mdsDatasetStmp.getName() + " UID=" + datasetUid );
        m_zTaskLogger.debug( "    The named named reference file relation is " + namedRefRelationName );
        // returned file name includes datasetUid
        File defaultMdsNamedRefFile = downloadDatasetNamedRefFile( datasetUid, namedRefOrigFileName, namedRefRelationName );
        // A null result, or a File that does not exist on disk, counts as a failure. The flag is
        // stored on the stamp element so the render info built later reports it.
        if ( (defaultMdsNamedRefFile == null) || (defaultMdsNamedRefFile.exists() == false) ) {
            downloadNamedRefSuccess = false;
            mdsDatasetStmp.setDownloadSuccess( false );
            m_zTaskLogger.debug( "Problem downloading named reference file for default MDS dataset name " + mdsDatasetStmp.getName() + " UID=" + datasetUid );
            String textStringPattern = m_Registry.getString( "ProblemDownloadNamedRefFile" ); 
            String msgString = MessageFormat.format( textStringPattern, mdsDatasetStmp.getName() );
            m_zTaskLogger.error( msgString );                        
        } else {
            String textString = m_Registry.getString( "TaskPrep.FileDownloadSuccess" );
            String filePath = defaultMdsNamedRefFile.getPath();
            String message = MessageFormat.format( textString, filePath );
            m_zTaskLogger.info( message );
            // loadStampInfoToRenderRootTask copies this path into the default MDS file element of
            // the render info.
            mdsDatasetStmp.setNamedRefFilePath( filePath );
            mdsDatasetStmp.setDownloadSuccess( true );
        }
 
        int itemCount = 0;
        List<ItemStmpType> itemList = businessData.getItem();  
        if ( itemList != null) {
            itemCount = itemList.size();
        }
        m_zTaskLogger.debug( "Items count=" + itemCount );
        // With no items the method returns false, even when the default MDS download succeeded.
        if ( itemList == null || itemCount == 0)
        {
            String strVal = m_Registry.getString( "UpdateDocProp.ItemElementIsNull" );   
            m_zTaskLogger.info( strVal );
            return false;
        }

        // Every item is processed even after one fails; the overall result becomes false if any
        // item's revision list reports a failure.
        for ( ItemStmpType itemStmp :  itemList)
        {
            List<ItemRevStmpType> itemrevList = itemStmp.getItemRev();
            if ( !downloadDatasetsNamedRefFiles ( itemrevList ) )
            {
                downloadNamedRefSuccess = false;
            }
        }
        
        m_zTaskLogger.debug( "Exit downloadMDSDatasets" );
        return downloadNamedRefSuccess;
    }


    // For each ItemRev with system stamp info:
    //      For the MDS dataset and each logo dataset, 
    //          download the named ref files into staging dir and
    //          updates staging filePath into dataset object within stampInfo object.
    //      Logo datasets are only processed when an MDS dataset is specified.
    private boolean downloadDatasetsNamedRefFiles( List<ItemRevStmpType> itemRevList ) throws Exception 
    {
        // An empty or null list returns false. A null revision or one without a UID marks failure
        // and is skipped. Revisions without system stamp info or without key/values are skipped
        // without marking failure.
        m_zTaskLogger.debug( "Enter downloadDatasetsNamedRefFiles" );
        boolean downloadNamedRefSuccess = true;
        int itemRevCount = 0;
        if ( itemRevList != null) {
            itemRevCount = itemRevList.size();
        }
        m_zTaskLogger.debug( "ItemRev count=" + itemRevCount );
        if ( itemRevList == null || itemRevCount == 0)
        {
            String strVal = m_Registry.getString( "UpdateDocProp.ItemRevElementIsNull" );   
            m_zTaskLogger.info( strVal );
            return false;
        }
        for ( ItemRevStmpType itemRev : itemRevList)
        {
            if ( itemRev == null)
            {
                String strVal = m_Registry.getString( "UpdateDocProp.ItemRevElementIsNull" );   
                m_zTaskLogger.info( strVal );
                downloadNamedRefSuccess = false;
                continue;
            }
            
            String itemRevUid = itemRev.getUid();
            if (itemRevUid == null || itemRevUid.isEmpty())
            {
                String strVal = m_Registry.getString( "UpdateDocProp.ItemRevUIDAttributeIsEmpty" );   
                m_zTaskLogger.info( strVal );
                downloadNamedRefSuccess = false;
                continue;
            }
                        
            // Load stamp info System Stamp info for this ItemRev
            SystemStampInfoStmpType systemStampInfo = itemRev.getSystemStampInfo();
            if ( systemStampInfo == null) 
            {
                m_zTaskLogger.debug( "*** No System Stamp info specified" );
            } 
            else
            {
                List<KeyValueStmpType> stampInfoList = systemStampInfo.getStampInfo();
                // With no stamp key/values, neither the MDS dataset nor the logo datasets of this
                // revision are fetched.
                if ( stampInfoList == null || stampInfoList.isEmpty() ) {
                    m_zTaskLogger.debug( "*** No System Stamp key/value specified" );
                } 
                else
                {
                    // Log System Stamp Info
                    for ( KeyValueStmpType stampInfo :  stampInfoList )
                    {
                        String key = stampInfo.getKey();
                        String value = stampInfo.getValue();
                        m_zTaskLogger.debug( "StampInfo key=" + key + " value=" + value );
                    }

                    // Load MDS dataset if exists
                    MDSDatasetInfoStmpType mdsDatasetStmp = systemStampInfo.getMDSDataset();
                    if ( mdsDatasetStmp == null) {
                        m_zTaskLogger.debug( "*** No MDS Dataset specified" );
                        // continue moves on to the next item revision, so a missing MDS dataset
                        // records no failure.
                        continue;
                    } 
                    else {
                        // download named ref file for this dataset
                        String datasetUid = mdsDatasetStmp.getUid();
                        String namedRefRelationName = mdsDatasetStmp.getNamedRefRelName();
                        String namedRefOrigFileName = mdsDatasetStmp.getNamedRefOrigFileName();
                        m_zTaskLogger.debug( "Download dataset " + mdsDatasetStmp.getName() + " UID=" + datasetUid );
                        m_zTaskLogger.debug( "    The named named reference file relation is " + namedRefRelationName );
                        // if already downloaded, downloadDatasetNamedRefFile will return this file. 
                        File mdsNamedRefFile = downloadDatasetNamedRefFile( datasetUid, namedRefOrigFileName, namedRefRelationName );
                        // Uses the same success test as the default MDS file; the path and flag go
                        // onto this revision's MDS element.
                        if ( (mdsNamedRefFile == null) || (mdsNamedRefFile.exists() == false) ) {
                            downloadNamedRefSuccess = false;
                            mdsDatasetStmp.setDownloadSuccess( false );                            
                            m_zTaskLogger.debug( "Problem downloading named reference file for dataset name " + mdsDatasetStmp.getName() + " UID=" + datasetUid );
                            String textStringPattern = m_Registry.getString( "ProblemDownloadNamedRefFile" ); 
                            String msgString = MessageFormat.format( textStringPattern, mdsDatasetStmp.getName() );
                            m_zTaskLogger.error( msgString );
                        } else {
                            String textString = m_Registry.getString( "TaskPrep.FileDownloadSuccess" );
                            String filePath = mdsNamedRefFile.getPath();
                            String message = MessageFormat.format( textString, filePath );
                            m_zTaskLogger.info( message );
                            mdsDatasetStmp.setNamedRefFilePath( filePath );
                            mdsDatasetStmp.setDownloadSuccess( true );
                        }
                    }

                    // Load logo DataSet if exists
                    List<LogoDatasetInfoStmpType> logoDatasetStmpList = systemStampInfo.getLogoDataset();
                    if ( logoDatasetStmpList == null || logoDatasetStmpList.size() == 0) {
                        m_zTaskLogger.debug( "*** No Logo Dataset specified" );
                    } 
                    else
                    {
                        // download named ref file for each logo dataset
                        for ( LogoDatasetInfoStmpType logoDatasetStmp :  logoDatasetStmpList )
                        {
                            // The logo ID is only logged here; loadSystemStampInfosToRenderTask
                            // copies it into the render logo element.
                            int logoId = logoDatasetStmp.getID();
                            String datasetUid = logoDatasetStmp.getUid();
                            String namedRefRelationName = logoDatasetStmp.getNamedRefRelName();
                            String namedRefOrigFileName = logoDatasetStmp.getNamedRefOrigFileName();
                            m_zTaskLogger.debug( "Logo ID=" +logoId );
                            m_zTaskLogger.debug( "Download dataset " + logoDatasetStmp.getName() + " UID=" + datasetUid );
                            m_zTaskLogger.debug( "    The named named reference file relation is " + namedRefRelationName );
                            // Each logo dataset is fetched separately. A failed logo clears the
                            // overall result but does not stop the remaining logos.
                            File logoNamedRefFile = downloadDatasetNamedRefFile( datasetUid, namedRefOrigFileName, namedRefRelationName );
                            if ( (logoNamedRefFile == null) || (logoNamedRefFile.exists() == false) ) {
                                downloadNamedRefSuccess = false;
                                logoDatasetStmp.setDownloadSuccess( false );                            
                                m_zTaskLogger.debug( "Problem downloading named reference file for dataset name " + logoDatasetStmp.getName() + " UID=" + datasetUid );
                                String textStringPattern = m_Registry.getString( "ProblemDownloadNamedRefFile" ); 
                                String msgString = MessageFormat.format( textStringPattern, logoDatasetStmp.getName() );
                                m_zTaskLogger.error( msgString );
                            } else {
                                String textString = m_Registry.getString( "TaskPrep.FileDownloadSuccess" );
                                String filePath = logoNamedRefFile.getPath();
                                String message = MessageFormat.format( textString, filePath );
                                m_zTaskLogger.info( message );
                                logoDatasetStmp.setNamedRefFilePath( filePath );
                                logoDatasetStmp.setDownloadSuccess( true );
                            }
                        }
                    }
                }
            }
        }
        m_zTaskLogger.debug( "Exit downloadDatasetsNamedRefFiles" );
        return downloadNamedRefSuccess;
    }


    /**
     * Downloads dataset named reference file to the staging dir.
     * Adds a DatasetUID to the named reference file and renames the file.
     * 
     * @param datasetUid                The file named reference dataset UID
     * @param namedRefOrigFileName      The original file name of the named reference file
     * @param namedRefRelationNam       The name of relation that references the dataset file
     * @return                          The file download location in staging dir
     * @throws Exception
     */
    protected File downloadDatasetNamedRefFile ( String datasetUid, 
            String namedRefOrigFileName,
            String namedRefRelationNam ) throws Exception {
        // Returns null when the UID or relation name is empty, or when the download returns
        // nothing. Otherwise it returns the File at the UID-suffixed name, and callers test
        // exists() on it.
        m_zTaskLogger.debug( "Enter downloadDSNamedRefFile" );

        if ( datasetUid == null || datasetUid.isEmpty() ) {
            String strVal = m_Registry.getString( "UpdateDocProp.DatasetUIDIsEmpty" );
            m_zTaskLogger.warn( strVal );
            return null;
        }

        if ( namedRefRelationNam == null || namedRefRelationNam.isEmpty() ) {
            String strVal = m_Registry.getString( "UpdateDocProp.DatasetNamedRefIsEmpty" );
            m_zTaskLogger.warn( strVal );
            return null;
        }

        // The UID is resolved to a Dataset and refreshed, so the object string, revision number
        // and name logged below come from the server.
        Dataset dataSetObj = (Dataset) SoaHelper.getModelObject( datasetUid );
        SoaHelper.refresh( dataSetObj );
        m_zTaskLogger.debug( "Dataset object string=" + dataSetObj.get_object_string() + " version=" + dataSetObj.get_revision_number() );
        // Get properties - Dataset name
        SoaHelper.getProperties( dataSetObj, "object_name" );
        String propValue = dataSetObj.get_object_name();
        String textStringPattern = m_Registry.getString( "UpdateDocProp.DownloadDataset" );
        String message = MessageFormat.format( textStringPattern, propValue, namedRefRelationNam );
        m_zTaskLogger.info( message );
        m_zTaskLogger.debug( "m_zStagingDir=" + m_zStagingDir.getPath() );
        
        // check if this named ref file already downloaded (unique file name)
        // DatasetUID is added to the named reference file when downloaded
        String datasetUidSanitized = m_TaskPrep.getSanitizedString( datasetUid );
        // Falls back to the raw UID when sanitizing yields null, so the file name always carries
        // some form of the UID.
        if ( datasetUidSanitized == null ) {
            datasetUidSanitized = datasetUid;
        }
        m_zTaskLogger.debug( "Sanitized dataset UID=" + datasetUidSanitized );
        String fileNameNoExt = RenderUtils.getFileNameNoExt( namedRefOrigFileName );
        String fileNameExt = RenderUtils.getFileExtension( namedRefOrigFileName );
        // Example: namedRefOrigFileName logo.png and sanitized UID abc give logo_abc.png in the
        // staging dir, if getFileExtension returns .png including the dot, because no dot is added
        // here.
        String namedrefFilenameUid = fileNameNoExt + UNDERSCORE + datasetUidSanitized + fileNameExt;
        File mdsLogoNamedRefFileUid = new File ( m_zStagingDir, namedrefFilenameUid );
        // An existing file with this name means an earlier call already fetched the same dataset,
        // for example one MDS dataset shared by several item revisions. That file is reused
        // without contacting the server.
        if ( mdsLogoNamedRefFileUid.exists() ) {
            m_zTaskLogger.debug( "MDS/Logo file already downloaded " + mdsLogoNamedRefFileUid.getPath() );
            return mdsLogoNamedRefFileUid;
        }
        
        // Download the named ref File to the staging dir.
        File namedRefFile = m_updateDoc.getDSNamedRefFileToStaging( dataSetObj, namedRefRelationNam, m_zStagingDir.getPath() );
        if ( namedRefFile == null ) {
            return null;
        }        

        // Rename named ref File in staging dir to use unique name (the dataset UID goes before the extension)
        String namedRefFile_Str = namedRefFile.getPath();
        // The unique name is built from the full downloaded path, so the renamed file stays in the
        // directory where the download placed it.
        fileNameNoExt = RenderUtils.getFileNameNoExt( namedRefFile_Str );
        fileNameExt = RenderUtils.getFileExtension( namedRefFile_Str );
        String namedrefFilenameUnique_ext = fileNameNoExt + UNDERSCORE + datasetUidSanitized + fileNameExt;
        File dsNamedRefFileUnique = new File( namedrefFilenameUnique_ext );
        // An existing target is removed first because File.renameTo may fail when the destination
        // exists. A failed delete is only logged, and the rename is still tried.
        if ( dsNamedRefFileUnique.exists()) {
            try {
                if ( dsNamedRefFileUnique.delete() ) {
                    m_zTaskLogger.debug( "Delete existed file: " + dsNamedRefFileUnique.getPath());
                } else {
                    m_zTaskLogger.error( "Failed to delete file: " + dsNamedRefFileUnique.getPath());
                }
            } catch (Exception e) {
                m_zTaskLogger.error( "downloadDSNamedRefFile" + e.getMessage());
            }
        }
        // A failed rename is only logged. The unique-name File is returned either way, and the
        // caller's exists() check decides whether it counts as downloaded.
        boolean renamed = namedRefFile.renameTo( dsNamedRefFileUnique );
        if (renamed == true) {
            m_zTaskLogger.debug( "  Download dataset named reference file name " + namedRefFile.getName() + 
                    " to staging dir " + m_zStagingDir.getPath() +
                    "\n  File is RENAME to " + dsNamedRefFileUnique.getPath() );
        } else {
            m_zTaskLogger.error( "  Failed to rename from " + namedRefFile.getPath() +
                    " to " + dsNamedRefFileUnique.getPath() );
        }
        m_zTaskLogger.debug( "return dsNamedRefFileUnique " + dsNamedRefFileUnique.getPath() );
        m_zTaskLogger.debug( "Exit downloadDSNamedRefFile" );
        return dsNamedRefFileUnique;
    }

  
    /**
     * Writes the whole render info to renderTaskFilePath after adding the translate-source list.
     * It reads renderInfo.getBusinessData(), which loadStampInfoToRenderRootTask sets.
     */
    protected void createRenderInputTaskXMLFile( List<TranslationInputData> transInputDataList,
            DMRender renderInfo,
            String renderTaskFilePath ) throws Exception {
        m_zTaskLogger.debug( "Enter createRenderInputTaskXMLFile" );
        TranslateSourceListRndrType translateSourceList = new TranslateSourceListRndrType();

        // A null or empty list logs an error and returns without writing any file.
        if ( transInputDataList == null || transInputDataList.size() <= 0)
        {
            m_zTaskLogger.error( "Error - transInputDataList is empty");
            m_zTaskLogger.debug( "Exit createRenderInputTaskXMLFile" );
            return;
        }
        m_zTaskLogger.debug( " transInputDataList size = " + transInputDataList.size() );
        for ( TranslationInputData transInputData :  transInputDataList )
        {
            // Inputs whose source download failed are left out, so the render task file lists only
            // inputs marked as downloaded.
            if (transInputData.isDownloadSuccess() == false) {// skip this Dataset
                m_zTaskLogger.debug( " Download failed, skip this Dataset ");
                continue;
            }
            TranslateSourceRndrType translateSource = new TranslateSourceRndrType();

            translateSource.setDelSrcAfterTrans( transInputData.isDelSrcAfterTrans() );
            translateSource.setInputFilename( transInputData.getSrcFileName() );
            translateSource.setOutputType( transInputData.getOutputType() );
            translateSource.setTranslationService( transInputData.getSTransServiceName() );
            // getItemRev() and getSrcDataset() are dereferenced here, so each input that reaches
            // this point must carry both.
            translateSource.setItemRevUid( transInputData.getItemRev().getUid() );
            translateSource.setSourceDatasetUid( transInputData.getSrcDataset().getUid() );

            translateSource.setDerivedDatasetName( transInputData.getDerivedDatasetName() );
            translateSource.setOutputFilename( transInputData.getOutputFileName() );
            translateSource.setItemRevSrcDatasetRelName( transInputData.getItemRev_SrcDataset_RelName() );
            translateSource.setItemRevToDerDsRelationName( transInputData.getItemRevToDerDsRelationName() );
            translateSource.setDerivedFromDatasetRelation( transInputData.getDerivedFromDatasetRelation() );
            translateSource.setDerivedDsNamedReference( transInputData.getDerived_ds_named_reference());
            translateSource.setStampEnabledForItemRevUid( transInputData.getStampEnabledForItemRevUid());
            translateSource.setFnd0PageType( transInputData.getFnd0PageType() );
            translateSource.setRelateDerDatasetToItemRev( transInputData.isRelateDerDatasetToItemRev() );
            translateSource.setSrcDsNamedRefOrigFileName(transInputData.getSrcDatasetNamedRefOrigFileName() );
            translateSource.setSrcDsNamedRefRelationName( transInputData.getSrcDatasetNamedRefRelName() );
            translateSource.setSrcDsNamedRefFilePath( transInputData.getSrcDatasetNamedRefFilePath() );
            translateSource.setSrcDatasetName( transInputData.getSrcDatasetName() );
            // This is always true at this point, because inputs that failed were skipped above.
            translateSource.setDownloadSuccess( transInputData.isDownloadSuccess() );

            m_zTaskLogger.debug( "=== create translateArgs (optional) ===" );
            // A non-empty stamp string becomes the first translate argument, with key and
            // description stamp_text, ahead of any dispatcher arguments.
            if( transInputData.getStamp()!= null && !transInputData.getStamp().isEmpty()) {
                String description = "stamp_text";
                String key = "stamp_text";
                String value = transInputData.getStamp();
                TranslateArgRndrType translateArg = new TranslateArgRndrType();
                translateArg.setDescription(description);    
                translateArg.setKey(key);
                translateArg.setValue(value);
                m_zTaskLogger.debug( "translate Arg key=" + key + " value=" + value + " description=" + description  );
                translateSource.getTranslateArg().add(translateArg);
            }
            // arguments from the dispatcher service
            DispatcherServiceArgument[] dspSvcArgs = transInputData.getDspSvcArgs();
            if ( dspSvcArgs != null && dspSvcArgs.length > 0 ) {
                for( int i = 0; i < dspSvcArgs.length; i++ ) {
                    DispatcherServiceArgument translateArg = dspSvcArgs[i];
                    // Null entries in the dispatcher argument array are skipped without adding
                    // anything.
                    if (translateArg != null) {
                        TranslateArgRndrType sTranslateArg = new TranslateArgRndrType();
                        // The four properties are fetched before their getters are read.
                        // argument_name becomes the description and default_value the value;
                        // interface_type is fetched but not copied.
                        SoaHelper.getProperties(translateArg, 
                                new String[] { "argument_name", "key", "default_value", "interface_type" } );
                        String description = translateArg.get_argument_name();    
                        String key         = translateArg.get_key();
                        String value       = translateArg.get_default_value();
                        sTranslateArg.setDescription(description);    
                        sTranslateArg.setKey(key);
                        sTranslateArg.setValue(value);
                        m_zTaskLogger.debug( "translate Arg key=" + key + " value=" + value + " description=" + description  );
                        translateSource.getTranslateArg().add(sTranslateArg);
                    }
                }
            }

            translateSourceList.getTranslateSource().add(translateSource);
        }
        // The list built here is set on the existing business data element, replacing any
        // translate-source list set there before.
        renderInfo.getBusinessData().setTranslateSourceList( translateSourceList );

        RenderUtils.createRenderInfoTaskXMLFile( renderInfo, renderTaskFilePath );

        m_zTaskLogger.debug( "Exit createRenderInputTaskXMLFile" );
    }
    

    /**
     * Converts the stamp-info (Stmp) elements into render (Rndr) elements on a new business data
     * element. A null stampInfo leaves renderInfo untouched, which is the not-enabled case.
     */
    protected void loadStampInfoToRenderRootTask( DMStamp stampInfo, DMRender renderInfo) throws Exception {
        m_zTaskLogger.debug( "Enter loadStampInfoToRenderRootTask" );
        if ( stampInfo == null) {
            m_zTaskLogger.debug( "System Stamp is not enabled" );
            return;
        }

        // Fresh render elements are built on each call, so nothing from a previous call carries
        // over into renderInfo.
        BusinessDataRndrType businessDataRndr = new BusinessDataRndrType ();
        TcInfosRndrType tcInfosRndr = new TcInfosRndrType ();
        StampInfoListRndrType stampInfoListRndr = new StampInfoListRndrType();
        // Load business data element
        BusinessDataStmpType businessDataStmp = stampInfo.getBusinessData();
        TcInfosStmpType tcInfosStmp = businessDataStmp.getTcInfos();
        m_zTaskLogger.debug( "Server Stamp TcInfoList:" );
        for ( KeyValueStmpType tcInfo : tcInfosStmp.getTcInfo() )
        {
            String key = tcInfo.getKey();
            String value = tcInfo.getValue();
            m_zTaskLogger.debug( "TcInfo key=" + key + " value=" + value );
            KeyValueRndrType tcInfoRndr =  new KeyValueRndrType();
            tcInfoRndr.setKey( key );
            tcInfoRndr.setValue( value );
            tcInfosRndr.getTcInfo().add( tcInfoRndr );
        }
        m_zTaskLogger.debug( "RenderRootTask TcInfoList:" );
        // This second pass only logs the copied list, so the render-side values can be compared
        // with the server-side ones above.
        for ( KeyValueRndrType tcInfo : tcInfosRndr.getTcInfo() )
        {
            String key = tcInfo.getKey();
            String value = tcInfo.getValue();
            m_zTaskLogger.debug( "TcInfo key=" + key + " value=" + value );
        }

        // default MDS dataset
        MDSDatasetInfoStmpType mdsDatasetStmp = tcInfosStmp.getDefaultMdsDataset();
        MDSFileRndrType     defaultMdsFileRndr = new MDSFileRndrType ();
        defaultMdsFileRndr.setDatasetName( mdsDatasetStmp.getName() );
        defaultMdsFileRndr.setNamedRefOrigFileName( mdsDatasetStmp.getNamedRefOrigFileName() );
        // The path and flag are the ones that downloadMDSDatasets wrote onto this element during
        // loadStampInfo.
        defaultMdsFileRndr.setNamedRefFilePath( mdsDatasetStmp.getNamedRefFilePath() );
        defaultMdsFileRndr.setDownloadSuccess( mdsDatasetStmp.getDownloadSuccess() );
        // The fixed key defaultmds is stored where per-revision MDS files keep their stamp-enabled
        // item revision UID.
        defaultMdsFileRndr.setStampEnabledForItemRevUid( "defaultmds" );

        tcInfosRndr.setDefaultMDSFile( defaultMdsFileRndr );
        m_zTaskLogger.debug( "Default MDS datasetName = " + defaultMdsFileRndr.getDatasetName() + 
                " filePath= " + defaultMdsFileRndr.getNamedRefFilePath() + 
                " itemRevUuid=" + defaultMdsFileRndr.getStampEnabledForItemRevUid() );

        int itemCount = 0;
        List<ItemStmpType> itemList = businessDataStmp.getItem(); 
        if ( itemList != null) {
            itemCount = itemList.size();
        }
        m_zTaskLogger.debug( "Items count=" + itemCount );
        // With no items the method returns before setting business data, so renderInfo keeps its
        // earlier business data and the stamp map is not rebuilt.
        if ( itemList == null || itemCount == 0)
        {
            String strVal = m_Registry.getString( "UpdateDocProp.ItemElementIsNull" );   
            m_zTaskLogger.info( strVal );
            return;
        }

        for ( ItemStmpType itemStmp :  itemList)
        {
            List<ItemRevStmpType> itemrevList = itemStmp.getItemRev();
            // load server config System stamp info from server stamp info to render info
            loadSystemStampInfosToRenderTask ( itemrevList, stampInfoListRndr );
        }

        // set stampInfoListRndr data back
        businessDataRndr.setTcInfos( tcInfosRndr );
        businessDataRndr.setStampInfoList( stampInfoListRndr );

        // The map is rebuilt from the combined list before renderInfo is updated;
        // isStampEnableForItemRevUid answers from it afterwards.
        createStampInfoMap( stampInfoListRndr );
        renderInfo.setBusinessData( businessDataRndr );
        m_zTaskLogger.debug( "Exit loadStampInfoToRenderRootTask" );
    }
    

    private void createStampInfoMap( StampInfoListRndrType stampInfoListRndr ) {
        // An empty list leaves m_SystemStampInfoMap as it was; otherwise a new map replaces it.
        // Duplicate stamp-enabled UIDs keep the last entry, so two infos keyed R1 leave only the
        // second.
        List<SystemStampInfoRndrType> systemStampInfoList = stampInfoListRndr.getSystemStampInfo();
        if ( !systemStampInfoList.isEmpty() )
        {
            m_SystemStampInfoMap = new HashMap<>();
            for ( SystemStampInfoRndrType systemStampInfoRndr :  systemStampInfoList )
            {
                String stampEnabledForItemRevUid = systemStampInfoRndr.getStampEnabledForItemRevUid();
                m_zTaskLogger.debug( "Add key=" + stampEnabledForItemRevUid );
                m_SystemStampInfoMap.put( stampEnabledForItemRevUid, systemStampInfoRndr );
            }
        }
    }


    // For each itemRev, loads the server config system stamp info
    //   (stamp key/values, MDS file, logo files and source PDF datasets)
    //   into stampInfoListRndr.
    // ItemRevs without an MDS dataset are not added.
    private boolean loadSystemStampInfosToRenderTask( List<ItemRevStmpType> itemRevList, 
            StampInfoListRndrType stampInfoListRndr ) throws Exception {
        // Returns false for a null or empty list, or when any revision is null or lacks a UID.
        // Revisions without system stamp info or key/values are dropped without changing the
        // result.
        m_zTaskLogger.debug( "Enter loadSystemStampInfosToRenderTask" );
        boolean load2RenderSuccess = true;
        int itemRevCount = 0;
        if ( itemRevList != null) {
            itemRevCount = itemRevList.size();
        }
        m_zTaskLogger.debug( "ItemRev count=" + itemRevCount );
        if ( itemRevList == null || itemRevCount == 0)
        {
            String strVal = m_Registry.getString( "UpdateDocProp.ItemRevElementIsNull" );   
            m_zTaskLogger.info( strVal );
            return false;
        }
        for ( ItemRevStmpType itemRev : itemRevList)
        {
            if ( itemRev == null)
            {
                String strVal = m_Registry.getString( "UpdateDocProp.ItemRevElementIsNull" );   
                m_zTaskLogger.info( strVal );
                load2RenderSuccess = false;
                continue;
            }
            String itemRevUid = itemRev.getUid();
            if (itemRevUid == null || itemRevUid.isEmpty())
            {
                String strVal = m_Registry.getString( "UpdateDocProp.ItemRevUIDAttributeIsEmpty" );   
                m_zTaskLogger.info( strVal );
                load2RenderSuccess = false;
                continue;
            }
            SystemStampInfoRndrType systemStampInfoRndr = new SystemStampInfoRndrType();
            
            // Load stamp info System Stamp info for this ItemRev
            SystemStampInfoStmpType systemStampInfo = itemRev.getSystemStampInfo();
            if ( systemStampInfo == null) 
            {
                m_zTaskLogger.debug( "*** System stamp info not defined ");
            } 
            else 
            {
                m_zTaskLogger.debug( "Load server config System Stamp stampEnableForItemRevUid and stampEnableForItemRevUid attribute." );
                // This UID, not the revision's own UID, is copied onto the MDS and logo elements
                // and becomes the map key in createStampInfoMap.
                String stampEnableForItemRevUid = systemStampInfo.getStampEnabledForItemRevUid();
                m_zTaskLogger.debug( "SystemStampInfo stampEnableForItemRevUid=" + stampEnableForItemRevUid );
                List<KeyValueStmpType> stampInfoList = systemStampInfo.getStampInfo();
                // Revisions without stamp key/values are never added to the list, since the add
                // happens only inside the else branch below.
                if ( stampInfoList == null || stampInfoList.isEmpty() ) {
                    m_zTaskLogger.debug( "*** No System Stamp key/value specified" );
                } 
                else
                {
                    // Create System Stamp Info
                    for ( KeyValueStmpType stampInfo :  stampInfoList )
                    {
                        String key = stampInfo.getKey();
                        String value = stampInfo.getValue();
                        m_zTaskLogger.debug( "StampInfo key=" + key + " value=" + value );
                        KeyValueRndrType stampInfoRndr =  new KeyValueRndrType();
                        stampInfoRndr.setKey( key );
                        stampInfoRndr.setValue( value );
                        systemStampInfoRndr.getStampInfo().add( stampInfoRndr );
                    }

                    // update MDS dataset if exists
                    //   the dataset is downloaded, and named refrence file path already updated to mds dataset
                    MDSDatasetInfoStmpType mdsDatasetStmp = systemStampInfo.getMDSDataset();
                    if ( mdsDatasetStmp == null) {
                        m_zTaskLogger.debug( "*** MDS dataset not defined " );
                        continue;
                    } 
                    else {
                        m_zTaskLogger.debug( "MDS dataset name=" + mdsDatasetStmp.getName() + " filePath =" + mdsDatasetStmp.getNamedRefFilePath() );
                        MDSFileRndrType     mdsFileRndrType = new MDSFileRndrType ();
                        mdsFileRndrType.setDatasetName( mdsDatasetStmp.getName() );
                        mdsFileRndrType.setNamedRefOrigFileName( mdsDatasetStmp.getNamedRefOrigFileName() );
                        mdsFileRndrType.setNamedRefFilePath( mdsDatasetStmp.getNamedRefFilePath() );
                        mdsFileRndrType.setDownloadSuccess( mdsDatasetStmp.getDownloadSuccess() );
                        mdsFileRndrType.setStampEnabledForItemRevUid( stampEnableForItemRevUid );
                        systemStampInfoRndr.setMDSFile( mdsFileRndrType );
                    }

                    // update logo dataset if exists
                    List<LogoDatasetInfoStmpType> logoDatasetStmpList = systemStampInfo.getLogoDataset();
                    if ( logoDatasetStmpList == null || logoDatasetStmpList.size() == 0) {
                        m_zTaskLogger.debug( "*** No Logo Dataset specified" );
                    } 
                    else
                    {
                        // update named ref file for each logo dataset
                        for ( LogoDatasetInfoStmpType logoDatasetStmp :  logoDatasetStmpList )
                        {
                            int logoId = logoDatasetStmp.getID();
                            m_zTaskLogger.debug( "Logo ID=" + logoId );
                            m_zTaskLogger.debug( "Logo dataset name=" + logoDatasetStmp.getName() + " filePath =" + logoDatasetStmp.getNamedRefFilePath() );
                            LogoFileRndrType logoFileRndr = new LogoFileRndrType();
                            logoFileRndr.setID( logoId );
                            logoFileRndr.setDatasetName( logoDatasetStmp.getName() );
                            logoFileRndr.setNamedRefOrigFileName( logoDatasetStmp.getNamedRefOrigFileName() );
                            logoFileRndr.setNamedRefFilePath( logoDatasetStmp.getNamedRefFilePath() );
                            logoFileRndr.setDownloadSuccess( logoDatasetStmp.getDownloadSuccess() );
                            logoFileRndr.setStampEnabledForItemRevUid( stampEnableForItemRevUid );
                            systemStampInfoRndr.getLogoFile().add( logoFileRndr );
                        }
                    }
                    
                    List<DatasetInfoStmpType> sourcePDFDatasetInfoStmpList = systemStampInfo.getSourcePDFDataset();
                    // Source PDF datasets and their key/value properties are copied as they are;
                    // nothing is downloaded for them.
                    for ( DatasetInfoStmpType sourcePDFDatasetStmp :  sourcePDFDatasetInfoStmpList )
                    {
                        m_zTaskLogger.debug( "SourcePDFDataset name=" + sourcePDFDatasetStmp.getName() + " Uid=" + sourcePDFDatasetStmp.getUid() );
                        SourcePDFDatasetRndrType soucePDFDatasetRndr = new SourcePDFDatasetRndrType();
                        soucePDFDatasetRndr.setName( sourcePDFDatasetStmp.getName() );
                        soucePDFDatasetRndr.setUid( sourcePDFDatasetStmp.getUid() );
                        List<KeyValueStmpType> properties = sourcePDFDatasetStmp.getProperty();
                        for ( KeyValueStmpType property :  properties )
                        {
                            String key = property.getKey();
                            String value = property.getValue();
                            m_zTaskLogger.debug( "Property key=" + key + " value=" + value );
                            KeyValueRndrType propertyRndr =  new KeyValueRndrType();
                            propertyRndr.setKey(key);
                            propertyRndr.setValue(value);
                            soucePDFDatasetRndr.getProperty().add( propertyRndr );
                        }
                        systemStampInfoRndr.getSourcePDFDataset().add( soucePDFDatasetRndr );  
                    }

                    // This point is reached only when key/values and an MDS dataset exist, and
                    // each such revision adds exactly one element to the shared list.
                    systemStampInfoRndr.setStampEnabledForItemRevUid( stampEnableForItemRevUid );
                    stampInfoListRndr.getSystemStampInfo().add( systemStampInfoRndr ); 
                }
            }
        }
        
        m_zTaskLogger.debug( "Exit loadSystemStampInfosToRenderTask" );
        return load2RenderSuccess;
    }


    protected boolean isStampEnableForItemRevUid ( String itemRevUid, StampInfoListRndrType stampInfoListRndr) {
        m_zTaskLogger.debug( "Enter isStampEnableForItemRevUid" );
        
        boolean enabled = false;
        // The answer comes from m_SystemStampInfoMap only, so it is false before
        // loadStampInfoToRenderRootTask has built the map; the stampInfoListRndr argument is not
        // read.
        if ( m_SystemStampInfoMap == null || m_SystemStampInfoMap.isEmpty() ) {
            return false;
        }
        // The lookup matches the stamp-enabled item revision UID that createStampInfoMap used as
        // the key.
        SystemStampInfoRndrType systemStampInfoRndr = m_SystemStampInfoMap.get(itemRevUid);
        if ( systemStampInfoRndr != null) { // already found
            m_zTaskLogger.debug("Found stamp enabled for Item Revision UID=" + itemRevUid );
            enabled = true;
        }
        m_zTaskLogger.debug( "Exit isStampEnableForItemRevUid" );
        return enabled;
    }   
      

}
