package com.teamcenter.dc.rendermgttranslator;

import com.teamcenter.dc.util.RenderUtils;
import com.teamcenter.dc.util.gensrc.BusinessDataRndrType;
import com.teamcenter.dc.util.gensrc.DMRender;
import com.teamcenter.dc.util.gensrc.TranslateSourceListRndrType;
import com.teamcenter.dc.util.gensrc.TranslateSourceRndrType;
import com.teamcenter.ets.soa.SoaHelper;
import com.teamcenter.ets.util.Registry;
import com.teamcenter.services.internal.strong.documentmanagement.DispatcherManagementService;
import com.teamcenter.services.internal.strong.documentmanagement.DocumentControlService;
import com.teamcenter.services.internal.strong.documentmanagement._2008_06.DispatcherManagement;
import com.teamcenter.services.internal.strong.documentmanagement._2008_06.DocumentControl;
import com.teamcenter.services.strong.core.DataManagementService;
import com.teamcenter.services.strong.core.SessionService;
import com.teamcenter.services.strong.core._2007_06.DataManagement.RelationAndTypesFilter;
import com.teamcenter.services.strong.core._2007_09.DataManagement.ExpandGRMRelationsData2;
import com.teamcenter.services.strong.core._2007_09.DataManagement.ExpandGRMRelationsPref2;
import com.teamcenter.services.strong.core._2007_09.DataManagement.ExpandGRMRelationsResponse2;
import com.teamcenter.services.strong.core._2007_09.DataManagement.ExpandGRMRelationship;
import com.teamcenter.services.strong.core._2007_12.Session.StateNameValue;
import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.client.model.strong.Dataset;
import com.teamcenter.soa.client.model.strong.DispatcherServiceArgument;
import com.teamcenter.soa.client.model.strong.DispatcherServiceConfig;
import com.teamcenter.soa.client.model.strong.IRDC;
import com.teamcenter.soa.client.model.strong.ImanRelation;
import com.teamcenter.soa.client.model.strong.ItemRevision;
import com.teamcenter.tstk.util.log.ITaskLogger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Utility for the RenderManagementTranslator program
 */
public class RenderMgtUtils
{
    // The TaskSupport logger object that can write information to log file and/or console
    private ITaskLogger                   m_zTaskLogger = null;  

    // Program's registry containing the external messages defined for this program
    private Registry                      m_zRegistry = null;
    
    private static final String           FND0_PAGE_TYPE = "fnd0PageType";
    
    // This is the array list that is built either from primary input or from secondary input
    private List<TranslationInputData>    m_RenderTranslationSourceList = null;
        
    /**
     * Initialize the list of TranslationSource
     * @param zTaskLogger - For writing message to log file and/or screen
     * @param zRegistry - Registry containing the external messages
     */
    public RenderMgtUtils(ITaskLogger zTaskLogger, Registry zRegistry)
    {
        // The logger must be set first, since the debug call below uses it.
        m_zTaskLogger = zTaskLogger;
        m_zTaskLogger.debug("Enter RenderMgtUtils constructor");
        m_zRegistry = zRegistry;
        
        // A new instance never has a list yet, so the list is always created here; the clear
        // branch does not run from this constructor.
        if (m_RenderTranslationSourceList == null)
        {
            m_RenderTranslationSourceList = new ArrayList<TranslationInputData>();
        }
        else
        {
            m_RenderTranslationSourceList.clear();
        }
        m_zTaskLogger.debug("Exit RenderMgtUtils constructor");
    }
    
