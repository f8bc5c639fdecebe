/*
 * Completes a publish task by reading the published result XML from the task's result directory
 * and persisting its output in Teamcenter. load parses that file through loadPublishedResult.
 * savePublishedResult then checks the output data, the output file and the composed document
 * revision, uploads the file to a volume, and calls the savePublishOutput service with the
 * returned write ticket. On success it may rename the created object, logs the result and sends a
 * notification through Notification. A missing input, a failed upload or any partial service error
 * ends the task with an Exception carrying a localized message from the registry.
 */
package com.teamcenter.dc.contmgmtpublish;

import com.teamcenter.contmgmtpublish.util.gensrc.ItemRevType;
import com.teamcenter.contmgmtpublish.util.gensrc.PublishInputDataType;
import com.teamcenter.contmgmtpublish.util.gensrc.PublishOutputDataType;
import com.teamcenter.contmgmtpublish.util.gensrc.PublishRoot;
import com.teamcenter.contmgmtpublish.util.publish.PublishDataHelper;
import com.teamcenter.contmgmtpublish.util.publish.PublishDataUtils;
import com.teamcenter.ets.load.DefaultDatabaseOperation;
import com.teamcenter.ets.soa.FmsHelper;
import com.teamcenter.ets.soa.SoaHelper;
import com.teamcenter.ets.util.Registry;
import com.teamcenter.services.internal.strong.core._2008_06.FileManagement;
import com.teamcenter.services.strong.contmgmtbase.ContentManagementService;
import com.teamcenter.services.strong.contmgmtbase._2011_06.ContentManagement;
import com.teamcenter.services.strong.core._2007_01.DataManagement;
import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.strong.ItemRevision;
import com.teamcenter.translationservice.task.TranslationDBMapInfo;

import java.io.File;
import java.text.MessageFormat;
import java.util.HashMap;
import java.util.List;

import org.apache.log4j.Logger;

public class DatabaseOperation extends DefaultDatabaseOperation {
	
	/**
	 * Localized message bundle looked up by the keys in PublishDcMessageIds. Every error and
	 * status text below is read from it, most of them through MessageFormat with one argument.
	 */
	private Registry m_Registry = Registry.getRegistry(PublishDcMessageIds.DC_CONTMGMTPUBLISH_LOCALE_REG);
    
	/**
	 * No queries are needed for this task.
	 */
	@Override
	public void query() throws Exception {
	}
	
	/**
	 * Loads the published result without mapping info.
	 */
	@Override
	public void load() throws Exception {
		// Delegates to the two-argument form, which ignores both arguments, so passing null there
		// has no effect.
		load( null, null );
	}

	/**
	 * Reads the published result XML from the result directory and saves the
	 * published output to Teamcenter. The parameters are not used.
	 */
	@Override
    protected void load( TranslationDBMapInfo rec, List<String> p_columnTypes ) throws Exception {
		m_zTaskLogger.debug("Enter load() in DatabaseOperation.");
		// The result XML is expected directly inside the result directory under the fixed name
		// published_result.xml.
		String fPublishResultXMLFile = m_scResultDir + File.separator + PublishInfo.PUBLISHED_RESULT_XML;
		File publishedResultXMLFile = new File(fPublishResultXMLFile);
		// The same File is passed on only so that error messages can name its path.
		savePublishedResult(loadPublishedResult(publishedResultXMLFile),publishedResultXMLFile);
		m_zTaskLogger.debug("Exit load() in DatabaseOperation.");
	}
	
	private PublishRoot loadPublishedResult(File publishedResultXMLFile) throws Exception {
		m_zTaskLogger.debug("Enter loadPublishedResult() in DatabaseOperation.");
		PublishRoot publishedResultRoot = null;
		// File.length() returns 0 both for an empty file and for one that does not exist, so
		// either case ends in the not-found exception rather than a parse attempt.
		if((publishedResultXMLFile != null) && (publishedResultXMLFile.length() != 0)) {
			m_zTaskLogger.debug("publishedResultXMLFile: " + publishedResultXMLFile.getPath());
			// Parses the XML into the PublishRoot tree whose input and output sections drive the
			// save below.
			publishedResultRoot = PublishDataUtils.getPublishData(publishedResultXMLFile.getAbsolutePath());
		} else {
			String msg = MessageFormat.format(m_Registry.getString(PublishDcMessageIds.TASKPREP_FILE_NOT_FOUND), PublishInfo.PUBLISHED_RESULT_XML);
			m_zTaskLogger.error(msg);
            throw new Exception(msg);
		}
		m_zTaskLogger.debug("Exit loadPublishedResult() in DatabaseOperation.");
		return publishedResultRoot;
	}

