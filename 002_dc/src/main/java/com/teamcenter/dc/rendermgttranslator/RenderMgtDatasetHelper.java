package com.teamcenter.dc.rendermgttranslator;

import com.teamcenter.ets.soa.SoaHelper;
import com.teamcenter.ets.util.DataSetHelper;
import com.teamcenter.ets.util.Registry;
import com.teamcenter.services.strong.core._2007_06.DataManagement;
import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.strong.Dataset;
import com.teamcenter.soa.client.model.strong.DatasetType;
import com.teamcenter.soa.client.model.strong.Group;
import com.teamcenter.soa.client.model.strong.ImanFile;
import com.teamcenter.soa.client.model.strong.ItemRevision;
import com.teamcenter.soa.client.model.strong.Tool;
import com.teamcenter.soa.client.model.strong.User;
import com.teamcenter.tstk.util.log.ITaskLogger;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Extends the base dataset helper with name-based find, create and create-or-insert. During
 * create-or-insert it sets the bypass flag through the render utility and always clears it again.
 */
public class RenderMgtDatasetHelper extends com.teamcenter.ets.util.DataSetHelper{

    private RenderMgtUtils m_RenderUtil;
    			
    // set the default Teamcenter Enterprise Services resources file
    private Registry 		m_zRegistry=Registry.getRegistry("com.teamcenter.ets.ets");	
   private Dataset 		createdDataset = null;
   /**
    * This is a separate copy from the value passed to the constructor and always starts true. So
    * the named-reference storage failures below are always rethrown, whatever the caller passed.
    */
   private boolean		m_qSoftFailureHandlingEnabled					= true;
	public RenderMgtDatasetHelper(ITaskLogger logger, boolean qUpdateExistingVisData, boolean qSoftFailureHandlingEnabled, RenderMgtUtils renderUtil ) {
		super(logger, qUpdateExistingVisData, qSoftFailureHandlingEnabled);
		logger.debug("RenderMgtDatasetHelper");
		m_RenderUtil=renderUtil;
 	}