    /**
     * Get the Item Revision Dataset Configuration of an Item Revision
     * 
     * @param zItemRev
     *            Parent Item Revision
     * @throws Exception
     *             Soa exception; Error returned by SOA
     * @return IRDC
     *             Item Revision Dataset Configuration
     */
    public IRDC getIRDC(ItemRevision zItemRev) throws Exception
    {
        m_zTaskLogger.debug( "Enter getIRDC" );
        
        IRDC rvIRDC = null;
        
        try 
        {
            // Wraps any failure, including SOA errors and a null response, in one exception
            // carrying the registry message; the original cause is not kept.
            DocumentControlService documentControlSvc = DocumentControlService.getService(SoaHelper.getSoaConnection());
            
            // The service takes an array, so the single revision is wrapped in a one-element
            // array.
            ItemRevision itemRevisions[] = new ItemRevision[1];
            itemRevisions [0] = zItemRev;
            
            m_zTaskLogger.debug( "calling SOA "+"DocumentManagement "+ "getIRDCs services" );
            DocumentControl.IRDCResponse response = documentControlSvc.getIRDCs(itemRevisions);
    
            int irdcCount = response.outIRDC.length;
            
            // When no IRDC comes back the method returns null without error; callers must check
            // for null.
            if(irdcCount > 0)
            {
                m_zTaskLogger.debug( "Return IRDC count= " +  irdcCount);

                // Only the first IRDC is used, since exactly one revision was passed in.
                rvIRDC = response.outIRDC[0];
                
                if( rvIRDC == null )
                {
                    m_zTaskLogger.error("IRDC is null" );
                } 
                else
                {
                    // Loads the IRDC_PROPERTIES values so callers can read them without another
                    // server round trip.
                    SoaHelper.getProperties(rvIRDC, RenderMgtTranslatorInfo.IRDC_PROPERTIES);
                }
            }

        } 
        catch (Exception e) 
        {
            String msg = m_zRegistry.getString("TaskPrep.getIRDCs_Error");
            m_zTaskLogger.error(msg);
            throw new Exception(msg);
        }
        
        m_zTaskLogger.debug( "Exit getIRDC" );
        return rvIRDC;
    }
    
    /**
     * Get the available Dataset Type/Dispatcher Provider Configuration objects
     * that have both a source and a derived dataset type name.
     * @return DispatcherServiceConfig[]
     *          Array of DispatcherServiceConfigs, or null if none were returned
     * @throws Exception - 
     *     Service Data Exception Error returned from Teamcenter
     */
    public DispatcherServiceConfig[] getDispatcherServiceConfig() throws Exception
    {
        m_zTaskLogger.debug("Entering getDispatcherServiceConfig");        

        DispatcherServiceConfig[] rvDispatcherSvcConfigs = null;
        
        try 
        {
            DispatcherManagementService dispatcherMgtSvc = DispatcherManagementService.getService(SoaHelper.getSoaConnection());   
            DispatcherManagement.ConfigInput[] configInputs = new DispatcherManagement.ConfigInput[1];
            configInputs[0] = new DispatcherManagement.ConfigInput();
           
            // Empty source and derived type names with serviceAvailable = 1 ask for every
            // available configuration, not one type pair.
            configInputs[0].sourceDatasetTypeName = "";
            configInputs[0].derivedDatasetTypeName = "";
            configInputs[0].serviceAvailable = 1;

            m_zTaskLogger.debug( "calling SOA "+"DocumentManagement "+ "getConfigurations services"); 
            DispatcherManagement.ConfigOutput config = dispatcherMgtSvc.getConfigurations(configInputs);
            
            // Only the first output entry is read, matching the single ConfigInput sent.
            if (config.configOutputData.length > 0)
            {
                int cfgCount = config.configOutputData[0].svcConfig.length;
                
                m_zTaskLogger.debug( "Return DispatcherServiceConfigs count = " + cfgCount);

                if(cfgCount > 0)
                {
                    List<DispatcherServiceConfig> dspSvcCfgList = new ArrayList<DispatcherServiceConfig>();
                    
                    for (DispatcherServiceConfig tDS : config.configOutputData[0].svcConfig)
                    {
                        if (tDS == null)
                        {
                            m_zTaskLogger.warn("DispatcherServiceConfig is null");
                            continue;
                        }
                        
                        // need to load the Dataset Configuration object properties.
                        SoaHelper.getProperties(tDS, new String[]{"src_dataset_type_name", "der_dataset_type_name"});
                        if (tDS.get_src_dataset_type_name() == null)
                        {
                            m_zTaskLogger.warn("DispatcherServiceConfig get_src_dataset_type_name is null");
                        }
                        else
                        if (tDS.get_der_dataset_type_name() == null)
                        {
                            m_zTaskLogger.warn("DispatcherServiceConfig get_der_dataset_type_name is null");
                        }
                        else
                        {
                            dspSvcCfgList.add(tDS);
                        }
                    }
                    // The result may be an empty array when every entry was skipped, but it is
                    // null when the server returned no configurations.
                    rvDispatcherSvcConfigs = dspSvcCfgList.toArray(new DispatcherServiceConfig[dspSvcCfgList.size()]);
                      
                    cfgCount = rvDispatcherSvcConfigs.length;
                    m_zTaskLogger.debug( "DispatcherServiceConfigs count = " + cfgCount);
                }
            }
        } 
        catch(Exception e)
        {
            String msg = m_zRegistry.getString("TaskPrep.getDispatcherServiceConfig_Error");
            m_zTaskLogger.error(msg +", Error Msg:" + e.getMessage());
            // The SOA error text is appended so the cause shows up in the thrown message.
            throw new Exception(msg + ", Error Msg:" + e.getMessage());
        }
        
        m_zTaskLogger.debug("Exit getDispatcherServiceConfig");   
        
        return rvDispatcherSvcConfigs;
    }
    
