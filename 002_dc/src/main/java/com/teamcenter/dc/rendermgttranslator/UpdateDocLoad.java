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
import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.strong.Dataset;
import com.teamcenter.soa.client.model.strong.ImanFile;
import com.teamcenter.soa.client.model.strong.ItemRevision;
import com.teamcenter.tstk.util.log.ITaskLogger;

import java.io.File;
import java.text.DateFormat;
import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class UpdateDocLoad
{	
	private Registry    m_Registry	             = Registry.getRegistry("com.teamcenter.dc.rendermgttranslator.rendermgttranslator");
	private ModelObject			m_Request		 = null;
	private ITaskLogger			m_zTaskLogger    = null;
	private DataSetHelper m_dsHlpr				 = null;
	
	private List<ItemRevision> m_ItemRevUpdatedList  = null;
	public List<ItemRevision> getItemRevUpdatedList()
	{
		return m_ItemRevUpdatedList;
	}
	private List<ItemRevision> m_ItemRevFailedList   = null;
	public List<ItemRevision> getItemRevFailedList()
	{
		return m_ItemRevFailedList;
	}
	
    /**
     * Constructor
     * 
     * @param req The Translation Request
     * @param dsHlpr The Dataset Helper
     * @param logger The logger to be used
     * 
     * @throws Exception  Declared for callers; not thrown by the constructor itself
     */
	public UpdateDocLoad(ModelObject req, DataSetHelper dsHlpr, ITaskLogger logger)
		throws Exception
    {
		m_Request = req;
		m_dsHlpr = dsHlpr;
		m_zTaskLogger = logger;

		// The lists are created once per instance and only ever appended to, so the getters report
		// every revision handled across all loads done with this object.
		if (m_ItemRevUpdatedList == null)
		{
			m_ItemRevUpdatedList = new ArrayList<ItemRevision> ();
		}
		if (m_ItemRevFailedList == null)
		{
			m_ItemRevFailedList = new ArrayList<ItemRevision> ();
		}
    }

	/**
	 * Get DMOperation to perform on the Update Document File
	 * 
	 * @return String DMOperation, or null/empty if the argument is not set
	 * 
	 * @throws Exception Thrown if errors occurs while reading the request argument
	 */
    public String getDMOperation()
    	throws Exception
	{
    	m_zTaskLogger.debug("Enter getDMOperation");

    	// Get request arguments
    	String dmOperation = TranslationRequest.getTranslationArgValue(m_Request, "DMOperation");
    	
    	// Null and empty are treated alike. The value is still returned unchanged, so the caller
    	// applies the Render default.
    	if ((dmOperation == null) || (0 == dmOperation.length()))
    	{
    		// Argument not specified - warn that the default action Render applies
    		String message = "DMOperation Dispatcher arg. Value set to " + dmOperation +
					" default action will be Render";
			m_zTaskLogger.warn(message);
    	}
    	
    	m_zTaskLogger.info("DMOperation=" + dmOperation);
    	m_zTaskLogger.debug("Exit getDMOperation");

    	return dmOperation;
	}
	
	/**
	 * Parse the Update Document File and load it into Teamcenter
	 * 
	 * @param updateDatafile The Update Document file to be loaded
	 * 
	 * @return true if load is successful
	 * 
	 * @throws Exception Thrown if errors occurs during file operations
	 */
    public boolean parseUpdateDocAndLoadToTeamcenter(File updateDatafile) 
    	throws Exception
    {
    	m_zTaskLogger.debug("Enter parseUpdateDocAndLoadToTeamcenter");

    	// parse the input Update Document file
      	DMUpdateDoc updateDocFile = UpdateDocUtils.parseUpdateDocXMLFile(updateDatafile.getAbsolutePath());
      	
      	// update datasets
      	boolean success = updateDatasets(updateDocFile);
      	
    	m_zTaskLogger.debug("Exit parseUpdateDocAndLoadToTeamcenter");
		return success;
    }
    

    /**
     * Update Datasets
     *
     * @param updateDocFile the parsed XML update document
     * 
     * @return true if update is successful
     * 
     * @throws Exception Thrown if errors occurs during the update
     */
	private boolean updateDatasets(DMUpdateDoc updateDocFile)
		throws Exception
	{
		boolean success = true;
		m_zTaskLogger.debug("Enter updateDatasets");

		// update datasets if input arguments have correct values
   	    if (updateDocFile == null)
   	    {
   	    	String message = m_Registry.getString("UpdateDocProp.UpdateDocIsEmpty");
   	    	m_zTaskLogger.error (message);
   	    	
   	    	throw new Exception(message);
   	    }

   	    BusinessDataType businessData = updateDocFile.getBusinessData();
	   	if (businessData == null)
		{
	   		String message = m_Registry.getString("UpdateDocProp.BusinessDataElementIsNull"); 
	   		m_zTaskLogger.error (message);
	   		
	   		throw new Exception(message);
	   	}
   	
	   	int count = 0;    	
	    List<ItemType> items = businessData.getItem();
	    if (items != null)
	    {
	    	count = items.size();
	    }
		m_zTaskLogger.debug("Items count=" + count);

	    // A document with no Item elements is treated as an error and throws, so callers cannot
	    // tell an empty update apart from an unreadable one by the return value alone.
	    if ((items == null) || (count == 0))
	    {
	    	String message = m_Registry.getString("UpdateDocProp.ItemElementIsNull");
	    	m_zTaskLogger.info (message);
	    	
	    	throw new Exception(message);
	    }
	    
	    // The loop keeps going after an Item fails, so one bad Item does not block the rest. The
	    // result is false if any Item failed.
	    for (ItemType item : items)
	    {
	    	// iterate through each ItemRev of the given Item
	    	boolean wasUpdated = true;
	    	
	    	wasUpdated = replaceDatasetsNamedRef (item.getItemRev());
	    	if (wasUpdated == false)
	    	{
	    		// Even if this Item data update failed, continue processing the next Item
	    	   	success = false;
	    	}
	    }
	    
		m_zTaskLogger.debug("Exit updateDatasets");
	
		return success;
	}
	
	/**
     * Replace the Updated Datasets for the Given ItemRevs
     *
     * @param itemRevs List<ItemRevType>
     * 
     * @return true if update is successful
     * 
     * @throws Exception Thrown if errors occurs during the update
     */
	private boolean replaceDatasetsNamedRef (List<ItemRevType> itemRevs)
		throws Exception
	{
		boolean success = true;
		m_zTaskLogger.debug("Enter replaceDatasetsNamedRef");
		
		int count = 0;    	
    	if (itemRevs != null)
    	{
    		count = itemRevs.size();
    	}
		m_zTaskLogger.debug("ItemRev count=" + count);
    	
    	// An Item with no revisions counts as a failed Item but does not stop the others. An empty
    	// Item list, by contrast, throws in updateDatasets.
    	if ((itemRevs == null) || (count == 0))
    	{
    		String message = m_Registry.getString("UpdateDocProp.ItemRevElementIsNull");
        	m_zTaskLogger.info(message);

	    	return false;
    	}
    	
    	ItemRevision itemRevObj = null;
    	// Every entry is processed even after a failure, and the result is true only if every
    	// entry succeeded.
    	for (ItemRevType itemRev : itemRevs)
   	    {
            if (itemRev == null)
            {
            	String message = m_Registry.getString("UpdateDocProp.ItemRevElementIsNull");
            	m_zTaskLogger.info(message);
            	
            	success = false;
            	continue;
            }

            // have valid ItemRevType, so now check for ItemRevUID    	    	
       	    String itemRevUID = itemRev.getUid();
       	    if ((itemRevUID == null) || (itemRevUID.isEmpty()))
       	    {
       	    	String message = m_Registry.getString("UpdateDocProp.ItemRevUIDAttributeIsEmpty"); 
       	    	m_zTaskLogger.info(message);
       	    	
       	    	success = false;
       	    	continue;
       	    }
       	 
       	    // have a valid UID so get model obj. 	
       	    itemRevObj = (ItemRevision) SoaHelper.getModelObject(itemRevUID);	    	    	
							
            // Replace specified datasets with named reference
       	    boolean wasUpdated = true;
       	    
       	    wasUpdated = replaceDatasetsNamedRef (itemRevObj, itemRev.getDataset());
       	 
       	    if (wasUpdated == false)
       	    {
       	    	// Even if this ItemRev data update failed, still continue processing
       	    	//	 the next ItemRev
       	    	success = false;
       	    	
       	    	// An ItemRevision goes into exactly one of the two lists, depending on whether all
       	    	// of its datasets were replaced. Null or UID-less entries go into neither list.
       	    	m_ItemRevFailedList.add(itemRevObj);
       	    }
       	    else
       	    {
       	    	m_ItemRevUpdatedList.add(itemRevObj);
       	    }
	    }

    	m_zTaskLogger.debug("Exit replaceDatasetsNamedRef");
    	
    	return success;
	}
		
	/**
     * Replace the Updated Datasets
     *
     * @param itemRev ItemRevision
     * @param datasets List<DatasetInfo>
     * 
     * @return true if update is successful
     * 
     * @throws Exception Thrown if errors occurs during the update
     */
	private boolean replaceDatasetsNamedRef (ItemRevision itemRev, List<DatasetInfo> datasets)
		throws Exception
	{
		boolean success = true;
		m_zTaskLogger.debug("Enter replaceDatasetsNamedRef");
		
    	// A null dataset list fails the ItemRevision. An empty list leaves success true, so that
    	// revision is recorded as updated.
    	if (datasets == null)
    	{
			String message = m_Registry.getString("UpdateDocProp.DatasetElementIsNull");
	    	m_zTaskLogger.info(message);

			return false;
    	}
 
    	for (DatasetInfo datasetInfo : datasets)
    	{
    		// iterate through each dataset within the ItemRev
			String uid = datasetInfo.getUid();
			
			// Skip datasets whose file update failed
			if (! datasetInfo.isUpdateSuccess())
			{
    	     	String message = m_Registry.getString("UpdateDocProp.UpdateFileFailed");
    	       	m_zTaskLogger.info(message);

				m_zTaskLogger.debug("Skip update dataset name " + datasetInfo.getName() +
						" UID=" + uid);
   	    	   	success = false;
   	    	   	continue;
			}
						
       	    String namedRef = datasetInfo.getNamedRef();
			m_zTaskLogger.debug("Update dataset " + datasetInfo.getName() + " UID=" + uid);
			m_zTaskLogger.debug("    The named named reference file relation is " + namedRef);
			
   	    	File updatedFile = null;
			String filePath = datasetInfo.getFilePath();
			if (filePath != null)
			{
				updatedFile = new File (filePath);
			}
			// Skip this dataset if the named reference file cannot be found
			if ((filePath == null) || (updatedFile.exists() == false))
			{
		     	String message = m_Registry.getString("DatabaseOperation.FileNotFound");
		       	m_zTaskLogger.info(message);

				m_zTaskLogger.debug("Skip update dataset name " + datasetInfo.getName() +
						" UID=" + uid);
   	    	   	success = false;
   	    	   	continue;
			}
				
			boolean wasUpdated = replaceDatasetNamedRefFile(itemRev, uid, namedRef, updatedFile);
				
   	    	if (wasUpdated == false)
   	    	{
   	    	   	// Even if this dataset update failed, still continue processing
   	    	   	//	 the next dataset
   	    	   	success = false;
   	    	}
		}
		m_zTaskLogger.debug("Exit replaceDatasetsNamedRef");

    	return success;		
	}
	
    /**
     * Replace the Updated Named Reference File for the Given Dataset
     *
     * @param itemRev ItemRevision
     * @param datasetUID String
     * @param namedRef String
     * @param updatedFile File
     * 
     * @return true if replace is successful
     * 
     * @throws Exception Thrown if errors occurs during the replace
     */
	private boolean replaceDatasetNamedRefFile (ItemRevision itemRev, String datasetUID, 
			String namedRef, File updatedFile)
		throws Exception
	{
		m_zTaskLogger.debug("Enter replaceDatasetNamedRefFile");
		
		String lastMethodName = "replaceDatasetNamedRefFile";
	    // A missing ItemRevision stops the whole load by throwing, while an empty dataset UID or
	    // named reference only fails this one dataset.
	    if (itemRev == null)
	    {
	       	String message = m_Registry.getString("DatabaseOperation.nullItemRev");
	    	String exceptionMessage = m_Registry.getString("UpdateDocProp.Exception");
	    	m_zTaskLogger.error(lastMethodName + exceptionMessage + message);
	    	
	    	throw new Exception(message);
	    }

		if ((datasetUID == null) || (datasetUID.isEmpty()))
		{
			String message = m_Registry.getString("UpdateDocProp.DatasetUIDIsEmpty");
	    	m_zTaskLogger.warn(message);

			return false;
		}

		if ((namedRef == null) || (namedRef.isEmpty()))
		{
			String message = m_Registry.getString("UpdateDocProp.DatasetNamedRefIsEmpty");
	    	m_zTaskLogger.warn(message);

			return false;
		}
			
		// Get the dataset object
		Dataset dataset = (Dataset) SoaHelper.getModelObject(datasetUID);
	    m_zTaskLogger.debug("Dataset object string=" + dataset.get_object_string() +
	    		" version=" + dataset.get_revision_number());	
		// Get the latest dataset from Teamcenter to ensure we are working on the
		//	 latest version of the Dataset object
    	SoaHelper.refresh(dataset);
		if (m_zTaskLogger.isDebugEnabled())
		{
     		m_zTaskLogger.debug("After refresh the dataset, version = " + dataset.get_revision_number());
		}
		// object_name is loaded explicitly before get_object_name(), because the refreshed object
		// may not have that property populated.
		SoaHelper.getProperties(dataset, "object_name");
		String datasetName = dataset.get_object_name();
			
		// The message text is expected to use {0} for the dataset name and {1} for the named
		// reference.
		String message = m_Registry.getString("UpdateDocProp.UpdateDataset");
		m_zTaskLogger.info(MessageFormat.format(message,
    			datasetName, namedRef));
			
		boolean success = replaceDatasetNRFile(itemRev, dataset,
   	    		namedRef, updatedFile);

		m_zTaskLogger.debug("Exit replaceDatasetNamedRefFile");

		return success;
	}
    
    /**
     * Replace the Updated Named Reference File for the Given Dataset
     *
     * @param itemRev ItemRevision
     * @param dataset Dataset
     * @param namedRef String
     * @param updatedFile File
     * 
     * @return true if replace is successful
     * 
     * @throws Exception Thrown if errors occurs during the replace
     */
	private boolean replaceDatasetNRFile (ItemRevision itemRev, Dataset dataset, 
			String namedRef, File updatedFile)
			throws Exception
	{
		int status = 0;
		m_zTaskLogger.debug("Enter replaceDatasetNRFile");
		
       	m_zTaskLogger.debug(" ***          The named named reference file relation is " + namedRef);
   		m_zTaskLogger.info(" *** Updating Dataset named reference file with the file at " + updatedFile.getPath());
   		
		// This block only reads and logs the current named reference file, taking the first entry
		// when several exist. It runs only when debug logging is on, and a dataset without such a
		// file yet goes on to have the updated file added like any other.
		if (m_zTaskLogger.isDebugEnabled())
		{
    		ImanFile[] namedRefFiles = m_dsHlpr.getNRFiles(dataset, namedRef);
    		if (namedRefFiles == null || namedRefFiles.length == 0)
    		{
    	    	String message = MessageFormat.format(m_Registry.getString("UpdateDocProp.NoNamedRefFile"),
    					namedRef,  dataset.get_object_string());
    	    	m_zTaskLogger.debug("replaceDatasetNRFile " + message);
    		}
    		else
    		{
	    		ImanFile namedRefFile = namedRefFiles[0];
				int versionNum = dataset.get_revision_number();
	     		m_zTaskLogger.debug("dataset  (object string=" + dataset.get_object_string() +
	     				") version = " + versionNum);	
				SoaHelper.getProperties(namedRefFile, new String[] {"original_file_name", "file_size",
						"timestamp", "creation_date", "last_mod_date", "Uid"});			
	     		m_zTaskLogger.debug(" The dataset named reference file");
	     		m_zTaskLogger.debug("    original_file_name : " + namedRefFile.get_original_file_name());
	     		m_zTaskLogger.debug("    file_size : " + namedRefFile.get_file_size());
	     		m_zTaskLogger.debug("    timestamp : " + namedRefFile.get_timestamp());
	     		// The pattern gives ISO-like timestamps with milliseconds and a numeric zone, for
	     		// example 2020-01-31T13:05:09.120+0100. SimpleDateFormat is not thread-safe, so a new
	     		// one is created for each listing.
	     		DateFormat dateformat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ");
	     		Date creationDate = namedRefFile.get_creation_date().getTime();
	     		m_zTaskLogger.debug("    creation_date : " +  dateformat.format(creationDate));
	     		Date lastModDate = namedRefFile.get_last_mod_date().getTime();
	     		m_zTaskLogger.debug("    last_mod_date : " + dateformat.format(lastModDate));	       
	     		m_zTaskLogger.debug("    Uid : " + namedRefFile.getUid());        
    		}
		}		
   		
		// A fresh helper is built for the add/replace call, while the debug listings before and
		// after use the helper passed to the constructor.
		DataSetHelper dsHlpr = new DataSetHelper(m_zTaskLogger, true, true);
		
		List<String> fileNames = new ArrayList<String>();
		fileNames.add(updatedFile.getName());
		// getParent() is null for a bare relative name such as "part.jt". The caller only checks
		// that the file exists, so a relative path with no directory still reaches this point.
		String fileDirPath = updatedFile.getParent();

		/*
		 * Replace named reference file
		 */
		m_zTaskLogger.debug("Invoke dsHlpr.addReplaceNR to update the named reference file " +
				fileNames.get(0) + " at directory " + fileDirPath);
    	
		// The updated file is passed as a parent directory plus a one-element name list. For
		// example, /tmp/out/part.jt gives fileDirPath "/tmp/out" and fileNames ["part.jt"].
		status = dsHlpr.addReplaceNR(itemRev, dataset, namedRef, fileDirPath, fileNames);
   		m_zTaskLogger.debug("dsHlpr.addReplaceNR return status = " + status);

   		// The dataset is refreshed again after the replace, so the listing below shows the named
   		// reference as the server now holds it and can be compared with the listing taken before
   		// the call.
   		if (m_zTaskLogger.isDebugEnabled())
   		{
   	    	// Get the latest dataset from Teamcenter to ensure we are working on the
   			//	 latest version of the Dataset object
   	    	SoaHelper.refresh(dataset);

       		ImanFile[] namedRefFiles = m_dsHlpr.getNRFiles(dataset, namedRef);
       		if (namedRefFiles == null || namedRefFiles.length == 0)
       		{
       	    	String message = MessageFormat.format(m_Registry.getString("UpdateDocProp.NoNamedRefFile"),
       					namedRef,  dataset.get_object_string());
       	    	String exceptionMessage = m_Registry.getString("UpdateDocProp.Exception");
       	    	m_zTaskLogger.error("replaceDatasetNRFile" + exceptionMessage + message);
   				return false;		
       		}
       		ImanFile namedRefFile = namedRefFiles[0];
   			int versionNum = dataset.get_revision_number();
    		m_zTaskLogger.debug("dataset  (object string=" + dataset.get_object_string() +
    				") version = " + versionNum);	
   			SoaHelper.getProperties(namedRefFile, new String[] {"original_file_name", "file_size",
   					"timestamp", "creation_date", "last_mod_date", "Uid"});			
    		m_zTaskLogger.debug(" The dataset named reference file");
    		m_zTaskLogger.debug("    original_file_name : " + namedRefFile.get_original_file_name());
    		m_zTaskLogger.debug("    file_size : " + namedRefFile.get_file_size());
    		m_zTaskLogger.debug("    timestamp : " + namedRefFile.get_timestamp());
    		DateFormat dateformat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ");
    		Date creationDate = namedRefFile.get_creation_date().getTime();
    		m_zTaskLogger.debug("    creation_date : " +  dateformat.format(creationDate));
    		Date lastModDate = namedRefFile.get_last_mod_date().getTime();
    		m_zTaskLogger.debug("    last_mod_date : " + dateformat.format(lastModDate));	       
    		m_zTaskLogger.debug("    Uid : " + namedRefFile.getUid());        
   		}

   		
		// The add/replace call answers 0 when it succeeded.
		boolean success = (status == 0);
		m_zTaskLogger.debug("Exit replaceDatasetNRFile");

		return success;
	}
}