   /**
    * Returns the first dataset whose name and type name both match, or null if none matches. An
    * empty or null name falls through to the base lookup, which skips the null checks below.
    */
   public Dataset findDataset(ModelObject sourceComponent, Dataset sourceDataset, String datasetName, String relationType, String datasetType ) throws Exception
   {
       Dataset resultDataset = null;

       // trace the entry
       m_zTaskLogger.trace("  findDataset() begin...", 0);

       // parameter check
       if (datasetName != null && datasetName.length() != 0)
       {
           if (sourceComponent == null)
           {
               // log the error message
               m_zTaskLogger.error("    input param sourceComponent is null");

               // throw an exception with NULL check failed message
               throw new NullPointerException("sourceComponent");
           }
           if (relationType == null)
           {
               // log the error message
               m_zTaskLogger.error("    input param relationType is null");

               // throw an exception with NULL check failed message
               throw new NullPointerException("relationType");
           }
           if (datasetType == null)
           {
               // log the error message
               m_zTaskLogger.error("    input param datasetType is null");

               // throw an exception with NULL check failed message
               throw new NullPointerException("datasetType");
           }

           // trace the params
           m_zTaskLogger.debug("FIND dataset name " + datasetName);

           // target relation.  begin with sourceComponent
           ModelObject targetRelation = sourceComponent;
           
           // if the source component is a DATASET
           if(sourceComponent instanceof Dataset)
           {
               Dataset dataset_refresh = (Dataset) sourceComponent;
               
               // A dataset with revision number 0 is searched directly. Otherwise the search moves
               // to the first object from getAllRevisions and keeps the original component if that
               // array is null or empty.
               if(dataset_refresh.get_revision_number() != 0)
               {
                   // use the first related revision as the relation target
                   ModelObject[] allRevisions = getAllRevisions(dataset_refresh);
                   if (allRevisions != null && allRevisions.length > 0)
                   {
                       targetRelation = allRevisions[0];
                   }
               }
           }

           // loop through existing datasets on the related ItemRevision looking
           // for a translation results dataset by name
           DataManagement.RelationAndTypesFilter2 relationAndTypesFilterArray[] = new DataManagement.RelationAndTypesFilter2[1];
           relationAndTypesFilterArray[0] = new DataManagement.RelationAndTypesFilter2();
           // Only the relation name is set on the filter, so children of every object type come
           // back. Non-datasets are skipped in the loop below.
           relationAndTypesFilterArray[0].relationName = relationType;
           ModelObject[] secondaryComponents = SoaHelper.getChildrenPrimary(targetRelation, relationAndTypesFilterArray);

           if (secondaryComponents != null && secondaryComponents.length > 0) { 
        	   // looping through existing datasets on related Item Revision/Dataset
        	   for (int i = 0; i < secondaryComponents.length; i++) {
        		   if (secondaryComponents[i] instanceof Dataset) {
        			   // get properties of the dataset
        			   String[] DATASET_ATTRS = {
        					   "dataset_type",
        					   "object_name"
        			   };
        			   // Both properties are loaded before reading them. A dataset whose name or
        			   // type name comes back null would throw a NullPointerException at the
        			   // comparison.
        			   Dataset dataset = (Dataset)com.teamcenter.ets.soa.SoaHelper.getProperties(secondaryComponents[i], DATASET_ATTRS);
        			   // get properties of dataset type
        			   DatasetType dt = (DatasetType)SoaHelper.getProperties(dataset.get_dataset_type(), "datasettype_name");
        			   String currentDataSetTypeName = dt.get_datasettype_name();
        			   // The comparison is exact and case-sensitive. On duplicates, the first
        			   // match in service order wins.
        			   if (dataset.get_object_name().equals(datasetName) && currentDataSetTypeName.equals(datasetType)) {
        				   m_zTaskLogger.debug("    Found dataset name: " + datasetName);
        				   resultDataset = dataset;
        				   break;
        			   }
        		   }
        	   }
        	} else {
           if (sourceDataset != null) {
        	   m_zTaskLogger.debug("No child datasets related to source component " + sourceDataset.get_object_string());
           } else {
        	   m_zTaskLogger.debug("No child datasets related to source component ");
           }
       }
        }
       else
       {
           // no dataset name given, use the base lookup
           resultDataset = findDataset(sourceComponent, sourceDataset, relationType, datasetType);
       }

       // trace the exit
       m_zTaskLogger.trace("  findDataset() end", 0);

       return resultDataset;
   }
   