    /**
     * Create a TranslationInputData from the given values and add it into the list. 
     * @return always true
     */
    public boolean addTranslationSource(ItemRevision zItemRev, Dataset zSrcDataset, String inputFileName, 
                String translationService, String outputType, String outputFileName,
                String itemRevRelation, String derivedFromDatasetRelation, String derivedDsNamedReferencce, 
                String stamp, String watermark, String stamp_enabled_for_itemRevUid, 
                boolean delSrcAfterTrans, String derivedDatasetName, String itemRev_SrcDataset_RelName, 
                DispatcherServiceArgument theDispatcherServiceArguments[], String fnd0PageType, 
                String srcDatasetName, String srcDsNRelation, String srcDsNRefOrigFilename, String srcDsNRefFilepath, 
                boolean isRelateDerDatasetToItemRev, boolean zDownloadDatasetResult)
            throws Exception
    {
        m_zTaskLogger.debug("Enter addTranslationSource, srcFileName=" + inputFileName +
                            " transServiceName=" + translationService + 
                            " outputType=" + outputType +
                            " outputFileName=" + outputFileName + 
                            " itemRevRelation=" + itemRevRelation +
                            " derivedFromDatasetRelation=" + derivedFromDatasetRelation +
                            " derived_ds_named_reference=" + derivedDsNamedReferencce +
                            " stamp=" + stamp +
                            " watermark=" + watermark +
                            " delSrcAfterTrans=" + delSrcAfterTrans +
                            " derivedDatasetName= " + derivedDatasetName +
                            " itemRev_SrcDataset_RelName= " + itemRev_SrcDataset_RelName);

        m_zTaskLogger.debug("stampEnabledForItemRevUid=" + stamp_enabled_for_itemRevUid );
        
        // Create a translationInputData Object 
        TranslationInputData translationInputData = new TranslationInputData(zItemRev, zSrcDataset, 
                inputFileName, translationService, outputType, outputFileName,
                itemRevRelation, derivedFromDatasetRelation, derivedDsNamedReferencce,
                stamp, watermark, stamp_enabled_for_itemRevUid, 
                delSrcAfterTrans, derivedDatasetName, itemRev_SrcDataset_RelName, 
                theDispatcherServiceArguments, fnd0PageType, srcDatasetName, 
                srcDsNRelation, srcDsNRefOrigFilename, srcDsNRefFilepath, 
                isRelateDerDatasetToItemRev, zDownloadDatasetResult);
      
        //Add one translate source to the m_RenderTranslationSourceList.
        m_RenderTranslationSourceList.add(translationInputData);
        
        m_zTaskLogger.debug("Exit addTranslationSource");
        
        // Always returns true; failures show only as exceptions.
        return true;
    }
    
