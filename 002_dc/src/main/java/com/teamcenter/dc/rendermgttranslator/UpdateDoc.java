/*
 * Stages and applies document property updates for a dispatcher translation request.
 * getDMOperation reads the request's operation argument. updateDocPropUsingAttrExLO sends item
 * revisions to the Attribute Exchange service and logs the result for each object.
 * generateUpdateDocTaskFile downloads the request's update-document XML and parses it. It then
 * walks its items, revisions and datasets, downloads each dataset's named reference file into its
 * own subdirectory, and records that path on the parsed entry before the tree is written back out
 * as the task XML. The download helpers build paths under m_updateDocStagingDir, which only
 * generateUpdateDocTaskFile sets, so they must run after it.
 */
package com.teamcenter.dc.rendermgttranslator;

import com.teamcenter.dc.util.UpdateDocUtils;
import com.teamcenter.dc.util.gensrc.BusinessDataType;
import com.teamcenter.dc.util.gensrc.DMUpdateDoc;
import com.teamcenter.dc.util.gensrc.DatasetInfo;
import com.teamcenter.dc.util.gensrc.ItemRevType;
import com.teamcenter.dc.util.gensrc.ItemType;
import com.teamcenter.ets.request.TranslationRequest;
import com.teamcenter.ets.soa.SoaHelper;
import com.teamcenter.ets.util.DataSetHelper;
import com.teamcenter.ets.util.Registry;
import com.teamcenter.services.strong.documentmanagement.AttributeExchangeService;
import com.teamcenter.soa.client.model.ErrorValue;
import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.client.model.strong.Dataset;
import com.teamcenter.soa.client.model.strong.ImanFile;
import com.teamcenter.soa.client.model.strong.ItemRevision;
import com.teamcenter.tstk.util.log.ITaskLogger;

import java.io.File;
import java.text.DateFormat;
import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Update Document processing class
 * <p>
 * UpdateDoc class encapsulates the Update Document specific business logic
 * </p>
 */
public class UpdateDoc
{
    /**
     * Message catalog loaded in the constructor; every log text and exception message is looked up
     * from it by key, and some are filled in with MessageFormat.
     */
    private Registry m_Registry             = null;
    private ITaskLogger m_zTaskLogger       = null;
    private TaskPrep m_TaskPrep;
    /**
     * Root of staged output: the delivered XML, the task XML and the updatedoc subdirectory all
     * sit directly under it.
     */
    private File m_zStagingDir;                 // ETS Staging Dir

    /**
     * Set only by generateUpdateDocTaskFile, to the updatedoc subdirectory; it is null until then,
     * and downloadDatasetNamedRefFile reads it to build each dataset's folder.
     */
    private File m_updateDocStagingDir;                 // UpdateDoc Staging Dir

    /**
     * Translation request whose arguments and data files are read by getDMOperation and
     * generateUpdateDocTaskFile.
     */
    private ModelObject  m_Request;
    /**
     * Used only to look up a dataset's named reference files by relation name.
     */
    private DataSetHelper m_dsHlpr;
    /**
     * Property loaded on each item revision before get_object_string is read for log messages.
     */
    private static final String OBJECT_STRING         ="object_string";


    /**
     * UpdateDoc Constructor
     *
     * @param p_TaskPrep - Task Preparation instance
     * @param p_Request - ModelObject instance for the ETS transmit Request
     * @param p_dsHlpr - DataSet Helper
     * @param p_zStagingDir - File Staging Directory for the ETS transmit function
     * @param p_zLogger - ITaskLogger
     * @throws Exception
     */
    public UpdateDoc( TaskPrep         p_TaskPrep
                             ,       ModelObject  p_Request
                             ,       DataSetHelper p_dsHlpr
                             ,       File         p_zStagingDir
                             ,       ITaskLogger  p_zLogger ) throws Exception
    {
        // The constructor only stores its inputs and loads the catalog; no directory is created
        // and m_updateDocStagingDir stays null.
        m_Registry       = Registry.getRegistry( "com.teamcenter.dc.rendermgttranslator.rendermgttranslator" );
        m_TaskPrep      = p_TaskPrep;
        m_zTaskLogger     = p_zLogger;
        m_Request        = p_Request;
        m_dsHlpr = p_dsHlpr;
        m_zStagingDir    = p_zStagingDir;

    }