	/**
	 * Creates a dataset and its version and relates the dataset to the source. It returns the
	 * service pair [dataset, version] only after the relation succeeds. An empty name delegates to
	 * the base create.
	 */
	protected Dataset[] createDataset(ModelObject sourceComponent, Dataset sourceDataset, String datasetName, String datasetType, String relationType) throws Exception
   {
       // trace the entry
		m_zTaskLogger.trace("createDataset() begin...", 0);

       // variable declaration
       Dataset[] targetDatasets  = null;
       Dataset[]   localdatasets      = null;

       // parameter check
       if (datasetName != null && datasetName.length() != 0)
       {
           if (sourceComponent == null)
           {
               // log the error message
               m_zTaskLogger.error("  input param sourceComponent is null");

               // throw an exception with NULL check failed message
               throw new NullPointerException("sourceComponent");
           }
           if (sourceDataset == null)
           {
               // log the error message
               m_zTaskLogger.error("  input param sourceDataset is null");

               // throw an exception with NULL check failed message
               throw new NullPointerException("sourceDataset");
           }
           if (datasetType == null)
           {
               // log the error message
               m_zTaskLogger.error("  input param datasetType is null");

               // throw an exception with NULL check failed message
               throw new NullPointerException("datasetType");
           }
           if (relationType == null)
           {
               // log the error message
               m_zTaskLogger.error("  input param relationType is null");

               // throw an exception with NULL check failed message
               throw new NullPointerException("relationType");
           }

           // trace the params
           m_zTaskLogger.debug("sourceComponent     " + sourceComponent.getPropertyObject("object_string").getStringValue());
           m_zTaskLogger.debug("  type              " + sourceComponent.getTypeObject().getName());
           m_zTaskLogger.debug("sourceDataset       " + sourceDataset.get_object_string());
           m_zTaskLogger.debug("  type              " + sourceDataset.getTypeObject().getName());
           m_zTaskLogger.debug("CREATE dataset name " + datasetName);
           m_zTaskLogger.debug("datasetType         " + datasetType);
           m_zTaskLogger.debug("relationType        " + relationType);

           // validate the source dataset object and version
           int datasetVersion = sourceDataset.get_revision_number();
           // Version 0 or negative is rejected because the new dataset is created at this same
           // version number. A NullPointerException is thrown even though nothing is null here.
           if (datasetVersion <= 0)
           {
               // error source dataset version is <= 0
               m_zTaskLogger.error("  sourceDataset version <= 0");

               // throw an exception for version less than or equal to zero
               throw new NullPointerException("sourceDataset version");
           }

           // good code flow
           String datasetDataType = null;
           Tool   datasetTool     = null;

           // get type name and tools of the dataset type
           String[] DATASET_ATTRS = {
                   "datasettype_name",
                   "list_of_tools"
           };
           // Only the first type-info entry and, below, the first tool in the type's tool list are
           // used. An empty tool list throws an index error before the tool check.
           DatasetType dt = (DatasetType)SoaHelper.getProperties(SoaHelper.getDatasetTypeInfo(datasetType)[0].tag, DATASET_ATTRS);
           datasetDataType = dt.get_datasettype_name();

           // test if we have a datatype
           if (datasetDataType == null || datasetDataType.length() == 0)
           {
               // log the error message
               m_zTaskLogger.error("Dataset data type name is null or zero length");

               // throw an exception for the missing type name
               throw new NullPointerException("DatasetTypeInfoResponse typeName");
           }

           // get trans results item tool name
           datasetTool = dt.get_list_of_tools()[0];

           // test if we have a tool
           if (datasetTool == null || datasetTool.get_object_string().length() == 0)
           {
               // log the error message
               m_zTaskLogger.error("Dataset data tool name is null or zero length");

               // throw an exception for the missing tool
               throw new NullPointerException("DatasetTypeInfoResponse tool");
           }

           // variable declaration
           ItemRevision sourceItemRevision = null;

           // get item revision from the source component
           if (sourceComponent instanceof ItemRevision)
           {
               // trace the debug info
               m_zTaskLogger.debug("Source component IS an instance of an Item Revision");

               // cast the source component as an item revision
               sourceItemRevision = (ItemRevision)sourceComponent;
           }
           else
           {
               // trace the debug info
               m_zTaskLogger.debug("Source component IS NOT an instance of an Item Revision.");
               m_zTaskLogger.debug("Checking for a related Item Revision using source dataset.");

               // get related primary component
               ModelObject[] primaryComponents = getAllRevisions((Dataset)sourceComponent);

               // get the revision from the primary component
               if (primaryComponents.length > 0 && primaryComponents[0] instanceof Dataset)
                   sourceItemRevision = (ItemRevision)((Dataset)primaryComponents[0]).get_item_revision();
           }

           // trace the debug info
           if (m_zTaskLogger.isDebugEnabled())
           {
               m_zTaskLogger.debug("Calling Service - createDatasetOfVersion - START");

               // trace each paremeter
               if (sourceItemRevision != null)
                   m_zTaskLogger.debug("    source item revision = " + sourceItemRevision.get_object_string());
               m_zTaskLogger.debug("    target CREATE dataset name  = " + datasetName);
               m_zTaskLogger.debug("    target dataset type  = " + datasetDataType);
               m_zTaskLogger.debug("    target dataset tool  = " + datasetTool.get_object_string());
               m_zTaskLogger.debug("    target dataset ver   = " + datasetVersion);
           }

           // call create dataset service to return dataset and dataset revision
           localdatasets = SoaHelper.createDatasetOfVersion(sourceItemRevision,
                                                             datasetName,
                                                             datasetDataType,
                                                             datasetTool,
                                                             datasetVersion);

           // test service returned result informatin
           if (m_zTaskLogger.isDebugEnabled())
           {
               // A null result counts as none here; the check below reports it.
               m_zTaskLogger.debug("\tService returned " + (localdatasets == null ? 0 : localdatasets.length) + " created datasets.");
               m_zTaskLogger.debug("Calling Service - createDatasetOfVersion - COMPLETE");
           }

           // test service was completed without failures and returned 2 datasets
           if (localdatasets == null || localdatasets.length != 2 || localdatasets[0] == null || localdatasets[1] == null)
           {
               // log the error message
               m_zTaskLogger.error("SOA createDatasetOfVersion Service Failed");

               // throw an exception with NULL check failed message
               throw new NullPointerException("EtsCreateDataset");
           }

           // An owner-change failure is held here and rethrown only after the relation step, so
           // the new dataset does not end up unrelated just because ownership failed.
           Exception ownershipException = null;

           // If from CAD translator, use owning user/group of the source dataset.
            if (m_scOwner.equalsIgnoreCase("CAD"))
           {
               // The cast through Object is needed to get from the property types to User and
               // Group.
               User owningUser = (User)(Object)sourceDataset.get_owning_user(); //cast for 7.0 Strong model
               Group owningGroup = (Group)(Object)sourceDataset.get_owning_group();
               try {
                   // Set the owning user and owning group of the target dataset to the owner of source dataset
                   SoaHelper.changeOwner(localdatasets[1], owningUser, owningGroup);
               } catch (Exception e) {
                   String errorMessage = m_zRegistry.getString("DatasetHelper.chgNewRsltsDsOwnerFailed") + " (" + localdatasets[1].get_object_string() + ")";
                   m_zTaskLogger.error(errorMessage, e);
                   ownershipException = e; // keep the exception around and throw it after the relation is created
               }
           }
           // then relate dataset to the source component to generated derivative dataset
           try
           {
               // add dataset to source component
               m_zTaskLogger.debug("  adding to sourceComponent with " + relationType + " relation");

               ModelObject[] primaryComponents = null;

               if(sourceComponent instanceof Dataset)
               {
                   Dataset sourceComponentDataset = (Dataset)sourceComponent;

                   m_zTaskLogger.debug("\tSource Component (" + sourceComponentDataset.get_object_string()
                            + ") is of type: DATASET");

                   ModelObject[] morelatedDatasets = getAllRevisions(sourceComponentDataset);
                   // With a Dataset source, only the first object from getAllRevisions gets the
                   // relation. An empty array throws and is reported as a relation failure.
                   SoaHelper.createRelation(morelatedDatasets[0],relationType, localdatasets[0]);
               }
               else if(sourceComponent instanceof ItemRevision)
               {
                   // Get the datasets on all ItemRevision
                   // Some ItemRevision has more than one related datasets,
                   // Only need the first one
                  	primaryComponents = getAllRevisions(sourceDataset); //the source of the relation is a Dataset

                   m_zTaskLogger.debug("\tsource component "+ sourceComponent.getPropertyObject("object_string").getStringValue()
                           + " is NOT a dataset, relating to all related item revisions.");

                   DataManagement.RelationAndTypesFilter2 relationAndTypesFilterArray[] = new DataManagement.RelationAndTypesFilter2[1];
                   relationAndTypesFilterArray[0] = new DataManagement.RelationAndTypesFilter2();
                   relationAndTypesFilterArray[0].objectTypeNames = new String[] { "ItemRevision" };              
                   // This replaces the revision list with the ItemRevisions that are primary to
                   // the source dataset's first revision. That list decides which revisions
                   // receive the relation.
                   primaryComponents = SoaHelper.getChildrenPrimary(primaryComponents[0], relationAndTypesFilterArray);
                   m_zTaskLogger.debug("+++ getChildrenPrimary primaryComponents.length = "+ primaryComponents.length);
                   
                   // looping through all related Item Revisions/Datasets
                   
                   List<ItemRevision> relatedItemRevisions = new ArrayList<ItemRevision>();
                   boolean qRelatedSourceDataset = false;
                   
                   for (int i = 0; i < primaryComponents.length; i++)
                   {
                	   // if related object is an Item Revision, not a Dataset!!
                       if (primaryComponents[i] instanceof ItemRevision)
                       {
                    	   // This is an identity comparison, so it relies on the client model
                    	   // returning the same instance for the same object.
                    	   if (sourceComponent == primaryComponents[i]) {
                    		   // found relation between correlated Dataset and Item Revision
                    		   qRelatedSourceDataset = true;
                    		   m_zTaskLogger.debug("+++ set relatedSourceDataset=true");
                    	   }
                    	   relatedItemRevisions.add((ItemRevision) primaryComponents[i]);
                       }    
                   }
                   // If the source revision is among the related revisions, every related revision
                   // gets the relation. Otherwise only the source revision does, so revisions the
                   // source dataset doesn't share are left alone.
                   if (qRelatedSourceDataset) {
                       // looping through all related Item Revisions
                       for (Iterator<ItemRevision> iterator = relatedItemRevisions.iterator(); iterator.hasNext();) {
                            m_zTaskLogger.debug("+++ Invoke createRelation "+ relationType);
                            SoaHelper.createRelation(iterator.next(),relationType,localdatasets[0]);
                        	m_zTaskLogger.debug("+++ After createRelation ");
                       }
                   }
                   else
                   {
                       // the source dataset is not related to this Item Revision,
                       // so relate the new dataset to the source component only
                       m_zTaskLogger.debug("+++ Create relation to Item Revision "+ relationType);
                       SoaHelper.createRelation(sourceComponent,relationType,localdatasets[0]);
                       m_zTaskLogger.debug("+++ After Create relation to Item Revision ");
                   }
               }
               else
               {
                   throw new Exception("Source Component is not a DATASET or an ITEM REVISION.");
               }
           }
           catch(Exception e)
           {
        	   m_zTaskLogger.error(m_zRegistry.getString("DatasetHelper.relationCreationFailed1") + " " + relationType + " " 
        			   			 + m_zRegistry.getString("DatasetHelper.relationCreationFailed2") + " " + datasetType + " " 
        			   			 + m_zRegistry.getString("DatasetHelper.relationCreationFailed3") + " (" 
        			   			 + sourceComponent.getPropertyObject("object_string").getStringValue() + "," + localdatasets[0] + ")", e); 
        	   m_zTaskLogger.error("RenderMgtDatasetHelper.createDataset throws Exception error message (" + e.getMessage() + ")");
        	   // Rewrapping with toString keeps the message but drops the original exception type
        	   // and stack. Ownership errors are not reported when relation creation fails.
        	   throw new Exception(e.toString());
           } // catch
           m_zTaskLogger.debug("  relation create complete");

           if (ownershipException != null)
           {
               // log the error message
               m_zTaskLogger.error("ChangeOwnerException error message is :"+ownershipException.toString());

               // rethrow the ownership change failure
               throw new Exception(ownershipException.toString());
           }
           targetDatasets = localdatasets;
       }
       else
       {
           // no dataset name given, use the base create
           targetDatasets = createDataset(sourceComponent, sourceDataset, datasetType, relationType);
       }

       // trace the exit
       m_zTaskLogger.trace("createDataset() end", 0);
       return targetDatasets;
   }


