package com.teamcenter.dc.rendermgttranslator;

import com.teamcenter.dc.util.gensrc.DMRender;
import com.teamcenter.ets.load.DefaultDatabaseOperation;
import com.teamcenter.ets.soa.SoaHelper;
import com.teamcenter.ets.util.Registry;
import com.teamcenter.services.strong.core.DataManagementService;
import com.teamcenter.services.strong.core._2007_01.DataManagement;
import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.strong.Dataset;
import com.teamcenter.soa.client.model.strong.ImanRelation;
import com.teamcenter.soa.client.model.strong.ItemRevision;
import com.teamcenter.translationservice.task.TranslationDBMapInfo;

import java.io.File;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DatabaseOperation extends DefaultDatabaseOperation {
	
	private static final int ONE_THOUSAND = 1000;
	private static final int TEN_THOUSAND = 10000;
	private static final int HUNDRED_THOUSAND = 100000;
	
	private static final String DM_RENDER_ON_DEMAND = "DMRenderOnDemand";
	private static final String SEQ_3_DIGITS = "-%03d";
	private static final String SEQ_4_DIGITS = "-%04d";
	private static final String SEQ_5_DIGITS = "-%05d";
	private static final String SEQ_6_DIGITS = "-%06d";
	private static final String DOT_EXTENSION = ".";
	private static final char UNDERSCORE_CHAR = '_';
	private static final String FND0_DOC_PAGE_TYPE_REL = "Fnd0DocPageTypeRel";
	private static final String FND0_PAGE_TYPE    = "fnd0PageType";

	private Map<String, SrcDatasetDelInfo> m_srcDatasetDelInfo = null;
	
	private RenderMgtUtils m_renderUtil = null;
	private Registry m_Registry = Registry.getRegistry("com.teamcenter.dc.rendermgttranslator.rendermgttranslator");
	private UpdateDocLoad m_updateDocLoad = null;

	
	/**
     * Performs all of the necessary load logic.
     * @exception Exception
     */

	@Override
    public void load() throws Exception {
		m_zTaskLogger.debug("Enter RenderMgtTranslator default DatabaseOperation load()");
		
		// Call the new load() which has parameters, currently we don't need parameters, so just pass in null
		// for these two parameters
		load(null, null);
		
		m_zTaskLogger.debug("Exit RenderMgtTranslator default DatabaseOperation load()");
	}
	
	 /**
     * Method to perform the actual loading
     *
     * @param tMappingInfo a Map of the filenames and data to be loaded
     * @param inputFileLocs a List of the files to load in the Data Source
     */

	@Override
	protected void load(TranslationDBMapInfo tMappingInfo, List<String> inputFileLocs) throws Exception {
		m_zTaskLogger.debug("Enter load");
				
		boolean bOnDemand = false;
		// m_renderUtil is still null at this point, because it is only assigned inside
		// renderOperationLoad.
		RenderMgtDatasetHelper dsHlpr = new RenderMgtDatasetHelper(m_zTaskLogger, updateExistingVisData, false, m_renderUtil);
		m_updateDocLoad = new UpdateDocLoad(request, dsHlpr, m_zTaskLogger);
		
		String operation = this.m_updateDocLoad.getDMOperation();

		// A missing operation is only logged. Nothing is loaded, and no exception or notification
		// is produced.
		if(operation == null || operation.isEmpty()) {
			 m_zTaskLogger.error("m_updateDocLoad.getDMOperation return null or empty string");
		} else {			
			// The operation name is matched without regard to case. Any value other than
			// DMUpdateDocProp or DMRenderOnDemand is handled as a regular render.
			if(operation.equalsIgnoreCase("DMUpdateDocProp")) {
				// This is document property update operation (which only update properties, does NOT create
				// derived dataset).
				String sMsg = this.m_Registry.getString("UpdateDocOperation");
				m_zTaskLogger.info(sMsg);
				updateDocPropLoad();  
			} else {
				// This is render or render on demand operation
				if(operation.equalsIgnoreCase(DM_RENDER_ON_DEMAND)) {
					String sMsg = this.m_Registry.getString("RenderOnDemandOperation");
					m_zTaskLogger.info(sMsg);
					bOnDemand = true;					
				} else {
					String sMsg = this.m_Registry.getString("RenderDocOperation");
					m_zTaskLogger.info(sMsg);
				}
				renderOperationLoad(bOnDemand);
			}
		}

		m_zTaskLogger.debug("Exit load");
	}
	

	
	/**
	 * Reads the UpdateDocTask.xml result file, loads the document property updates to Teamcenter
	 * and notifies the workflow.
	 * @throws Exception
	 */
	protected void updateDocPropLoad() throws Exception {
		m_zTaskLogger.debug("Enter updateDocPropLoad");
		
		String resultFile = m_scResultDir + File.separator + "UpdateDocTask.xml";

		boolean isOk;
		File updateDocTaskResFile = new File(resultFile);
		
		if (!updateDocTaskResFile.exists()) // double check file exists
		{
			String sMsg = MessageFormat.format(m_Registry.getString("DatabaseOperation.FileMappingNotFound"), resultFile);

			m_zTaskLogger.error(sMsg);
			throw new Exception(sMsg);
		}

		else
		{
			String fullyQualifiedFileName = updateDocTaskResFile.getPath();
			m_zTaskLogger.debug("Update Doc Result XML file is " + fullyQualifiedFileName);
			isOk = m_updateDocLoad.parseUpdateDocAndLoadToTeamcenter(updateDocTaskResFile);
		}
		
		// Create a list for EPMTaskCompletion utility
		List<ItemRevision> eventMsgObjs = new ArrayList<ItemRevision>();
	
		String opDesc = "UpdateDocOperation";

		Notification notify = new Notification(request, opDesc, m_zTaskLogger);
		
		// On success, the EPM task is completed. On failure, the notification lists the failed
		// revisions and an exception is thrown instead of completing the task.
		if(isOk) {
			// Get Item Revision List
			List<ItemRevision> itemRevs = m_updateDocLoad.getItemRevUpdatedList();
			eventMsgObjs = itemRevs;
		} else {
			// Get Failed Item Revision List
			List<ItemRevision> itemRevFailed = m_updateDocLoad.getItemRevFailedList();
			eventMsgObjs = itemRevFailed;
		}
		
		// use Notification to create notification message file
		notify.createNotificationMessage(eventMsgObjs, isOk, null, null);
		
		// trigger EPM completion
		if(isOk)
			notify.triggerEPMTaskCompletion(isOk);
		else {
			String sMsg = m_Registry.getString("DatabaseOperation.NotAllFileLoaded");
			throw new Exception(sMsg);
		}
		
		m_zTaskLogger.debug("Exit updateDocPropLoad");
	}


	/**
	 * 
	 * @param bOnDemand = true means 'Render On Demand', false means 'Render and Publish'
	 * @throws Exception
	 */
	protected void renderOperationLoad(boolean bOnDemand) throws Exception {
		m_zTaskLogger.debug("Enter renderOperationLoad");
		
		try {
			// To import one or more renditions, check for the existence of the meta data file
			String qualifiedFileName = m_scResultDir + File.separator + "rendermgt_input.xml";
			File renderFileMapped = new File(qualifiedFileName);
			if (!renderFileMapped.exists()) // double check file exists
			{
				String sMsg = MessageFormat.format(m_Registry.getString("DatabaseOperation.FileMappingNotFound"), qualifiedFileName);
				
				m_zTaskLogger.error(sMsg);
				throw new Exception(sMsg);
			}
	
			else
			{
				// If mapping file was found, read it in
				String fullyQualifiedFileName = qualifiedFileName;
				m_zTaskLogger.debug("renderFileMappedName is " + fullyQualifiedFileName);
				// m_renderUtil is created only here. The helper made in load() received the null
				// value that existed before this line, and the bypass calls in
				// loadFileToTeamcenter and delSrcDataset rely on this assignment having run first.
				m_renderUtil = new RenderMgtUtils(m_zTaskLogger, m_Registry);
				
				m_zTaskLogger.debug("calling m_renderUtil.readTaskXMLFile");
				DMRender dmRenderData = m_renderUtil.readTaskXMLFile(fullyQualifiedFileName);
	
				m_zTaskLogger.debug("calling m_renderUtil.loadTranslationSource");
				m_renderUtil.loadTranslationSource(dmRenderData);
				
				int sourceLen = m_renderUtil.getRenderTranslationSourceList().size();

				// An input file that lists no sources is treated as an error rather than an empty
				// success, so no notification or EPM completion is produced.
				if (sourceLen == 0)
				{
					String sMsg = m_Registry.getString("DatabaseOperation.NoFileToLoad");
					m_zTaskLogger.error(sMsg);
					throw new Exception(sMsg);
				}
				
				m_srcDatasetDelInfo = new HashMap<>();
	
				String ruleDesc="RenderDocOperation";
				
				if (bOnDemand) {
					ruleDesc = "RenderOnDemandOperation";
				} 
				
				// the following is used for notification message
				List<ItemRevision> eventMsgItemRevObjs = new ArrayList<ItemRevision>();
				List<ItemRevision> failedItemRevObjs = new ArrayList<ItemRevision>();
				List<Dataset> pubDatasets = new ArrayList<Dataset>();
				List<SrcDatasetInfo> srcDatasetInfoList = new ArrayList<SrcDatasetInfo>();
				boolean allFilesLoadedOK = true;
				
				// Loop through list of Items to import translation files
				for (int i=0; i<sourceLen; i++)
				{
					TranslationInputData translSource = m_renderUtil.getRenderTranslationSourceList().get(i);
					ItemRevision itemRev = translSource.getItemRev();
					
					Dataset targDataset = loadTranslatedFile(translSource, bOnDemand);
	
					if (targDataset == null)
					{
						// An Item Revision with several sources may end up in both the failed list
						// and the success list, because each list only removes duplicates within
						// itself.
						if(!failedItemRevObjs.contains(itemRev))
							failedItemRevObjs.add(itemRev);
						allFilesLoadedOK=false;
					}
					else
					{
						if(!eventMsgItemRevObjs.contains(itemRev))
							eventMsgItemRevObjs.add(itemRev);
						
						// for notification message
						if(!pubDatasets.contains(targDataset)) {
							pubDatasets.add(targDataset);
							
							SrcDatasetInfo srcDatasetInfo = new SrcDatasetInfo();
							
							srcDatasetInfo.setM_ItemRevRelation(translSource.getItemRevToDerDsRelationName());
							srcDatasetInfo.fnd0PageType = translSource.getFnd0PageType();
							srcDatasetInfo.setRelateDerDatasetToItemRev(translSource.isRelateDerDatasetToItemRev());
							srcDatasetInfoList.add(srcDatasetInfo);
						}
							
					}
				}
				// Delete source dataset specified in Special Render Control table
				boolean allSrcDatasetDeleted = true;
				m_zTaskLogger.debug("==== Delete source dataset specified in Special Render Control table size is " + m_srcDatasetDelInfo.size() + " ====");
				// Deletion runs only after all sources have been processed, whether or not every
				// load succeeded. A failed deletion is only logged, after the EPM task completion,
				// and never fails the task.
				for (Map.Entry<String, SrcDatasetDelInfo> entry : m_srcDatasetDelInfo.entrySet()) {
					boolean isDatasetDeleted = delSrcDataset(entry.getValue());
					
					if(!isDatasetDeleted)
						allSrcDatasetDeleted = false;
				}

				// use Notification to create notification message file
				Notification notify = new Notification(request, ruleDesc, m_zTaskLogger);
				
				// On any load failure, the notification names only the failed Item Revisions, and
				// the exception skips triggerEPMTaskCompletion.
				if(!allFilesLoadedOK) {
					notify.createNotificationMessage(failedItemRevObjs, allFilesLoadedOK, null, null);
					String sMsg = m_Registry.getString("DatabaseOperation.NotAllFileLoaded");
					throw new Exception(sMsg);
				} else {
					// for notification message
					notify.createNotificationMessage(eventMsgItemRevObjs, allFilesLoadedOK, pubDatasets, srcDatasetInfoList);
				}

				// trigger EPM completion
				notify.triggerEPMTaskCompletion(allFilesLoadedOK);
				
				if(! allSrcDatasetDeleted) {
					String sMsg = m_Registry.getString("DatabaseOperation.NotAllSpecifyDSDeleted");
					m_zTaskLogger.info(sMsg);
				}				
			} // renderFileMapped.exists()
		} catch(Throwable t) {
			m_zTaskLogger.debug("renderOperationLoad throws exception " + t.getMessage());
			throw new Exception(t.getMessage());
		}
		
		m_zTaskLogger.debug("Exit renderOperationLoad");
	}

	
	/**
	 * Returns the derived dataset, or null when no file was found, the load failed, or a source
	 * marked for deletion lacks its Item Revision or dataset. Any Throwable is rethrown with the
	 * registry error message.
	 */
	private Dataset loadTranslatedFile(TranslationInputData translSource, boolean bOnDemand) throws Exception
	{
		m_zTaskLogger.debug("Enter loadTranslatedFile");
		Dataset retDataset = null;
		boolean bLoadSuccessful = false;
		
		try
		{
			String translatedFileName = translSource.getOutputFileName();
			String translatedFileFullPathName =  m_scResultDir+File.separator+translatedFileName;
			
			File translatedFile = new File(translatedFileFullPathName);
			boolean bMoreFile = false;
			
			String derivedDatasetName = translSource.getDerivedDatasetName();
			
			boolean isRelateDerivedDataset = true;  // assume yes relate derived dataset to Item Revision
			if(bOnDemand) { 
				// For 'Render On Demand' operation the translation source decides whether
				// the Derived Dataset is related to the Item Revision
				isRelateDerivedDataset = translSource.isRelateDerDatasetToItemRev();
				
			} else {
				// For regular Render operation, always relate Derived Dataset to Item Revision
				isRelateDerivedDataset = true;
			}
		
			if(translatedFile == null || ! translatedFile.exists())
			{				
				int numFiles = 0;
				File resultDir = new File(m_scResultDir);
				String[] fileList = resultDir.list();
				
				if (fileList != null) {
					numFiles = fileList.length;
				}
				
				String sMsg = m_Registry.getString("DatabaseOperation.resultDirFileCount");
				m_zTaskLogger.info(MessageFormat.format(sMsg, numFiles));
				
				String sFormatStr;
				int seqNum;
	
				// Derive sequence format based on number of files in result directory.
				if(numFiles >= HUNDRED_THOUSAND) {
					sFormatStr = SEQ_6_DIGITS;					
				} else if (numFiles >= TEN_THOUSAND) {
					sFormatStr = SEQ_5_DIGITS;					
				} else if (numFiles >= ONE_THOUSAND) {
					sFormatStr = SEQ_4_DIGITS;					
				} else {
					sFormatStr = SEQ_3_DIGITS;					
				}
				
				// Find the position of '.' in the file name
				int dotPos = translatedFileName.lastIndexOf(DOT_EXTENSION);
				String baseFileName = "";
				String extension = "";
				
				if (dotPos < 0) {
					// Not found
					baseFileName = translatedFileName;
				} else {
					baseFileName = translatedFileName.substring(0, dotPos);
					extension = translatedFileName.substring(dotPos);
				}
				
				// Find the position of '.' in the derived file name
				int d_dotPos = derivedDatasetName.lastIndexOf(DOT_EXTENSION);
				String d_baseFileName = "";
				String d_extension = "";
				
				if (d_dotPos < 0) {
					// Not found
					d_baseFileName = derivedDatasetName;
				} else {
					d_baseFileName = derivedDatasetName.substring(0, d_dotPos);
					d_extension = derivedDatasetName.substring(d_dotPos);
				}
				
				// Load files with search filter name match
				boolean bAnyFileFailed = false;
				for (seqNum = 1; seqNum <= numFiles; seqNum++) {
					// The same sequence suffix is inserted before the extension of both the output
					// file name and the derived dataset name, so output file N is loaded into a
					// dataset whose name carries the same suffix N.
					String multipleFileName = baseFileName + String.format(sFormatStr, seqNum) + extension;
					String d_multipleFileName = d_baseFileName + String.format(sFormatStr, seqNum) + d_extension;
				
					translatedFileFullPathName =  m_scResultDir+File.separator+multipleFileName;
					File moreThanOneFile = new File(translatedFileFullPathName);
				    
				    if (moreThanOneFile == null || ! moreThanOneFile.exists()) {
				    	break;
				    } else {
				    	bMoreFile = true;
				    	
				    	// With several numbered files, the last loaded dataset is returned, but a
				    	// failure of any of them fails the whole source once the loop ends.
				    	retDataset = loadFileToTeamcenter(translSource, translatedFileFullPathName, d_multipleFileName, isRelateDerivedDataset);
				    	if (retDataset != null) {
				    		bLoadSuccessful = true;
							m_zTaskLogger.debug("  Load (multiple) files " + translatedFileFullPathName + " to Teamcenter successfully.");
							sMsg = m_Registry.getString("DatabaseOperation.fileLoadedToTc");
							m_zTaskLogger.info(MessageFormat.format(sMsg, translatedFileFullPathName));
				    	} else {
				    		bLoadSuccessful = false;
				    		bAnyFileFailed = true;
				    		m_zTaskLogger.debug("  Load (multiple) files " + translatedFileFullPathName + " to Teamcenter failed.");						
				    		sMsg = m_Registry.getString("DatabaseOperation.failedToLoadFileToTc");
							m_zTaskLogger.error(MessageFormat.format(sMsg, translatedFileFullPathName));

				    	}
				    }
				}
				if (bAnyFileFailed) {
					bLoadSuccessful = false;
					retDataset = null;
				}
				
				// When neither the plain file nor a "-001"-style first file exists, retDataset
				// stays null. The caller then counts this source as failed, but no exception is
				// thrown here.
				if (!bMoreFile) {
					// Search/loop for files not successful log message and continue processing
					m_zTaskLogger.error("*** Translated file to be loaded not found: "+translatedFileFullPathName);	
					sMsg = m_Registry.getString("DatabaseOperation.FileNotFound");
					m_zTaskLogger.error(sMsg);
				}
			}
			else  // single translated file, loaded under the derived dataset name
			{
				retDataset = loadFileToTeamcenter(translSource, translatedFileFullPathName, derivedDatasetName, isRelateDerivedDataset);
				if (retDataset != null) {
					bLoadSuccessful = true;
					String sMsg = m_Registry.getString("DatabaseOperation.fileLoadedToTc");
					m_zTaskLogger.info(MessageFormat.format(sMsg, translatedFileFullPathName));
				}
				else {
					bLoadSuccessful = false;
					String sMsg = m_Registry.getString("DatabaseOperation.failedToLoadFileToTc");
					m_zTaskLogger.error(MessageFormat.format(sMsg, translatedFileFullPathName));
				}				
			}
			
			// The source dataset is not deleted here. It is only queued for deletion, and
			// renderOperationLoad deletes it after every source has been loaded, so later sources
			// that still need it can use it.
			if(translSource.isDelSrcAfterTrans())
			{
				ItemRevision itemRev = translSource.getItemRev();
				if (itemRev == null)
				{
					String sMsg = m_Registry.getString("DatabaseOperation.itemRevIsNullSkipDelete");
					m_zTaskLogger.error(sMsg);
					// Returning null here discards a dataset that may already have been loaded, so
					// the caller reports this source as failed.
					return null;
				}
				Dataset srcDataset = translSource.getSrcDataset();
				if (srcDataset == null)
				{
					String sMsg = m_Registry.getString("DatabaseOperation.srcDatsetIsNullSkipDelete");
					m_zTaskLogger.error(sMsg);
					return null;
				}

				String itemRev_SrcDataset_RelName = translSource
						.getItemRev_SrcDataset_RelName();
				String sSourceDatasetName = srcDataset.get_object_string();
				
				if (bLoadSuccessful)
				{
					// source dataset is deleted after the derived dataset is successfully loaded into Teamcenter 
					String sMsg = m_Registry.getString("DatabaseOperation.srcDatasetToBeDeleted");
					m_zTaskLogger.info(MessageFormat.format(sMsg, sSourceDatasetName));

					// Queued datasets are keyed by UID, so a source dataset shared by several
					// translation sources is queued and deleted only once.
					addSrcDatasetToBeDeleted(srcDataset, itemRev, itemRev_SrcDataset_RelName);
				}
				else
				{
					String sMsg = m_Registry.getString("DatabaseOperation.skipDelSrcDataset");
					m_zTaskLogger.info(sMsg);
				}
			}

		} catch (Throwable t) {	
			String sMsg = m_Registry.getString("DatabaseOperation.loadFileErrorDetected") ;	// retain original task exception error message
			
			String exMsg = MessageFormat.format(sMsg, t.getMessage());
			m_zTaskLogger.error(exMsg);
			
			throw new Exception (exMsg);			
		}
		m_zTaskLogger.debug("  bLoadSuccessful=" + bLoadSuccessful);
		m_zTaskLogger.debug("Exit loadTranslatedFile");
		
		return retDataset;
	}

	public void query() throws Exception {

	}
	
	public boolean validate() throws Exception {
		return true;
	}
	

	/**
	 * Each character listed in the TaskPrep.BadChars registry entry is replaced with '_'. For
	 * example, with bad characters "/:", "a/b:c" becomes "a_b_c". The registry entry must exist,
	 * because its length is read.
	 */
	protected String getSanitizedInputName(String input) {
		m_zTaskLogger.debug("Enter getSanitizedInputName");
		
		String specialChars = m_Registry.getString("TaskPrep.BadChars");

		m_zTaskLogger.debug("           Input Name: " + input);
		if(m_zTaskLogger.isTraceEnabled()) {
			m_zTaskLogger.debug("List of Bad Characters: " + specialChars);
			m_zTaskLogger.debug("  Length: " + specialChars.length());
		}

		char[] specialCharsArray = specialChars.toCharArray();
		int index = 0;
		for (; index < specialCharsArray.length; index++) {
			if (input.indexOf(specialCharsArray[index]) != -1) {
				m_zTaskLogger.debug("  Replaced bad char with underscore(_): " + specialCharsArray[index]);
				input = input.replace(specialCharsArray[index], UNDERSCORE_CHAR);
			}
		}
	
		m_zTaskLogger.debug("  Input Name Sanitized: " + input);
		m_zTaskLogger.debug("Exit getSanitizedInputName");
		return input;
	}



	/**
	 * Resolves the derived dataset name, renames the translated file to the sanitized derived dataset
	 * name with the original extension and loads it into a new or existing derived dataset.
	 * @param translSource the translation source data
	 * @param translatedFileFullPathName full path of the translated file
	 * @param derivedDatasetName name of the derived dataset
	 * @param relateDerivedDsToItemRev true to keep the derived dataset related to the Item Revision
	 * @return the derived dataset, or null if it could not be loaded
	 */
	private Dataset loadFileToTeamcenter(TranslationInputData translSource, String translatedFileFullPathName, String derivedDatasetName, boolean relateDerivedDsToItemRev) 
	{
		m_zTaskLogger.debug("Enter loadFileToTeamcenter");
		
		Dataset targDs = null;
		boolean isFileLoadedOK = false;		
		int modeSetCount = 0;
		Dataset createdDataset = null;
		
		try
		{
			ItemRevision itemRev = translSource.getItemRev();
			if(itemRev == null) {
				m_zTaskLogger.error("No source item revision found");
				return null;
			}
			String itemRevToDerivedDatasetRelName = translSource.getItemRevToDerDsRelationName();
			String derived_ds_named_reference= translSource.getDerived_ds_named_reference();	
			String derivedDatasetType = translSource.getOutputType();
			
			m_zTaskLogger.debug("itemRevToDerDatasetRelName=" + itemRevToDerivedDatasetRelName + " derived_ds_named_reference=" 
					+ derived_ds_named_reference + " derivedDatasetType=" + derivedDatasetType);
			Dataset srcDataset = translSource.getSrcDataset();
			if(srcDataset == null) {
				m_zTaskLogger.error("No source Dataset found");
				return null;
			}
			
			// The extension is taken from the last dot anywhere in the full path, so a dot in a
			// directory name can be mistaken for an extension when the file name itself has none.
			int posDot = translatedFileFullPathName.lastIndexOf(".");
			if (posDot < 0) {
				String sMsg = m_Registry.getString("DatabaseOperation.needExtensionInFileName");
				m_zTaskLogger.error(MessageFormat.format(sMsg, translatedFileFullPathName));
				return null;  
			}
			
			String extension = translatedFileFullPathName.substring(posDot);		
			
			List<String> transedFileNames = new ArrayList<String>();
			// Characters listed in the TaskPrep.BadChars registry entry are replaced with '_' in
			// the file name only. Dataset lookup and creation still use the unsanitized
			// derivedDatasetName.
			String sanitizedDatasetName = getSanitizedInputName(derivedDatasetName);
			String derivedDatasetFileName = sanitizedDatasetName + extension;

			m_zTaskLogger.debug("  Derived Dataset Name Before: " + derivedDatasetName);
			m_zTaskLogger.debug("  Derived Dataset Name After : " + sanitizedDatasetName);
			m_zTaskLogger.debug("     Derived File Name       : " + derivedDatasetFileName);
			
			String derivedDsNamedRefFullPathName = m_scResultDir+File.separator + derivedDatasetFileName;
			File derivedDsNamedRefFile = new File(m_scResultDir, derivedDatasetFileName);

			m_zTaskLogger.debug("  translatedFileFullPathName  = " + translatedFileFullPathName);
			m_zTaskLogger.debug("derivedDsNamedRefFullPathName = " + derivedDsNamedRefFullPathName);
			// Comparing the paths without regard to case avoids renaming a file onto itself when
			// the two names differ only in letter case.
			if(translatedFileFullPathName.compareToIgnoreCase(derivedDsNamedRefFullPathName) != 0 )
			{
				// Any stale file with the target name is deleted first, because renameTo fails
				// when the destination exists on some platforms. If deletion fails, only an error
				// is logged and the rename is still attempted.
				if (derivedDsNamedRefFile.exists())
				{
					m_zTaskLogger.debug("Delete existed file : " + derivedDsNamedRefFile.getPath());
					if (!derivedDsNamedRefFile.delete())
					{
						String sMsg = m_Registry.getString("DatabaseOperation.unableToDeleteFile");
						m_zTaskLogger.error(MessageFormat.format(sMsg, derivedDsNamedRefFile.getPath()));
					}
				}
				
				m_zTaskLogger.debug("  *** Renaming " + translatedFileFullPathName + " to " + derivedDsNamedRefFile.getPath());
				File translatedFile = new File(translatedFileFullPathName);
				boolean rc = translatedFile.renameTo(derivedDsNamedRefFile);
				
				if (rc)
				{
					m_zTaskLogger.debug("Translated file is renamed to " + derivedDsNamedRefFile.getPath());
					transedFileNames.add(derivedDatasetFileName);
				}
				else
				{
					String sMsg = m_Registry.getString("DatabaseOperation.renameFailed");
					m_zTaskLogger.error(MessageFormat.format(sMsg, translatedFile.getPath(), derivedDsNamedRefFile.getPath()));
					// Without the renamed file there is nothing to load into the derived dataset.
					return null;
				}
			} // if(translatedFileFullPathName != derivedDsNamedRefFullPathName )
			else
			{
				// The names may differ in letter case, so the file is named as it stands.
				transedFileNames.add(new File(translatedFileFullPathName).getName());
			}
				
			// Relate the derived dataset
			String localDatasetToItemRev_RelName = "";

			if (itemRevToDerivedDatasetRelName != null && itemRevToDerivedDatasetRelName.length()>0)
				localDatasetToItemRev_RelName = itemRevToDerivedDatasetRelName;
			else
				localDatasetToItemRev_RelName = "TC_Attaches";
			
			// This reads the static TaskPrep setting, not the updateExistingVisData field used in
			// load().
			boolean localUpdateExistingVisData = TaskPrep.updateExistingVisData;
			
			RenderMgtDatasetHelper dsHlpr = new RenderMgtDatasetHelper(m_zTaskLogger, localUpdateExistingVisData, false, m_renderUtil);  // get dataset helper

			// Look for the Derived dataset related to sourceDataset first
			Dataset existedDataset = null;			
			String srcDatasetToDerivedDs_RelName = translSource.getDerivedFromDatasetRelation();
			
			if(srcDatasetToDerivedDs_RelName != null && srcDatasetToDerivedDs_RelName.length() > 0 )
			{
				m_zTaskLogger.debug("Is there EXISTING Derived Dataset " + derivedDatasetName + " related to Source Dataset " + srcDataset.get_object_string() + " with " + srcDatasetToDerivedDs_RelName + " relation ?");
				existedDataset = dsHlpr.findDataset(srcDataset, srcDataset, derivedDatasetName, srcDatasetToDerivedDs_RelName, derivedDatasetType);
			}
			
			// if not found, looks for the derived dataset related to the ItemRev
			if(existedDataset == null)
			{
				m_zTaskLogger.debug("Is there EXISTING Derived Dataset " + derivedDatasetName + " related to Item Revision " + itemRev.get_object_string() + " with " + localDatasetToItemRev_RelName + " relation ?");
								
				existedDataset = dsHlpr.findDataset(itemRev, srcDataset, derivedDatasetName, localDatasetToItemRev_RelName, derivedDatasetType);
				if(existedDataset != null)
					m_zTaskLogger.debug("Found EXISTING Derived Dataset related to ItemRev");
			}

			// check whether the source dataset is newer than the derived dataset
			if (existedDataset != null)
			{

				// Even when updating existing data is disabled, a source that was modified after
				// the existing derived dataset forces the named reference to be replaced.
				if (!localUpdateExistingVisData) // check if original is newer than 
				{
					Calendar sourceCal = srcDataset.get_last_mod_date();
					Calendar targetCal = existedDataset.get_last_mod_date();
				
					// Both modification dates are assumed to be non-null. A null date causes an
					// exception, which the catch block below turns into a null return.
					if (sourceCal.compareTo(targetCal) > 0)
					{
						m_zTaskLogger.debug("Source Dataset Last Mod date = " + sourceCal.getTime().toString() + " is later than Derived Datset Last Mod date = " + targetCal.getTime().toString());
						m_zTaskLogger.debug("  Override updateExistingVisData = true");
						localUpdateExistingVisData = true;
						dsHlpr = new RenderMgtDatasetHelper(m_zTaskLogger, localUpdateExistingVisData, false, m_renderUtil);  // get dataset helper
					}
					else
					{
						m_zTaskLogger.debug("Source Dataset Last Mod date = " + sourceCal.getTime().toString() + " is NOT later than Derived Datset Last Mod date = " + targetCal.getTime().toString());
						m_zTaskLogger.debug("  Leave updateExistingVisData = false");
					}
				}
			} // if (existedDataset != null)


			

			// load the derivedDsNamedRefFile to existingTestDataset dataset
			if(existedDataset != null)
			{
				m_zTaskLogger.debug("Found EXISTING derivedDataset " + existedDataset.get_object_string() + " invoke dsHlpr.addReplaceNR to update the named reference file.");
				
				int addReplaceNRStatus = dsHlpr.addReplaceNR(itemRev, existedDataset, derived_ds_named_reference, m_scResultDir, transedFileNames);
				
				m_zTaskLogger.debug("dsHlpr.addReplaceNR return status = " + addReplaceNRStatus);

				if (relateDerivedDsToItemRev)
				{
					m_zTaskLogger.debug("Is the Derived Dataset " + derivedDatasetName + " already related to Item Revision " + itemRev.get_object_string() + " with " + localDatasetToItemRev_RelName + " relation ?");

					Dataset existedDsRelToItemRev = dsHlpr.findDataset(itemRev,existedDataset, derivedDatasetName, localDatasetToItemRev_RelName, derivedDatasetType);
					
					if (existedDsRelToItemRev == null)
					{
						String sMsg = m_Registry.getString("DatabaseOperation.relateItemRevToDerDataset");
						m_zTaskLogger.info(MessageFormat.format(sMsg, itemRev.get_object_string(), existedDataset.get_object_string(), localDatasetToItemRev_RelName));
						
						// set bypass before the relation is created
						modeSetCount = 1;
						m_renderUtil.setBypass("true");
						
						m_zTaskLogger.debug("Relate Item Revision --- " + localDatasetToItemRev_RelName + " --> Derived Dataset");
						
						SoaHelper.createRelation(itemRev, localDatasetToItemRev_RelName,existedDataset);									

						m_zTaskLogger.debug("Item Revision is related with Derived Dataset");
						m_renderUtil.setBypass("false");
						modeSetCount = 0;
					}
					else
					{						
						m_zTaskLogger.debug("Derived Dataset already related to Item Revision.");
					}
				}

				targDs = existedDataset;
			} // if (existedDataset != null)
			else
			{ 
				m_zTaskLogger.debug("Derived dataset not found, created/inserted derived dataset and relate to the source itemRev");

				// The dataset helper always creates the relation between the Item Revision and the
				// derived dataset. When relateDerivedDsToItemRev is false, that relation is
				// deleted again further down.
				int createInsertStatus = dsHlpr.createInsertDataset(itemRev, srcDataset, derivedDatasetName, derivedDatasetType, localDatasetToItemRev_RelName, derived_ds_named_reference, m_scResultDir, transedFileNames, false);
				
				m_zTaskLogger.debug("dsHlpr.createInsertDataset return status = " + createInsertStatus);
				
				// must get the newly created dataset
				createdDataset = dsHlpr.getCreatedDataset();
				
				// If the helper did not return the created dataset, look it up
				if(createdDataset == null)
				{
					m_zTaskLogger.debug("calling findDataset itemRevToDerivedDatasetRelName=" + localDatasetToItemRev_RelName + " derivedDatasetType=" + derivedDatasetType);
					
					createdDataset = dsHlpr.findDataset(itemRev, srcDataset, derivedDatasetName,  localDatasetToItemRev_RelName, derivedDatasetType);								
				}
				
				if(createdDataset == null)
				{
					m_zTaskLogger.error("*** Unable to find the newly created derived dataset.");
					return null;
				}

				targDs = createdDataset;

											
				if (!relateDerivedDsToItemRev)
				{
					// set bypass before the relation is deleted
					modeSetCount = 1;
					m_renderUtil.setBypass("true");
					
					m_zTaskLogger.debug("Delete " + localDatasetToItemRev_RelName + " relation between Item Revision and Derived Dataset");
					SoaHelper.deleteRelation(itemRev, localDatasetToItemRev_RelName, createdDataset);
					m_renderUtil.setBypass("false");
					modeSetCount = 0;

					String sMsg = m_Registry.getString("DatabaseOperation.translatedFileLoadedToDataset");
					m_zTaskLogger.info(MessageFormat.format(sMsg, derivedDatasetName));
				}
				else // relate itemRev, dataset OnDemand
				{
					String sItemRevName  = itemRev.get_object_string();
					String sMsg = m_Registry.getString("DatabaseOperation.loadFileToDataset");
					
					m_zTaskLogger.info(MessageFormat.format(sMsg, derivedDatasetName, sItemRevName, localDatasetToItemRev_RelName));
				}
				
				// set system_managed flag after relating
				SoaHelper.getProperties(createdDataset, "system_managed");
										
				if (createdDataset.get_system_managed()== false)
				{

					// bypass before change system_managed flag
					modeSetCount = 1;
					m_renderUtil.setBypass("true");

					setDatasetSystemManaged(createdDataset);

					// unbypass after system_managed flag
					m_renderUtil.setBypass("false");
					modeSetCount = 0;
				}
				
				if(!translSource.isDelSrcAfterTrans()) // relate Src Dataset and Derived Dataset only when the source is kept
				{
					String sSrcDs = srcDataset.get_object_string();
					
					if(srcDatasetToDerivedDs_RelName != null && srcDatasetToDerivedDs_RelName.length() > 0 )
					{
						// Status values 0 and 4 skip the source-to-derived relation. The registry
						// message logged in that branch describes them as pending or not locally
						// owned.
						if((createInsertStatus != 0) && (createInsertStatus != 4))
						{
							String msgCreateDstRel = m_Registry.getString("DatabaseOperation.relateSourceAndDerivedDataset");
							m_zTaskLogger.info(MessageFormat.format(msgCreateDstRel, sSrcDs, derivedDatasetName, srcDatasetToDerivedDs_RelName));
							
							SoaHelper.createRelation(srcDataset, srcDatasetToDerivedDs_RelName, createdDataset);
							m_zTaskLogger.debug("Create relation completed.");
						}
						else
						{
							String msgSkipCreateDstRel = m_Registry.getString("DatabaseOperation.skipDatasetRelate");
							m_zTaskLogger.warn(MessageFormat.format(msgSkipCreateDstRel, sSrcDs, derivedDatasetName));
							m_zTaskLogger.warn(m_Registry.getString("DatabaseOperation.pendingOrNotLocallyOwned"));
						}
					}
				}
				
			} // else 			
			
			// After the Derived Dataset is obtained, check if a Page Type override is specified.
			// If it is, set the Fnd0DocPageType.fnd0PageType to the new value.
			String overridePageType = translSource.getFnd0PageType();
		
			// getFnd0PageType must not return null, because isEmpty is called on it directly. The
			// override is applied only when the relation name is Fnd0DocPageTypeRel, and otherwise
			// it is silently ignored.
			if( !overridePageType.isEmpty() && (targDs != null) ) {
				// Page Type override is specified, we have the new override value,
				// use it.
				
		        if( localDatasetToItemRev_RelName.equalsIgnoreCase(FND0_DOC_PAGE_TYPE_REL)) {
					// ok, this is the Fnd0DocPageTypeRel class, get the ImanRelation object
					m_zTaskLogger.debug("  Invoke m_renderUtil.getImanRelationObject()...");
					ImanRelation iRel = m_renderUtil.getImanRelationObject(dsHlpr, itemRev, targDs, "Fnd0DocPageTypeRel");
							
					if( iRel != null) {
						// Got the ImanRelation object, set the Fnd0DocPageType properties fnd0PageType attribute with override value
						m_zTaskLogger.debug("  Invoke setPageTypeProperties, Page Type=" + overridePageType);
						// The boolean result is ignored, so a failure to set the page type is
						// logged as an error and the load still counts as successful.
						setPageTypeProperties(iRel, overridePageType);
					}
				}			
			}		
			isFileLoadedOK = true;
		}
		catch(Throwable e)
		{
			m_zTaskLogger.error("loadFileToTeamcenter: some problem with loading the translated file to Teamcenter, exception: "+e.getMessage());
			if (modeSetCount != 0)
			{
				try
				{
					m_renderUtil.setBypass("false");
				}
				catch(Throwable e1)
				{
					m_zTaskLogger.error(e1.getMessage());
				}
			}
		}
		
		m_zTaskLogger.debug("   isFileLoadedOK=" + isFileLoadedOK);		
		m_zTaskLogger.debug("Exit loadFileToTeamcenter");
		
		// A failure after the derived dataset was found or made still fails this file.
		return isFileLoadedOK ? targDs : null;
	}

	
	/*******************************************************************************************
	 * setPageTypeProperties
	 *
	 * @param iRel  The relationship to the derived dataset
	 * @param pageType The new value for Fnd0DocPageType.fnd0PageType property
	 * @return true - properties set
	 *******************************************************************************************/
	public boolean setPageTypeProperties(ImanRelation iRel, final String pageType) throws Exception
	{
		boolean bOK = true;
		
		try		
		{
			m_zTaskLogger.debug("calling DataManagementService.getService ...");
			// The page type is written on the relation object, not on the dataset, as a
			// single-value string vector.
			DataManagementService dmService = DataManagementService.getService(SoaHelper.getSoaConnection());
			Map<String, DataManagement.VecStruct> mapAttributes = new HashMap<String, DataManagement.VecStruct>();
			String[] sPageType = {pageType};
			DataManagement.VecStruct vsValue = new DataManagement.VecStruct();
			vsValue.stringVec = sPageType;
			mapAttributes.put(FND0_PAGE_TYPE, vsValue);

			ModelObject[] objects = new ModelObject[1];
			objects[0] = iRel;
			
			m_zTaskLogger.debug("calling setProperties to set the Document Page Type Relation (Fnd0DocPageTypeRel), properties PageType=" + pageType);
			dmService.setProperties(objects, mapAttributes);
			m_zTaskLogger.debug("After calling setProperties");
		}
		catch (Exception ex)
		{
			String sMsg = m_Registry.getString("DatabaseOperation.setPageTypePropertiesFailure");
			m_zTaskLogger.error(sMsg + ex.getLocalizedMessage());
			bOK = false;
		}
		
		return bOK;
	}

	
	
	/**
	 * setDatasetSystemManaged
	 *
	 * set derived dataset system managed to true indicate that derived dataset is 
	 * NOT a user visible object
	 *
	 * @return true - dataset is marked as system manage
	 *******************************************************************************************/
	public boolean setDatasetSystemManaged(Dataset createdDataset) throws Exception
	{
		boolean bOK = true;
		
		try		
		{
			m_zTaskLogger.debug("calling DataManagementService.getService ...");
			DataManagementService dmService = DataManagementService.getService(SoaHelper.getSoaConnection());
			Map<String, DataManagement.VecStruct> mapAttributes = new HashMap<String, DataManagement.VecStruct>();
			String systemManaged = "system_managed";  // 'bool' system_managed;
			// system_managed is a boolean, but it is sent as the string "true" through the string
			// vector.
			String[] sSystemManaged = {"true"};
			DataManagement.VecStruct vsValue = new DataManagement.VecStruct();
			vsValue.stringVec = sSystemManaged;
			mapAttributes.put(systemManaged, vsValue);

			ModelObject[] objects = new ModelObject[1];
			objects[0] = createdDataset;

			m_zTaskLogger.debug("calling setProperties to set dataset system_managed=true");
			dmService.setProperties(objects, mapAttributes);
			m_zTaskLogger.debug("After calling setProperties");
		}
		catch (Exception ex)
		{
			String sMsg = m_Registry.getString("DatabaseOperation.setDatasetSystemManagedFailure");
			m_zTaskLogger.debug(sMsg + ex.getLocalizedMessage());
			bOK = false;
		}
		
		return bOK;
	}
	

	/**
	 * Deletes the relation between the source Item Revision and the source dataset,
	 * then deletes the source dataset, with bypass set during the operation.
	 *
	 * @param srcDsInfo the source dataset, its Item Revision and their relation name
	 * @return true if the source dataset was deleted
	 */
	public boolean delSrcDataset(SrcDatasetDelInfo srcDsInfo) throws Exception
	{
		int modeSetCount = 0;

		Dataset sourceDataset = srcDsInfo.getSrcDataset();			

		if (sourceDataset == null)
		{
			String msgSrcDatsetNull = m_Registry.getString("DatabaseOperation.nullSrcDataset"); 
			m_zTaskLogger.error(msgSrcDatsetNull);
			return false;
		}

		ItemRevision srcItemRev = srcDsInfo.getSrcItemRev();

		if (srcItemRev == null)
		{
			String msgItemNull = m_Registry.getString("DatabaseOperation.nullItemRev"); 
			m_zTaskLogger.error(msgItemNull);
			return false;
		}
		
		boolean bSrcDsDeleted = true;
		
		try
		{
			String itemRev_SrcDataset_RelName = srcDsInfo.getM_itemRev_SrcDataset_RelName();

			m_zTaskLogger.debug(" Item Rev and source Dataset Relation " + itemRev_SrcDataset_RelName);

			String sourceDatasetName = sourceDataset.get_object_string();
			String itemRevName = srcItemRev.get_object_string();

			// Without a known relation name, fall back to TC_Attaches to delete the source dataset.
			if(itemRev_SrcDataset_RelName == null || itemRev_SrcDataset_RelName.length() == 0) {
				itemRev_SrcDataset_RelName = "TC_Attaches";
				
				m_zTaskLogger.debug("Unable to get relation name between '" + itemRevName + "' and source dataset '" + sourceDatasetName+ "'");
				m_zTaskLogger.debug(" Use " + itemRev_SrcDataset_RelName + " for deletion");
			}
					
			String sMsgDelRel = m_Registry.getString("DatabaseOperation.delRelation"); 
			m_zTaskLogger.error(MessageFormat.format(sMsgDelRel,itemRev_SrcDataset_RelName, itemRevName, sourceDatasetName));
					
			// Bypass begin
			modeSetCount = 1;
			
			m_renderUtil.setBypass("true");
			
			// delete the source dataset
			m_zTaskLogger
					.debug("Delete "
							+ itemRev_SrcDataset_RelName
							+ " relation between Item Revision and Source Dataset before deleting the Source Dataset");
	
			SoaHelper.deleteRelation(srcItemRev, itemRev_SrcDataset_RelName, sourceDataset);
			
			m_renderUtil.setBypass("true");
					
			String sMsg = m_Registry.getString("DatabaseOperation.deleteDataset");
			m_zTaskLogger.info(MessageFormat.format(sMsg, sourceDatasetName));
					
			ModelObject[] datasets = new ModelObject[1];
			datasets[0] = sourceDataset;
			SoaHelper.delete(datasets);
			
			// Bypass end
			m_renderUtil.setBypass("false");
			modeSetCount = 0;
		}
		catch (Throwable t)
		{
			bSrcDsDeleted = false;
			m_zTaskLogger.warn(t.getMessage());
			String sFailed = m_Registry.getString("DatabaseOperation.delRelationFailed");
			m_zTaskLogger.error(sFailed);
		}
		finally
		{
			// reset bypass if an error occurred while it was set
			if (modeSetCount != 0)
			{
				try
				{
					m_renderUtil.setBypass("false");
				}
				catch(Throwable e1)
				{
					m_zTaskLogger.error(e1.getMessage());
				}
			}
		}
		return bSrcDsDeleted;
	}
	
	public void addSrcDatasetToBeDeleted(Dataset source_Dataset, ItemRevision itemRev, String itemRev_SrcDataset_RelName) {
		SrcDatasetDelInfo srcDsInfo = new SrcDatasetDelInfo(source_Dataset, itemRev, itemRev_SrcDataset_RelName);
		String suid = source_Dataset.getUid();
		m_zTaskLogger.debug("   Keep track of src dataset to be deleted: uid = " + suid + " itemRev_SrcDataset_RelName= " + itemRev_SrcDataset_RelName);
		
		// Callers must run renderOperationLoad first, which creates the map. Before that,
		// m_srcDatasetDelInfo is null and this put throws.
		m_srcDatasetDelInfo.put(suid, srcDsInfo);
	}	
}