    /**
     * getDMOperation retrieves Dispatcher Module Operation argument from the
     * Translation Request. A missing or empty value is logged as a warning.
     *
     * @return String
     * @throws Exception
     */
    public String getDMOperation( ) throws Exception
    {
        m_zTaskLogger.debug( "Enter getDMOperation" );

        // Get DMOperation value
        String t_Operation = TranslationRequest.getTranslationArgValue( m_Request, UpdateDocInfo.DM_OPERATION );

        // Null and empty values are only warned about and then returned unchanged, so the caller
        // must handle a missing operation itself; for null, the message prints the word null.
        if ( t_Operation == null  || t_Operation.length() == 0)
        {

            String t_WarningMsg = "DMOperation Dispatcher arg. Value set to " + t_Operation + " default action will be Render";
            this.m_zTaskLogger.warn (t_WarningMsg);
        }

        m_zTaskLogger.info("DMOperation=" + t_Operation );



        m_zTaskLogger.debug( "Exit getDMOperation" );
        return t_Operation;
    }



    /**
     * updateDocPropUsingAttrExLO updates the document properties of the input
     * item revisions using the lifecycle Attribute Exchange service.
     * Input objects that are not item revisions are logged and skipped.
     * When p_bTcToFile is false the first item revision is also appended
     * to the end of the list passed to the service.
     *
     * @param p_ModelObjects - Array of the Model Objects to update
     * @param p_bOverwriteDatasetName - overwrite flag passed to updateDocumentProperties
     * @param p_bTcToFile - Attribute Exchange direction, true for Teamcenter to file
     *
     * @return - int. Successful  = 0
     *                  Fail        = -1, for null or empty input, with logged error message
     * @throws - Exception if the service reports partial errors or the call fails
     */
    public int updateDocPropUsingAttrExLO( ModelObject[] p_ModelObjects
                                                     ,       boolean     p_bOverwriteDatasetName
                                                     ,       boolean     p_bTcToFile  ) throws Exception
    {
        m_zTaskLogger.debug( "Enter updateDocPropUsingAttrExLO");
        // Stays 0 unless an input check fails; service failures are reported by exception, not by
        // this status.
        int t_Status = 0;

        try
        {
            // A null array and a zero-length array both give -1 without calling the service.
            if ( p_ModelObjects == null )
            {
                m_zTaskLogger.error( "Input objects is null" );
                t_Status = -1;
                return t_Status;
            }
            int j = p_ModelObjects.length;
            if (j <= 0)
            {
                m_zTaskLogger.error( "Expect input objects size > 0, but got size = " +j );
                t_Status = -1;
                return t_Status;
            }


            // First item revision of the input
            ItemRevision t_ItemRev = null;
            List<ItemRevision> t_ItemRevList = new ArrayList<ItemRevision>();

            // A null array element fails instanceof and is logged as not an item revision, like
            // any other non-revision object.
            for (ModelObject i:p_ModelObjects)

            {
                if ( i instanceof  ItemRevision )
                {
                    ItemRevision t_CurItemRev = (ItemRevision)i;
                    if ( t_CurItemRev != null )
                    {
                        // Remembers only the first revision in input order; it is used later for
                        // the file-to-Teamcenter append.
                        if ( t_ItemRev == null )
                        {
                            t_ItemRev = t_CurItemRev;
                        }
                        //   To be passed to UpdateDocumentProperties for exact top-bottom ordering.
                        t_ItemRevList.add(t_CurItemRev);
                    }
                }
                else
                    m_zTaskLogger.error( m_Registry.getString("TaskPrep.notItemRev") );
            }

            //   For the file to Teamcenter direction, add the first item revision to the end of the list.
            if ( p_bTcToFile == false)
            {
                // If no input was an item revision, nothing is appended and the service receives
                // an empty array. Example: inputs [A, B, C] with p_bTcToFile false give [A, B, C,
                // A]; with true they give [A, B, C].
                if ( t_ItemRev != null )
                {
                    m_zTaskLogger.debug( "  Add first Item Revision to the end of list.  LO Attr Exchange direction: File to Teamcenter");
                    t_ItemRevList.add(t_ItemRev);
                }
            }

            int k = 0;
            // The array length equals the list size, so it includes the appended duplicate when
            // present; k tracks the next free slot and keeps list order.
            ItemRevision t_ItemRevArray[] = new ItemRevision[t_ItemRevList.size()];
            for (ItemRevision t_Rev:t_ItemRevList)
            {
                // Each revision is refreshed through SoaHelper before being placed in the array
                // handed to the service.
                SoaHelper.refresh(t_Rev);
                t_ItemRevArray[k] = t_Rev;
                k++;
            }

            // The service is bound to the SOA connection that SoaHelper holds.
            AttributeExchangeService t_AttExServ = AttributeExchangeService.getService( SoaHelper.getSoaConnection() );

            m_zTaskLogger.debug( "Calling AttributeExchangeService updateDocumentProperties()" );
            // p_bOverwriteDatasetName is passed straight through; p_bTcToFile is not sent, it only
            // shapes the list built above.
            ServiceData t_ServiceData = t_AttExServ.updateDocumentProperties(t_ItemRevArray, p_bOverwriteDatasetName );


            int t_iErrStackCount = t_ServiceData.sizeOfPartialErrors();
            m_zTaskLogger.debug( "serviceData.sizeOfPartialErrors = " + t_iErrStackCount);

            String szMsg;
            String szObjString;
            // Any partial error fails the whole call: every error is logged with its object and
            // error codes, then an exception is thrown, which the catch below wraps again.
            if ( t_iErrStackCount > 0 )
            {
                szMsg = m_Registry.getString("UpdateDocProp.UpdateFileFailed");
                m_zTaskLogger.error( szMsg );

                m_zTaskLogger.debug( "  serviceData.sizeOfPartialErrors = " + t_ServiceData.sizeOfPartialErrors() );
                for ( int i=0; i< t_ServiceData.sizeOfPartialErrors(); i++ )
                {
                    // When the associated object is null, only a debug line is written for it, but
                    // its error values are still logged below.
                    ItemRevision t_itemRev = (ItemRevision)t_ServiceData.getPartialError(i).getAssociatedObject();
                    if  (t_itemRev != null )
                    {
                        szObjString = "";
                        // The property is loaded first so the getter has a value to return.
                        SoaHelper.getProperties(t_itemRev, OBJECT_STRING );
                        szObjString = t_itemRev.get_object_string();

                        String szItemMsg = MessageFormat.format( m_Registry.getString("UpdateDocProp.UsingLOAttrExFailed") , szObjString );
                        m_zTaskLogger.error( szItemMsg );;
                    }
                    else
                        m_zTaskLogger.debug( "   errorStack.getAssociatedObject return null" );

                    ErrorValue[] errors = t_ServiceData.getPartialError(i).getErrorValues();
                    for ( int x=0; x<errors.length; ++x )
                    {
                        ErrorValue t_ErrorVal = errors[x];
                        m_zTaskLogger.error("    Code: " + t_ErrorVal.getCode() + ", " + t_ErrorVal.getMessage());
                    }
                }
                throw new Exception(szMsg);
            }
            else
            {
                m_zTaskLogger.debug( "  serviceData.sizeOfUpdatedObjects = " + t_ServiceData.sizeOfUpdatedObjects() );
                // Success path: only non-null ItemRevision entries among the updated objects get
                // an info line; anything else is skipped with a debug note.
                for ( int i=0; i<t_ServiceData.sizeOfUpdatedObjects(); i++ )
                {
                    if ( t_ServiceData.getUpdatedObject(i) == null )
                    {
                        m_zTaskLogger.debug( "   serviceData.getUpdatedObject entry is null---ignoring" );
                        continue;
                    }

                    if ( ! (t_ServiceData.getUpdatedObject(i) instanceof ItemRevision) )
                    {
                        m_zTaskLogger.debug( "   serviceData.getUpdatedObject entry is not instanceof ItemRevision---ignoring" );
                        continue;
                    }

                    ItemRevision t_itemRev = (ItemRevision)t_ServiceData.getUpdatedObject(i);

                    if  (t_itemRev != null )
                    {
                        szObjString = "";
                        SoaHelper.getProperties(t_itemRev, OBJECT_STRING );
                        szObjString = t_itemRev.get_object_string();

                        szMsg = MessageFormat.format( m_Registry.getString("UpdateDocProp.UsingLOAttrExSuccess") , szObjString );
                        m_zTaskLogger.info( szMsg );;
                    }

                }
            }

        }
        catch( Exception e )
        {
            // Every exception from the try block, including the partial-error exception thrown
            // above, ends here. It is rethrown as a new Exception whose text is this registry
            // message plus the original message, and the original exception is not attached as its
            // cause.
            String szMsg = m_Registry.getString( "TaskPrep.getDispatcherServiceConfig_Error" );

            m_zTaskLogger.error( szMsg + ", Error Msg:" + e.getMessage() );
            throw new Exception( szMsg + ", Error Msg:" + e.getMessage() );
        }

        m_zTaskLogger.debug( "Exit updateDocPropUsingAttrExLO" );
        return t_Status;

    }