	/**
	 * Create or insert a translation results dataset.
	 * Returns 1 when a new dataset was created, 2 when a dataset version was inserted,
	 * 3 when named references were stored on an existing dataset, otherwise 0.
	 */
	public int createInsertDataset(
			ItemRevision sourceItemRev, 
			Dataset sourceDataset, 
			String datasetName,
			String datasetType, 
			String relationType, 
			String namedReferenceType, 
			String transResults, 
			List<String> fileList, 
			boolean qOnSourceDataset
			) throws Exception  {
		// trace the entry
		m_zTaskLogger.trace("createInsertDataset() begin...", 0);
		// dataset to add new dataset version to, or new dataset to create where the first dataset version will be inserted into
		Dataset targetDataset     = null;
		// methods return value
		int status            = 0;

		// must have a data set name to do create or insert
		if (datasetName != null && datasetName.length() != 0) {
			// parameter check
			if (sourceItemRev == null) {
				// log the error message
				m_zTaskLogger.error("  input param sourceItemRev is null");

				// throw an exception with NULL check failed message
				throw new NullPointerException("sourceItemRev");
			}

			if (sourceDataset == null) {
				// log the error message
				m_zTaskLogger.error("  input param sourceDataset is null");

				// throw an exception with NULL check failed message
				throw new NullPointerException("sourceDataset");
			}

			if (datasetType == null) {
				// log the error message
				m_zTaskLogger.error("  input param datasetType is null");

				// throw an exception with NULL check failed message
				throw new NullPointerException("datasetType");
			}

			if (relationType == null) {
				// log the error message
				m_zTaskLogger.error("  input param relationType is null");

				// throw an exception with NULL check failed message
				throw new NullPointerException("relationType");
			}

			// trace the valid parameter values
			m_zTaskLogger.debug("  sourceItemRev    " + sourceItemRev.get_object_string());
			m_zTaskLogger.debug("  sourceDataset    " + sourceDataset.get_object_string());
			m_zTaskLogger.debug("  CREATE/INSERT dataset name    " + datasetName);
			m_zTaskLogger.debug("  datasetType      " + datasetType);
			m_zTaskLogger.debug("  relationType     " + relationType);
			if (namedReferenceType != null && namedReferenceType.length() > 0)
				m_zTaskLogger.debug("  namedReference   " + namedReferenceType);
			if (fileList != null)
			    for (int i = 0; i < fileList.size(); i++)
			        m_zTaskLogger.debug("  fileList["+i+"]      " + fileList.get(i));
			m_zTaskLogger.debug("  qOnSourceDataset " + qOnSourceDataset);

			// good valid parameters
			try
			{
			// Set the bypass to true while the dataset is created or updated
			m_RenderUtil.setBypass("true");
				// determine if we are finding the result dataset object
				// on the source dataset or the item revision
				ModelObject sourceComponent      = null;
				try {
					if (qOnSourceDataset) {
						// get item revision from source dataset
						sourceComponent = getAllRevisions(sourceDataset)[0];
					}
					else {
						sourceComponent = sourceItemRev;
					}
					// find the translation results dataset formal object
					// with a matching dataset name
					targetDataset = findDataset(sourceComponent, sourceDataset, datasetName,
							relationType, datasetType);
				}
				catch(Exception e) {
					if (sourceComponent != null) {
						String errorMessage = m_zRegistry.getString("DatasetHelper.findDsFailed") + " ("
						+ sourceComponent.getPropertyObject("object_string").getStringValue() + ", "
						+ relationType + ", " + datasetType + ")";
						m_zTaskLogger.error(errorMessage, e);
					}
					throw new Exception(e.toString());
				}

				// inquiry answer for "did this dataset already exist"?
				// Tells whether any subsequent processing is inserting
				// or adding a dataset.
				if (targetDataset == null)
				{
					m_zTaskLogger.debug("  translation results dataset not found, creating dataset and dataset version...");

					// create the translation results dataset and dataset version
					Dataset localDatasets[] = null;
					if (qOnSourceDataset) {
						// The source dataset is passed as both component and source, so
						// createDataset takes its Dataset branch for the relation.
						localDatasets  = createDataset(sourceDataset, sourceDataset, datasetName, datasetType, relationType);
					}
					else {
						localDatasets  = createDataset(sourceItemRev, sourceDataset, datasetName, datasetType, relationType);
					}
                    m_zTaskLogger.debug("  +++ After createDataset invokation.");
					// get the created dataset and dataset version
					targetDataset = localDatasets[0];
					Dataset targetDatasetVer = localDatasets[1];
                    // After createDataset returns, these can't be null because it throws on a null
                    // entry. These checks only log.
                    if (targetDataset == null) {
                        m_zTaskLogger.info("resultDataset is null");
                    }
                    if (targetDatasetVer == null) {
                        m_zTaskLogger.info("resultDatasetVer is null");
                    }

					// attach the files to the newly created translation results dataset version
					// Only attach files to the dataset if ones are indicated, otherwise this
					// is a display object; also, if this exists, do not attach any files to it
					if (fileList != null) {
						if (fileList.isEmpty()) {
							m_zTaskLogger.debug("  There are no files to attach to the new dataset");
						}
						else {
							if (namedReferenceType == null || namedReferenceType.length() == 0)
							{
								String errorMessage = m_zRegistry.getString("DatasetHelper.noNamedRefType") + "(" + targetDataset + ")";
								m_zTaskLogger.error(errorMessage);
								throw new Exception(errorMessage);
							}
							if (transResults == null || transResults.length() == 0)
							{
								String errorMessage = m_zRegistry.getString("DatasetHelper.noTransResults") + "(" + targetDataset + ")";
								m_zTaskLogger.error(errorMessage);
								throw new Exception(errorMessage);
							}
							try {
								// store the reference
								if (targetDataset != null)
									// pass in the sourceDatset for useful debugging message
									addNRFiles(targetDataset, namedReferenceType, transResults, fileList,sourceDataset);
							} catch (Exception e) {
								m_zTaskLogger.error(m_zRegistry.getString("DatasetHelper.storeNRFileFailed") + " ("
										+ targetDataset + ")", e);
								// This is always true here, so storage errors are never swallowed.
								if (m_qSoftFailureHandlingEnabled) {
									throw new Exception(e.toString());
								}
							}
						}
					}

					// inquiry answer for:  "did a dataset already exist" no, constitues a create
					// dataset.
					status = 1;
				}
				else // update an existing dataset
				{
					m_zTaskLogger.debug("  translation results dataset FOUND, inserting dataset version...");

					// insert the dataset version
					Dataset localDatasets[]  = insertDatasetVersion(sourceDataset, targetDataset);
					// the first returned dataset receives the named references
					Dataset targetDatasetVer = localDatasets[0];
					// inquiry answer:  if the new version created was an insert one
					if (localDatasets[1] != null) {
						status = 2;
					} // a new dataset was inserted

					// attach the files to the newly created translation results dataset version
					// Only attach files to the dataset if ones are indicated, otherwise this
					// is a display object; also, if this exists, do not attach any files to it
					if (fileList != null) {
						if (fileList.isEmpty()) {
							// inquiry answer:  if the new version created was an insert one
							if (localDatasets[1] != null) {
								m_zTaskLogger.debug("  There are no files to attach to the newly inserted dataset version");
							} else {
								m_zTaskLogger.debug("  There are no files to attach to the existing dataset version");
							}
						}
						else {
							if (namedReferenceType == null || namedReferenceType.length() == 0) {
								String errorMessage = m_zRegistry
									.getString("DatasetHelper.noNamedRefType") + " ("
									+ targetDataset + ")";
								m_zTaskLogger.error(errorMessage);
								throw new Exception(errorMessage);
							}
							if (transResults == null || transResults.length() == 0) {
								String errorMessage = m_zRegistry
									.getString("DatasetHelper.noTransResults") + " ("
									+ targetDataset + ")";
								m_zTaskLogger.error(errorMessage);
								throw new Exception(errorMessage);
							}
							try {
								// get the reference list
								ImanFile references[] = getNRFiles(targetDatasetVer, namedReferenceType);

								// update named reference
								if (m_qUpdateExistingVisData
										|| (references == null || references.length == 0)) {
									// remove the references to any cad files
									if (references != null && references.length > 0)
										removeNRFiles(targetDatasetVer, namedReferenceType,
												references);
									// store the reference
									// pass in the sourceDatset for useful debugging message
									addNRFiles(targetDatasetVer, namedReferenceType, transResults,
											fileList,sourceDataset);

									// the named references were stored
									status = 3;
								} else {
									m_zTaskLogger.debug("  SKIPPED remove/add translation results data for "
											+ targetDataset);
								}
							} catch (Exception e) {
								String errorMessage=m_zRegistry.getString("DatasetHelper.storeNRFileFailed") + " ("
										+ targetDataset + ")";
								m_zTaskLogger.error(errorMessage, e);
								if (m_qSoftFailureHandlingEnabled) {
									throw new Exception(e.toString());
								}
							}
						}
					}
				}
			}
			catch(Exception e) // could be null pointer exception
			{
				m_zTaskLogger.error("throw Exception message "+e.getMessage());
				throw e;
			}
			finally
			{
			// Reset the bypass flag before function exits.
				m_RenderUtil.setBypass("false");
			}
		}
		else // dataset name is null or zero length check failed
		{
			// perform the base create-insert dataset method without a dataset name
			status = createInsertDataset(sourceItemRev, sourceDataset, datasetType, relationType, namedReferenceType, transResults, fileList, qOnSourceDataset);
		}

		setCreatedDataset(targetDataset);
		// trace the methods exit
		m_zTaskLogger.trace("createInsertDataset() end", 0);

		// return the method's exit status
		return status;
	} // createInsertDataset

	public Dataset getCreatedDataset() {
		return createdDataset;
	}

	public void setCreatedDataset(Dataset createdDataset) {
		this.createdDataset = createdDataset;
	}
}