    /**
     * Get the TranslationInputData object from gensrc object TranslateSourceRndrType object
     * 
     * @param translateSource
     * @return the TranslationInputData, or null if translateSource is null
     * @throws Exception 
     */
    private TranslationInputData getTranslationInputData(TranslateSourceRndrType translateSource) throws Exception
    {
        m_zTaskLogger.debug("Enter getTranslationInputData");
        
        ItemRevision zItemRev = null;
        Dataset zSrcDataset = null;
        
        TranslationInputData rvTransInputData = null;
        
        //Get the translateSource values.
        if (translateSource == null)
        {
            m_zTaskLogger.debug("translateSource is null");
            return rvTransInputData;
        }
        
        String tsInputFilename = translateSource.getInputFilename();
        String tsOutputType = translateSource.getOutputType();
        String tsTranslationService = translateSource.getTranslationService();
        // The UIDs from the task file are resolved back into model objects; the casts assume each
        // UID names an ItemRevision and a Dataset.
        zItemRev = (ItemRevision) SoaHelper.getModelObject(translateSource.getItemRevUid());
        zSrcDataset = (Dataset) SoaHelper.getModelObject(translateSource.getSourceDatasetUid()); 
        String tsSrcDatasetName = translateSource.getSrcDatasetName();
        String tsSrcDsNRefOrigFilename = translateSource.getSrcDsNamedRefOrigFileName(); 
        String tsSrcDsNRefRelationName = translateSource.getSrcDsNamedRefRelationName();
        String tsDerivedDatasetName = translateSource.getDerivedDatasetName();
        String tsOutputFilename = translateSource.getOutputFilename();
        String tsItemRevToDerDsRelationName = translateSource.getItemRevToDerDsRelationName();
        String tsDerivedFromDatasetRelation = translateSource.getDerivedFromDatasetRelation();
        String tsDerivedDsNamedReference = translateSource.getDerivedDsNamedReference();
        boolean tsDelSrcAfterTrans = translateSource.isDelSrcAfterTrans();
        String tsItemRevSrcDatasetRelName = translateSource.getItemRevSrcDatasetRelName();
        String fnd0PageType = translateSource.getFnd0PageType();
        String srcDsNRefFilePath = translateSource.getSrcDsNamedRefFilePath();
        boolean relateDerDatasetToItemRev = translateSource.isRelateDerDatasetToItemRev();
        boolean zDownloadSuccess = translateSource.getDownloadSuccess();
        
        // This constructor takes no stamp or watermark values, and the dispatcher service
        // arguments are passed as null.
        rvTransInputData = new TranslationInputData(zItemRev, zSrcDataset, tsInputFilename, 
                tsTranslationService, tsOutputType, tsOutputFilename, 
                tsItemRevToDerDsRelationName, tsDerivedFromDatasetRelation, tsDerivedDsNamedReference,
                tsDelSrcAfterTrans, tsDerivedDatasetName, tsItemRevSrcDatasetRelName, null, 
                fnd0PageType, tsSrcDatasetName, tsSrcDsNRefRelationName, tsSrcDsNRefOrigFilename, 
                srcDsNRefFilePath, relateDerDatasetToItemRev, zDownloadSuccess);

        m_zTaskLogger.debug("Exit getTranslationInputData");
        return rvTransInputData;
    }
    