    /**
     * downloadServerDataFile downloads a data file from the server associated 
     * with the input ModelObject and dataFileKeys
     *
     *
     * <p><b>Example</b>
     * <pre>
     * <br>
     * <br> //Input parameter values and get result file
     * <br> String szFileKey = UpdateDocInfo.DM_UPDATEDOC_FILE_KEY
     * <br> File t_updateDocFile = downloadServerDataFile(m_Request, szFileKey);
     * </pre>
     * </p>
     *
     * @return new File, or null if there are no data files or the key is not found
     * @throws Exception
     */
    protected File downloadServerDataFile(ModelObject p_TranslationRequest, String p_DataFileKey)
            throws Exception
    {
        m_zTaskLogger.debug("Enter downloadServerDataFile dataFileKey=" + p_DataFileKey );
        // Stays null on every early return, so null means nothing was downloaded.
        File downloadedFile = null;

        try
        {
            String requestorDirPath = null;
            String szErrMsg = null;

            // Check to see if the data file exists
            String[] dataFilesKeys = p_TranslationRequest.getPropertyObject( UpdateDocInfo.DATA_FILES_KEYS ).getStringArrayValue();
            ModelObject[] dataFiles = p_TranslationRequest.getPropertyObject( UpdateDocInfo.DATA_FILES ).getModelObjectArrayValue();

            // Both the key list and the file list must be non-empty; if either is empty the method
            // returns null with only a debug line, not an error.
            if ( dataFilesKeys == null || dataFilesKeys.length == 0 )
            {
                szErrMsg = UpdateDocInfo.DATA_FILES_KEYS + UpdateDocInfo.IS_NULL;
                m_zTaskLogger.debug(" data file keys " + szErrMsg );
                return null;
            }

            if ( dataFiles == null || dataFiles.length == 0 )
            {
                szErrMsg = UpdateDocInfo.DATA_FILES + UpdateDocInfo.IS_NULL;
                m_zTaskLogger.debug(" data file " + szErrMsg );
                return null;
            }

            m_zTaskLogger.debug( " Download server data file for dataFileKey=" + p_DataFileKey + " to staging dir " + m_zStagingDir.getPath() );

            // Download file
            requestorDirPath = TranslationRequest.getDataFile( p_TranslationRequest, p_DataFileKey, m_zStagingDir.getPath() );
            // getDataFile places the file for p_DataFileKey under the staging directory and
            // returns its path. A null path is logged as an error, but the method still returns
            // null rather than throwing.
            if ( requestorDirPath == null )
            {
                szErrMsg = "File not found for dataFilekey=" + p_DataFileKey;

                m_zTaskLogger.error(szErrMsg );
                return null;
            }
            downloadedFile = new File( requestorDirPath );
            String szMsgOut = m_Registry.getString("TaskPrep.FileDownloadSuccess");
            m_zTaskLogger.info( MessageFormat.format( szMsgOut, downloadedFile.getPath() ) );
        }
        catch( Exception e )
        {
            // Exceptions are logged with the method name and rethrown unchanged, unlike the
            // wrapping in updateDocPropUsingAttrExLO.
            String szErrMsg = m_Registry.getString( "UpdateDocProp.Exception" );
            m_zTaskLogger.error( "downloadServerDataFile" + szErrMsg + e.getMessage() );
            throw e;
        }

        m_zTaskLogger.debug("Exit downloadServerDataFile");
        return downloadedFile;
    }