	private void savePublishedResult( PublishRoot rootOfPublishedResult, File publishedResultXMLFile) throws Exception {
		m_zTaskLogger.debug("Enter savePublishedResult() in DatabaseOperation.");
		m_zTaskLogger.debug("publishedResultXMLFile: " + publishedResultXMLFile.getPath());
		// The output section gives the named reference and dataset type the file is saved under
		// and may carry an override name; without it nothing can be saved.
		PublishOutputDataType publishOutputData = rootOfPublishedResult.getPublishOutputData();
		if(publishOutputData == null) {
			String msg = MessageFormat.format(m_Registry.getString(PublishDcMessageIds.DATAOPERATION_NO_PUBLISHOUTPUTDATA),
					publishedResultXMLFile.getPath());
			m_zTaskLogger.error(msg);
            throw new Exception(msg);
		}
		Logger logger = (Logger)m_zTaskLogger.getLogger();
		// The helper gets the result directory as both of its directory arguments and is used here
		// only to locate the produced output file.
		PublishDataHelper helper = new PublishDataHelper(new File(m_scResultDir), new File(m_scResultDir), logger, rootOfPublishedResult);
		File publishOutputFile = helper.getpublishOutputFile();
		// A zero length again covers both a missing and an empty output file, so an empty file is
		// refused before any upload or service call.
		if(publishOutputFile.length() == 0) {
			String msg = MessageFormat.format(m_Registry.getString(PublishDcMessageIds.DATAOPERATION_NO_PUBLISH_OUTPUT_FILE), publishOutputFile);
			m_zTaskLogger.error(msg);
            throw new Exception(msg);
		}
		
		PublishInputDataType publishInputData = rootOfPublishedResult.getPublishInputData();
		String fComposedDocOrReviewerDocRev_UID = null;
		// The composed document revision is the object the output is saved against; its UID is
		// resolved to an ItemRevision and also reused as the client id.
		ItemRevType composerDocRev = publishInputData.getComposedDocRev();
		if(composerDocRev != null) {
			fComposedDocOrReviewerDocRev_UID = composerDocRev.getUid();
			m_zTaskLogger.debug("ComposedDocOrReviewerDocRev_UID=" + fComposedDocOrReviewerDocRev_UID);
		} else {
			String msg = m_Registry.getString( PublishDcMessageIds.PUBLISH_PROCESS_COMPOSEDDOCREV_IS_NULL );
			m_zTaskLogger.error(msg);
            throw new Exception(msg);
		}
		
		FileManagement.FileInfoTicket fileInfoTicket = null;
		
		com.teamcenter.services.strong.contmgmtbase._2011_06.ContentManagement.SavePublishInput[] fInput = new ContentManagement.SavePublishInput[1];
		m_zTaskLogger.debug("Prepare SavePublishInput");
		
		ItemRevision composedOrReviewerDocRev = (ItemRevision)SoaHelper.getModelObject(fComposedDocOrReviewerDocRev_UID);
		fInput[0] = new com.teamcenter.services.strong.contmgmtbase._2011_06.ContentManagement.SavePublishInput();
		// The client id ties the service response back to this input; the same UID is passed to
		// the upload call.
		fInput[0].clientId = fComposedDocOrReviewerDocRev_UID;
		fInput[0].composedOrReviewerDocRev = composedOrReviewerDocRev;

		// Prepare the SavePublishNamedRefUploadInfo[] input informations to pass to SOA savePublishOutput service 
		ContentManagement.SavePublishNamedRefUploadInfo[] fUploadInfos = new ContentManagement.SavePublishNamedRefUploadInfo[1];
		fUploadInfos[0] = new ContentManagement.SavePublishNamedRefUploadInfo();
		fUploadInfos[0].fileName = publishOutputFile.getName();
		// Named reference and dataset type come straight from the output data, so the upload and
		// the save use the same pair.
		fUploadInfos[0].refName = publishOutputData.getNamedRef();
		fUploadInfos[0].datasetTypeName = publishOutputData.getDatasetTypeName();

		// Upload the output file to the Teamcenter volume
		m_zTaskLogger.debug("Call FmsHelper uploadFileToVolume to upload file to Teamcenter volume ...");
		FmsHelper helper2 = FmsHelper.getInstance();
		// The upload must happen before savePublishOutput, because the ticket it returns is what
		// lets the service find the uploaded file. A null ticket is treated as a failed upload.
		fileInfoTicket = helper2.uploadFileToVolume(publishOutputFile, fInput[0].clientId, fUploadInfos[0].datasetTypeName, fUploadInfos[0].refName);
		if (null != fileInfoTicket) {
			fUploadInfos[0].fileWriteTicket = fileInfoTicket.ticket;
		} else {
			String msg = MessageFormat.format(m_Registry.getString(PublishDcMessageIds.DATAOPERATION_FILE_UPLOAD_FAILED), publishOutputFile.getPath());
			m_zTaskLogger.error(msg);
            throw new Exception(msg);
		}
		
		// Invoke SOA savePublishOutput to persist the saving
		m_zTaskLogger.debug("Invoke SOA savePublishOutput ...");		
		fInput[0].uploadInfos = fUploadInfos;
		// One input with one upload info is sent, so the response concerns only this revision.
		ContentManagement.SavePublishOutputResponse serviceOutput = ContentManagementService.getService(SoaHelper.getSoaConnection()).savePublishOutput(fInput);
					
		// On partial errors, abort the operation
		int partialErrorsSize = serviceOutput.serviceData.sizeOfPartialErrors();
        // Any partial error aborts the task: the messages of all errors are collected, each
        // followed by a newline, and appended to the localized save-failed text.
        if (partialErrorsSize > 0) {
            StringBuilder messageBuffer = new StringBuilder();
            for (int ii = 0; ii < partialErrorsSize; ii++) {
                String[] messages = serviceOutput.serviceData.getPartialError(ii).getMessages();
                for (int jj = 0; messages != null && jj < messages.length; jj++) {
                	messageBuffer.append(messages[jj]).append("\n");
                }
            }
            m_zTaskLogger.error(messageBuffer.toString());
            // object_string is fetched from the server first so the getter below has a loaded
            // value; the key used matches PublishDcMessageIds.DATAOPERATION_SAVE_FAILED.
            SoaHelper.getProperties(composedOrReviewerDocRev, "object_string");
    		String object_string = composedOrReviewerDocRev.get_object_string();
    		String saveFailedMsg = "";
    		saveFailedMsg = MessageFormat.format(m_Registry.getString("DatabaseOperation.SaveFailed"), object_string);
    		saveFailedMsg += messageBuffer.toString();
    		m_zTaskLogger.error(saveFailedMsg);
            throw new Exception(saveFailedMsg);
        } else {
        	// A null or empty override name leaves the saved object with the name the service gave
        	// it.
        	String overrideName = publishOutputData.getOverrideName();
        	if(overrideName != null && !overrideName.isEmpty() ) {
        		String msg_overrideName = MessageFormat.format("Applying the Override Name: \"{0}\" to published result.", overrideName);
                m_zTaskLogger.debug(msg_overrideName);
                // The rename is applied only when the service returned exactly one plain object;
                // with none or several, no property is set and only the debug line above mentions
                // the override.
                if(serviceOutput.serviceData.sizeOfPlainObjects() == 1) {
                		ModelObject[]  obj = new ModelObject[1];
                		obj[0] = serviceOutput.serviceData.getPlainObject(0);
                		DataManagement.VecStruct vecStruct = new DataManagement.VecStruct();
                		vecStruct.stringVec = new String[1];
                		vecStruct.stringVec[0] = overrideName;
                		HashMap<String, DataManagement.VecStruct> objectMap = new HashMap<String, DataManagement.VecStruct>();
                		// The property update maps a property name to a vector of values;
                		// object_name gets the single override string.
                		objectMap.put("object_name", vecStruct);
                		SoaHelper.setProperties(obj, objectMap );
                }
            }   
        	// The key equals PublishDcMessageIds.DATAOPERATION_SAVE_SUCCESS, and the message is
        	// logged after the revision's object_string.
        	String saveSuccessMsg = m_Registry.getString("DatabaseOperation.SaveSuccess");
    		SoaHelper.getProperties(composedOrReviewerDocRev, "object_string");
    		String object_string = composedOrReviewerDocRev.get_object_string();
            m_zTaskLogger.info(object_string + " " + saveSuccessMsg);
            
        	//create success notification message
    		ItemRevType fPublicationDocOrTopicRev = publishInputData.getTopicOrPubRev();
    		// The notification targets the topic or publication revision from the input data, not
    		// the composed revision the output was saved to; that revision's name fills the
    		// notification text.
    		ItemRevision pubOrTopicObject = (ItemRevision)SoaHelper.getModelObject(fPublicationDocOrTopicRev.getUid());
    		
    		String msg = MessageFormat.format(m_Registry.getString(PublishDcMessageIds.DATAOPERATION_SUCCESS_NOTIFICATION), fPublicationDocOrTopicRev.getName());
    		// request lets Notification find the owning user to send the message to; when there is
    		// none, no message is created and the save still counts as done.
    		Notification notif = new Notification(request, m_zTaskLogger);
    		notif.createNotificationMessage(msg, pubOrTopicObject);
        }
			
        m_zTaskLogger.debug("Exit savePublishedResult() in DatabaseOperation.");
	}
}