    /**
     * Read in and parse the task xml file.
     * @throws Exception
     *      Exception received from method calls
     */
    public DMRender readTaskXMLFile(String zInputXmlFile) throws Exception
    {
        m_zTaskLogger.debug("Enter readTaskXMLFile, input_xml_filename is " + zInputXmlFile);
        
        // A null parse result is treated as an empty task and raised as an error.
        DMRender rvDMRnder = RenderUtils.parseRenderInfoTaskXMLFile(zInputXmlFile);
        if (rvDMRnder == null)
        {
            String msg = m_zRegistry.getString("RenderTaskIsEmpty");
            m_zTaskLogger.error(msg);
            throw new Exception(msg);
        }
        
        m_zTaskLogger.debug("Exit readTaskXMLFile");
        return rvDMRnder;
    }
    
    /**
     * Load the m_RenderTranslationSourceList from the parsed task information
     * @param renderInfo
     * @throws Exception 
     */
    public void loadTranslationSource(DMRender renderInfo) throws Exception
    {
        m_zTaskLogger.debug("Enter loadTranslationSource");
        
        TranslationInputData  translationInputData = null;
        
        BusinessDataRndrType businessData = renderInfo.getBusinessData();
        if (businessData == null)
        {
            String msg = m_zRegistry.getString("BusinessDataElementIsNull");
            m_zTaskLogger.error(msg);
            throw new Exception(msg);
        }
        
        // Initialize the array list
        m_RenderTranslationSourceList.clear();
        
        //Loop through TranslateSourceList and create TranslationInputData object to be added into m_RenderTranslationSourceList array list. 
        m_zTaskLogger.debug("=== Loop through TranslateSourceList and create TranslationInputData and add m_RenderTranslationSourceList ===");
        TranslateSourceListRndrType translateSourceList = businessData.getTranslateSourceList();
        // A missing source list element is an error, but a present list with no entries only logs
        // and leaves the list empty.
        if (translateSourceList != null)
        {            
            //Get the translateSource values.
            List<TranslateSourceRndrType> translateSource = translateSourceList.getTranslateSource();
            
            if (translateSource.isEmpty() == false)
            {
                for (TranslateSourceRndrType tsr : translateSource)
                {
                    // Create a translationInputData Object from the gensrc object tsr
                    translationInputData = getTranslationInputData(tsr);
                    //Add one translate source to the m_RenderTranslationSourceList.
                    m_zTaskLogger.debug("Add transInputData to the m_RenderTranslationSourceList");
                    m_RenderTranslationSourceList.add(translationInputData);
                }
            }
            else
            {
                m_zTaskLogger.debug("TranslationSource is empty");
            }
        }
        else
        {
            String msg = "TranslationSourceList is empty";
            m_zTaskLogger.error(msg);
            throw new Exception(msg);
        }
        m_zTaskLogger.debug("===========");
        m_zTaskLogger.debug("Exit loadTranslationSource");
    }
    
    /**
     * Get the arraylist of render translationSource
     * @return the list of TranslationInputData
     */
    public List<TranslationInputData> getRenderTranslationSourceList()
    {
        // Returns the live list, not a copy; changes made by callers affect later loads and reads.
        return this.m_RenderTranslationSourceList;
    }
    