    /**
     * Generates the UpdateAttr task XML file.
     *
     *
     * @return task xml file name, or null if a dataset download failed.
     * @throws Exception
     *
     */
    public String generateUpdateDocTaskFile( ) throws Exception
    {
        m_zTaskLogger.debug( "Enter generateUpdateDocTaskFile" );

        // Target task file path; for example, staging dir /s gives /s/UpdateDocTask.xml. The
        // method later returns only the name part.
        String updateAttrFileName = m_zStagingDir.getPath()
                + File.separator
                + UpdateDocInfo.UPDATEDOC_TASK_FILE;

        // The delivered XML is downloaded into the staging directory itself, not into the
        // updatedoc subdirectory.
        File deliveredXML = downloadServerDataFile( m_Request, UpdateDocInfo.DM_UPDATEDOC_FILE_KEY);

        // A missing delivered XML is fatal here, although downloadServerDataFile itself only
        // returns null; the message is filled with the updatedoc directory name.
        if ( deliveredXML == null || !deliveredXML.exists() )
        {
            String szMsg = MessageFormat.format( m_Registry.getString("TaskPrep.FileNotFound"), UpdateDocInfo.UPDATE_DOC_DIR );
            m_zTaskLogger.error( szMsg );
            throw new Exception(szMsg);
        }

        // Parse delivered XML to determine files to download.
        DMUpdateDoc xmlObj = UpdateDocUtils.parseUpdateDocXMLFile( deliveredXML.getAbsolutePath() );

        // Subdirectory for dataset downloads; mkdir creates one level only, so the staging
        // directory must already exist.
        File updateDocStagingDir = new File(m_zStagingDir.getPath() + File.separator + UpdateDocInfo.UPDATE_DOC_DIR );
        if (!updateDocStagingDir.exists())
        {
            m_zTaskLogger.debug( "Create directory: " + updateDocStagingDir.getPath() );

            if (!updateDocStagingDir.mkdir())
            {
                String szMsg = MessageFormat.format( m_Registry.getString( "TaskPrep.FailedToCreateDirectory" )
                        , updateDocStagingDir.getPath() );
                m_zTaskLogger.error( szMsg );
                throw new Exception( szMsg );
            }
        }
        // Must be set before downloadDatasets runs, since each dataset's folder is built under
        // this field.
        m_updateDocStagingDir = updateDocStagingDir;

        m_zTaskLogger.debug( "UpdateDoc download directory " + m_updateDocStagingDir.getPath());
        // Download dataset and named reference file
        if ( downloadDatasets(xmlObj) == false )
        {
            // If any dataset failed, the method returns null and writes no task XML; files already
            // downloaded stay in place. Exceptions from the download chain are not caught here and
            // pass to the caller.
            m_zTaskLogger.debug("Problem with download datasets named reference file");
            return null;

        }

        // Dipatcher Module XML file
        File updateAttrXML = new File( updateAttrFileName );
        // An old task file is removed first. The boolean result of delete is not checked; only a
        // SecurityException is logged and rethrown.
        if (updateAttrXML.exists())
        {
            try
            {
                updateAttrXML.delete();
            }
            catch (SecurityException e)
            {
                String szErrMsg = m_Registry.getString( "UpdateDocProp.Exception" );
                m_zTaskLogger.error( "generateUpdateDocTaskFile" + szErrMsg + e.getMessage() );
                throw e;
            }
        }

        // Create Dispatcher Module Update Document task xml file with parsed information.
        UpdateDocUtils.createUpdateDocXMLFile( xmlObj, updateAttrXML.getPath() );

        // The XML just written is the parsed tree as changed by the downloads, so each dataset
        // entry carries the local path set by downloadDatasetsNamedRefFile.
        m_zTaskLogger.debug( "The Dispatcher Module Update Attribute task XML file name is " + updateAttrXML );
        m_zTaskLogger.debug( "Exit generateUpdateDocTaskFile" );

        // Returns the bare file name; callers must resolve it against the staging directory.
        return updateAttrXML.getName();
    }


    /**
     * Download dataset and named reference files.
     *
     *
     * @return boolean true/false, with staged file(s).
     * @throws Exception
     *
     */
    private boolean downloadDatasets ( DMUpdateDoc p_xmlObj ) throws Exception
    {
        m_zTaskLogger.debug( "Enter downloadDatasets" );
        boolean bStatus = true;

        // A null parse result or a missing BusinessData element is fatal and is thrown as an
        // exception rather than returned as false.
        if ( p_xmlObj == null )
        {
            String szMsg = m_Registry.getString("UpdateDocProp.UpdateDocIsEmpty");
            m_zTaskLogger.error( szMsg );
            throw new Exception( szMsg );
        }

        BusinessDataType businessDataElem = p_xmlObj.getBusinessData();
        if ( businessDataElem == null )
        {
            String szMsg = m_Registry.getString("UpdateDocProp.BusinessDataElementIsNull");
            m_zTaskLogger.error( szMsg );
            throw new Exception( szMsg );
        }

        // iItems stays 0 when getItem returns null, so null and empty lists take the same branch
        // below.
        int iItems = 0;
        List<ItemType> itemArray = businessDataElem.getItem();

        if ( itemArray != null )
        {
            iItems = itemArray.size();
        }

        m_zTaskLogger.debug( "Items count=" + iItems );

        // If there are no items throw an exception.
        if ( itemArray == null || iItems == 0 )
        {
            // Having no items is also fatal, though it is logged at info level before the throw.
            String szMsg = m_Registry.getString("UpdateDocProp.ItemElementIsNull");
            m_zTaskLogger.info( szMsg );
            throw new Exception( szMsg );

        }

        // Every item is processed even after a failure, so all downloads are attempted; one
        // failing item is enough to return false.
        for( ItemType itemObj : itemArray )
        {
            List<ItemRevType> itemRevObject = itemObj.getItemRev();

            if (!downloadDatasetsNamedRefFiles(itemRevObject))
            {
                bStatus = false;
            }
        }

        m_zTaskLogger.debug( "Exit downloadDatasets" );
        return bStatus;
    }