    /**
     * Find the ImanRelation object by relationTypeName for an Item Revision 
     *             and dataset
     * Get the relationship from the primary object to get the ImanRelation object that
     * relates the ItemRev and Dataset. The relationship is found using the typename
     * parameter given. If a relationship is found, the ImanRelation object is returned.
     * @param zRenderMgtDatasetHelper - RenderMgtDatasetHelper object
     * @param zItemRev - the primary ItemRevision object where dataset may attach
     * @param zSecondaryDataset - Datataset object to test for relationship
     * @param relationTypeName - the relationTypeName to find (TC_Attaches, XXX_PDF_Relation)
     * @return The ImanRelation object whose type name is equal to relationTypeName or null
     * @throws Exception 
     */
    public ImanRelation getImanRelationObject(RenderMgtDatasetHelper zRenderMgtDatasetHelper, 
            ItemRevision zItemRev, Dataset zSecondaryDataset, String relationTypeName) 
                    throws Exception
    {
        m_zTaskLogger.debug("Enter getImanRelationObject");
        
        ImanRelation  t_relation = null;
        
        // Get the SOA DataManagementService
        DataManagementService dmSvc = DataManagementService.getService (SoaHelper.getSoaConnection());
        
        // Without the helper no lookup is made and null is returned.
        if (zRenderMgtDatasetHelper == null)
        {
            m_zTaskLogger.debug("rendrMgtDatasetHelper is not yet initialized!");
            return t_relation;
        }

        // The primary objects whose relationships are expanded
        final ModelObject[]   zPrimaryObjects = new ModelObject[1];

        // Create a RelationAndTypesFilter data structure
        RelationAndTypesFilter  rel_type_filter = new RelationAndTypesFilter();

        //Get the dataset object and reload to get the lastest revision.
        Dataset datasetObj = zSecondaryDataset;
        
        // Refreshes the dataset so its name and revision number reflect the server's latest state
        // before filtering.
        SoaHelper.refresh(datasetObj);
        SoaHelper.getProperties (datasetObj, new String[]{"object_name", "revision_number", "dataset_type", "datasettype_name"});
        String secondaryDatasetName = datasetObj.get_object_name();
        int revNumber = datasetObj.get_revision_number();

        m_zTaskLogger.debug("Input secondary dataset name:" + secondaryDatasetName + " , revNumber:" + revNumber);

        // Get the secondary dataset type name
        String secondaryDatasetTypeName = datasetObj.get_dataset_type().get_datasettype_name();

        // Define the relationship to expand for the primary object
        rel_type_filter.relationTypeName = relationTypeName;
        // Limits the expansion to the given relation type and to the secondary dataset's own type,
        // so fewer objects come back to compare.
        rel_type_filter.otherSideObjectTypes = new String[]{secondaryDatasetTypeName};                  
                
        m_zTaskLogger.debug("Filter for relation type name:" + relationTypeName + " , dataset type name:" + secondaryDatasetTypeName);
        
        // Create input data for call to getExpandGRMRelationsForPrimary. 
        // And load it into the ExpandGRMRelationsPref2 data structure
        ExpandGRMRelationsPref2 expandGRMRelPrefs = new ExpandGRMRelationsPref2();
        
        // Asks the server to expand the ItemRevision and to return the relation objects
        // themselves, which are needed for the result.
        expandGRMRelPrefs.expItemRev = true;

        expandGRMRelPrefs.returnRelations = true;

        // List of relation type names to expand on the primary object and return           
        expandGRMRelPrefs.info = new RelationAndTypesFilter[1];
        expandGRMRelPrefs.info[0] = rel_type_filter;
        
        // The primary object is the input for the relationship expansion 
        zPrimaryObjects[0] = zItemRev;

        m_zTaskLogger.debug("Invokes expandGRMRelationsForPrimary()...");

        // Call the SOA to get the relationships
        ExpandGRMRelationsResponse2  expRelResponse = dmSvc.expandGRMRelationsForPrimary(zPrimaryObjects,expandGRMRelPrefs);
        
        // Verify the call was successful                                        
        if (expRelResponse.output == null || expRelResponse.output.length != 1)                
        {
            String msg = "Unexpected return from expandGRMRelationsForPrimary";
            m_zTaskLogger.debug(msg);
            throw new  Exception(msg);
        }
        m_zTaskLogger.debug("  response.output.length=" + expRelResponse.output.length);

        String imanRelationObjectType = "";
        // The ExpandGRMRelationsResponse2 object contains the relationships
        // found for the relation type names specified.

        // For each relation type name on the primary object retrieve the
        // other sides
        ExpandGRMRelationsData2[] relationshipData = expRelResponse.output[0].relationshipData;
        int n_relationshipData = relationshipData.length;
        
        for( int h = 0; h < n_relationshipData; h++ )
        {
            // Retrieve the ExpandGRMRelationsData2 data structure that
            // represents the relation type name
            ExpandGRMRelationsData2   rel_type_element = relationshipData[h];
            
            // Now get the other sides for the relation type name;
            // multiple other sides may be returned based upon cardinality
            ExpandGRMRelationship[]  otherSideElements = rel_type_element.relationshipObjects;

            int n_otherSideElements = otherSideElements.length;
            for (int i = 0; i < n_otherSideElements; i++)
            {
                ExpandGRMRelationship   tPOM = otherSideElements[i];
               // Check whether otherSideObject is a Dataset
               if (tPOM.otherSideObject instanceof Dataset)
               {
                   Dataset otherSideObject = (Dataset)tPOM.otherSideObject;
                   SoaHelper.getProperties (otherSideObject, new String[]{"object_name", "revision_number"});
                   String otherSideName = otherSideObject.get_object_name();
                   int otherSideRevNumber = otherSideObject.get_revision_number();
                   
                   m_zTaskLogger.debug(" otherSide Dataset name:" + otherSideName +
                                        " , revNumber:" + otherSideRevNumber);
                   
                   //Check whether the dataset matches the input dataset.
                   if (zSecondaryDataset.equals(otherSideObject))
                   {                       
                       t_relation = tPOM.relation;
                       // A match with a null relation is skipped, and the search goes on through
                       // the remaining objects.
                       if (t_relation != null)
                       {
                           SoaHelper.refresh(t_relation);
                           imanRelationObjectType = t_relation.getTypeObject().getName();
                           m_zTaskLogger.debug(" Found ImanRelation relation type:" + imanRelationObjectType +
                                               " , for Dataset name:" + otherSideName + ", revNumber=" + otherSideRevNumber);
                           
                           // Load the fnd0PageType property of the relationship.
                           SoaHelper.getProperties(t_relation, FND0_PAGE_TYPE);
     
                           //Check fnd0PageType properties on the relationship
                           String propertyString = t_relation.getPropertyObject(FND0_PAGE_TYPE).getStringValue();
        
                           // getStringValue is assumed to give a non-null string here; the value
                           // is only logged.
                           if(!propertyString.isEmpty())
                           {
                               m_zTaskLogger.debug("fnd0PageType propety on relation is: " + propertyString);
                           }
                           else
                           {
                               m_zTaskLogger.debug("fnd0PageType propety on relation is empty.");
                           }
                           // This break leaves only the inner loop, so later relation type entries
                           // are still scanned and a later match replaces this one.
                           break;
                       }
                   }
               }
            } // done loop through the other side objects of a relation type name
        } // done loop through relation type names
        
        m_zTaskLogger.debug("ImanRelation relation object type is: " + imanRelationObjectType);
        m_zTaskLogger.debug("Exit getImanRelationObject");
        // Null when no relation to the dataset of the given type was found.
        return t_relation;
    }
    
    /**
     * Invoke setUserSessionState Service to set the bypass or not to bypass.
     * @param bypassFlag
     * @throws Exception 
     */
    public void setBypass(String bypassFlag) throws Exception
    {
        // Get the SOA SessionService
        SessionService sessionSvc = SessionService.getService (SoaHelper.getSoaConnection());

        StateNameValue[] stateArray = new StateNameValue[1];
        stateArray[0] = new StateNameValue();
        // Sets the session state named bypassFlag to the given value for this user session.
        stateArray[0].name = "bypassFlag";
        stateArray[0].value = bypassFlag;

        ServiceData serviceData = sessionSvc.setUserSessionState(stateArray);
        
        // Check the SOA return
        if (serviceData.sizeOfPartialErrors() > 0)
        {
            Object[] messages = serviceData.getPartialError(0).getMessages();
            String msg = "SOA Partial Error received: " + Arrays.toString(messages);
            throw new Exception(msg);       
        }
    }
}