    /**
     * Download dataset and named reference files.
     *
     *
     * @return boolean true/false, with staged file(s).
     * @throws Exception
     *
     */
    private boolean downloadDatasetsNamedRefFiles ( List<ItemRevType> p_iRevList  )throws Exception
    {
        m_zTaskLogger.debug( "Enter downloadDatasetsNamedRefFiles" );
        boolean bStatus = true;

        int    iItemRev = 0;
        if ( p_iRevList != null )
        {
            iItemRev = p_iRevList.size();
        }
        m_zTaskLogger.debug( "ItemRev count=" + iItemRev );

        // Unlike the item level, an empty revision list only returns false.
        if ( p_iRevList == null  || iItemRev == 0 )
        {
            String szMsg = m_Registry.getString("UpdateDocProp.ItemRevElementIsNull");
            m_zTaskLogger.info( szMsg );
            return false;
        }

        for (ItemRevType itemRev :  p_iRevList)
        {
            // Null entries and entries without a UID count as failures and are skipped; the loop
            // goes on with the next revision.
            if ( itemRev == null )
            {
                String szMsg = m_Registry.getString("UpdateDocProp.ItemRevElementIsNull");
                m_zTaskLogger.info( szMsg );
                bStatus = false;
                continue;
            }

            // The revision UID is only checked for presence; it is not used to build paths or
            // fetch objects.
            String szObjectUID = itemRev.getUid();
            if ( szObjectUID == null || szObjectUID.isEmpty() )
            {
                String szMsg = m_Registry.getString("UpdateDocProp.ItemRevUIDAttributeIsEmpty");
                m_zTaskLogger.info( szMsg );
                bStatus = false;
                continue;
            }

            List<DatasetInfo> iDataset = itemRev.getDataset();


            if ( !(downloadDatasetsNamedRefFile(iDataset)) )
            {
                bStatus = false;
            }

        }

        m_zTaskLogger.debug( "Exit downloadDatasetsNamedRefFiles" );
        return  bStatus;

    }

    /**
     * Download dataset and named reference files.
     *
     *
     * @return boolean true/false, with staged file(s).
     * @throws Exception
     *
     */
    private boolean downloadDatasetsNamedRefFile ( List<DatasetInfo> p_iDatasetArray )  throws Exception
    {
        m_zTaskLogger.debug( "Enter DownloadDatasetsNamedRefFile" );
        boolean bStatus = true;

        int iDataset = 0;

        if ( p_iDatasetArray != null )
        {
            iDataset = p_iDatasetArray.size();
        }

        m_zTaskLogger.debug( "Datasets count=" + iDataset );

        // A revision without datasets counts as a failure for that revision.
        if (p_iDatasetArray == null || iDataset == 0)
        {
            String szMsg = m_Registry.getString("UpdateDocProp.DatasetElementIsNull");
            m_zTaskLogger.info( szMsg );
            return false;
        }

        String szDatasetUID;
        String szNamedRefFile;
        for (DatasetInfo datasetObj : p_iDatasetArray)
        {
            szDatasetUID = datasetObj.getUid();
            szNamedRefFile = datasetObj.getNamedRef();

            m_zTaskLogger.debug( "Download dataset " + datasetObj.getName() + " UID=" + szDatasetUID ) ;
            m_zTaskLogger.debug( "    The named named reference file relation is " + szNamedRefFile);

            // Returns null when the UID or relation name is empty; directory or lookup problems
            // throw instead.
            File downloadFile = downloadDatasetNamedRefFile( szDatasetUID, szNamedRefFile );

            // A returned File that does not exist on disk also counts as a failure.
            if ( downloadFile != null && downloadFile.exists() )
            {
                String szMsgOut = MessageFormat.format( m_Registry.getString("TaskPrep.FileDownloadSuccess"), downloadFile.getPath() );
                // The path recorded below changes the parsed tree that generateUpdateDocTaskFile
                // writes out, which is how the task XML learns where each file was staged.
                m_zTaskLogger.info( szMsgOut );

                //  Record the staged file path on the dataset entry.
                datasetObj.setFilePath(downloadFile.getPath());

            }
            else
            {
                // On failure the entry's path is left untouched and the loop continues with the
                // next dataset.
                bStatus = false;
                m_zTaskLogger.error( "Problem downloading named reference file for dataset name " + datasetObj.getName() + " UID=" + szDatasetUID);
            }

        }

        m_zTaskLogger.debug( "Exit DownloadDatasetsNamedRefFile" );
        return  bStatus;

    }

    /**
     * Download dataset and named reference files.
     *
     *
     * @return File of the downloaded file, or null if the UID or named reference is empty.
     * @throws Exception
     *
     */
    private File downloadDatasetNamedRefFile (String p_szObjUID, String p_szNamedRefFile )  throws Exception
    {

        m_zTaskLogger.debug( "Enter downloadDSNamedRefFile" );
        File downloadedFile = null;

        // An empty UID or relation name only logs a warning and returns null, which the caller
        // reports as a failed download.
        if ( p_szObjUID == null || p_szObjUID.isEmpty() )
        {
            String szMsg = m_Registry.getString( "UpdateDocProp.DatasetUIDIsEmpty" );
            m_zTaskLogger.warn( szMsg );
            return null;
        }

        if ( p_szNamedRefFile == null || p_szNamedRefFile.isEmpty() )
        {
            String szMsg = m_Registry.getString( "UpdateDocProp.DatasetNamedRefIsEmpty" );
            m_zTaskLogger.warn( szMsg );
            return null;
        }

        // The object fetched by UID is cast to Dataset, so the UID must refer to a dataset.
        Dataset m_Dataset = (Dataset) SoaHelper.getModelObject( p_szObjUID );

        m_zTaskLogger.debug("Dataset object string=" + m_Dataset.get_object_string() + " version=" + m_Dataset.get_revision_number());

        // The revision number is logged before and after the refresh, so a version change shows in
        // debug logs.
        SoaHelper.refresh(m_Dataset);

        if (m_zTaskLogger.isDebugEnabled())
            m_zTaskLogger.debug("After refresh the dataset, version = " + m_Dataset.get_revision_number());


        String  szDatasetName;
        // The name is loaded only for the info message below.
        SoaHelper.getProperties(m_Dataset, "object_name");
        szDatasetName = m_Dataset.get_object_name();

        //  Downloading Dataset {0}, dataset named reference file {1}
        String szMsgOut = m_Registry.getString("UpdateDocProp.DownloadDataset");
        m_zTaskLogger.info( MessageFormat.format( szMsgOut, szDatasetName, p_szNamedRefFile ));


        // Using the Dataset UID - create a staging directory named after the sanitized Dataset UID.
        String szDatasetUIDSanitized = m_TaskPrep.getSanitizedString(p_szObjUID);

        // getSanitizedString may return null; the raw UID is then used as the directory name.
        if ( szDatasetUIDSanitized == null )
            szDatasetUIDSanitized = p_szObjUID;

        m_zTaskLogger.debug("datasetUIDSanitized=" + szDatasetUIDSanitized);

        // Staging Directory Path
        String szUpdateDocUIDDir = m_updateDocStagingDir.getPath() + File.separator + szDatasetUIDSanitized;
        // Example: updatedoc dir /s/updatedoc and sanitized UID u1 give /s/updatedoc/u1. Datasets
        // whose UIDs sanitize to the same text share one folder.
        m_zTaskLogger.debug("szUpdateDocUIDDir=" + szUpdateDocUIDDir);

        File updateDocUUIDsDir = new File(szUpdateDocUIDDir);

        if ( !updateDocUUIDsDir.exists() )
        {
            m_zTaskLogger.debug( "Create directory " + updateDocUUIDsDir.getPath() );

            // A failure to create the directory throws, and the exception passes up through every
            // download helper to generateUpdateDocTaskFile's caller.
            if ( !updateDocUUIDsDir.mkdir())
            {
                String szMsg = MessageFormat.format( m_Registry.getString("TaskPrep.FailedToCreateDirectory"), updateDocUUIDsDir.getPath() );
                m_zTaskLogger.error( szMsg );
                throw new Exception(szMsg);
            }
        }

        m_zTaskLogger.debug("Download dataset to directory " + updateDocUUIDsDir.getPath());
        // The returned file may be null or missing; the caller checks both.
        downloadedFile = getDSNamedRefFileToStaging( m_Dataset, p_szNamedRefFile, updateDocUUIDsDir.getPath());

        m_zTaskLogger.debug( "Exit downloadDSNamedRefFile" );
        return downloadedFile;
    }


    /**
     * This function Gets the Dataset Named Ref File to Staging Directory
     *
     *
     * @param  p_Dataset
     * @param  p_szNamedRefFile
     * @param  p_NRFileStagingDir
     *
     * @return File Object of the Named Ref File that is Downloaded to the Staging Dir
     */
    protected File getDSNamedRefFileToStaging(
                                              Dataset p_Dataset
                                     ,       String  p_szNamedRefFile
                                     ,       String  p_NRFileStagingDir ) throws Exception
    {
        //   Get the NR Files of the Dataset.
        m_zTaskLogger.debug("Enter getDSNamedRefFileToStaging");

        File downloadedNRFile = null;
        // Looks up the files held under the given named reference relation of the dataset.
        ImanFile[] m_NRFiles = m_dsHlpr.getNRFiles( p_Dataset
                , p_szNamedRefFile);

        // A relation with no file throws rather than returning null.
        if ( m_NRFiles== null || m_NRFiles.length == 0)
        {
            String szMsg = MessageFormat.format( m_Registry.getString( "UpdateDocProp.NoNamedRefFile" ), p_szNamedRefFile,p_Dataset.get_object_string()   );
            String szLogErrorMsg = m_Registry.getString( "UpdateDocProp.Exception" );
            m_zTaskLogger.error( "getDSNamedRefFileToStaging" + szLogErrorMsg + szMsg   );
            throw new Exception(szMsg);
        }



        //  Get NR File object and display common properties.
        ImanFile m_NRFile = m_NRFiles[0];
        // Only the first file is used when the relation holds several. These properties are loaded
        // so the getters below, used in debug output and for the file name, have values.
        String[] props =
                {   "original_file_name"
                        ,   "file_size"
                        ,   "timestamp"
                        ,   "creation_date"
                        ,   "last_mod_date"
                        ,   "Uid"
                };
        SoaHelper.getProperties(m_NRFile, props );

        // Date formatting runs only with debug enabled; the pattern prints an ISO-style date-time
        // with milliseconds and a numeric zone offset.
        if ( m_zTaskLogger.isDebugEnabled() )
        {
            int iVer  = p_Dataset.get_revision_number();
            m_zTaskLogger.debug( "dataset  (object string=" + p_Dataset.get_object_string() + ") version = " + iVer);


            m_zTaskLogger.debug( " The dataset named reference file" );
            m_zTaskLogger.debug( "    original_file_name : " +    m_NRFile.get_original_file_name() );
            m_zTaskLogger.debug( "    file_size : " +    m_NRFile.get_file_size() );
            m_zTaskLogger.debug( "    timestamp : " +    m_NRFile.get_timestamp() );

            //   Convert to readable form creation_date
            DateFormat t_DF =  new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ");
            Calendar t_Cal = m_NRFile.get_creation_date();
            Date t_Date = t_Cal.getTime();
            String szFormattedDate = t_DF.format(t_Date);

            m_zTaskLogger.debug( "    creation_date : " + szFormattedDate);

                //   Convert to readable for last_mode_date
            t_Cal = m_NRFile.get_last_mod_date();
            t_Date = t_Cal.getTime();
            szFormattedDate = t_DF.format(t_Date);
            m_zTaskLogger.debug( "    last_mod_date : " + szFormattedDate);

            m_zTaskLogger.debug( "    Uid : " +    m_NRFile.getUid() );

        }

        //  Download the Named Ref File to Staging
        String szOriginal_file_name = m_NRFile.get_original_file_name();
        // The target is the staging dir plus the file's original name. An existing file there is
        // removed first, so the existence check after the download reflects this download and not
        // an older copy.
        File deleteFile = new File( p_NRFileStagingDir + File.separator + szOriginal_file_name );
        if ( deleteFile.exists() )
        {
            try
            {
                // The boolean result of delete is ignored; only a SecurityException is handled,
                // logged and rethrown.
                deleteFile.delete();
            }
            catch (SecurityException e)
            {
                String szErrMsg = m_Registry.getString( "UpdateDocProp.Exception" );
                m_zTaskLogger.error( "getDSNamedRefFileToStaging" + szErrMsg + e.getMessage() );
                throw e;
            }
        }

        // Download
        downloadedNRFile = TranslationRequest.getFileToStaging( m_NRFile, p_NRFileStagingDir );

        // A failed download is only logged; the null or missing file is returned, and the caller
        // counts it as a failure.
        if ( downloadedNRFile != null && downloadedNRFile.exists() )
        {
            String szMsg = MessageFormat.format( m_Registry.getString( "TaskPrep.FileDownloadSuccess" ), downloadedNRFile.getPath() );
            m_zTaskLogger.info( szMsg );
        }
        else
        {
            String szMsg = MessageFormat.format( m_Registry.getString( "TaskPrep.DownloadFailed" ), szOriginal_file_name, p_NRFileStagingDir);
            String szLogErrorMsg = m_Registry.getString( "UpdateDocProp.Exception" );
            m_zTaskLogger.error( "getDSNamedRefFileToStaging"  + szLogErrorMsg + szMsg );
        }

        m_zTaskLogger.debug("Exit getDSNamedRefFileToStaging");
        return downloadedNRFile;


    }


}
