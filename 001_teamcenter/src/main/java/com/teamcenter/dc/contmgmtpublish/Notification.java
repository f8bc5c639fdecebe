/*
 * Sends an in-application message, an Fnd0Message object, to the user who owns a task's request.
 * createNotificationMessage first looks up that user through getNotifyUser, which also records the
 * user id in m_submittedUserId for later log lines. It then builds one CreateIn with subject,
 * body, sender, receiver, date and an optional target object, and calls the createObjects service.
 * Partial errors from that call are joined into one text by buildErrorMessage and thrown; on
 * success the new message's properties are loaded only so they can be logged.
 */
package com.teamcenter.dc.contmgmtpublish;

import com.teamcenter.ets.soa.SoaHelper;
import com.teamcenter.services.strong.core.DataManagementService;
import com.teamcenter.services.strong.core._2008_06.DataManagement;
import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.client.model.strong.Fnd0Message;
import com.teamcenter.soa.client.model.strong.ItemRevision;
import com.teamcenter.soa.client.model.strong.User;
import com.teamcenter.soa.exceptions.NotLoadedException;
import com.teamcenter.tstk.util.log.ITaskLogger;

import java.util.Calendar;

public class Notification {
	
	/**
	 * Request whose owning_user property names the receiver; getNotifyUser reads it with no null
	 * check, so it has to be set.
	 */
	private ModelObject m_Request;
	private ITaskLogger m_zTaskLogger;
	
	private static final String CONTMGMT_APP_TYPE = "CONTMGMT";
	/**
	 * Stays empty until getNotifyUser finds a user, so log lines show an empty id when no owner is
	 * set.
	 */
	private String m_submittedUserId = "";
	
	/**
	 * Constructor to initialize user notification
	 * @param request
	 * @param logger
	 */
	public Notification(ModelObject request, ITaskLogger logger) {
		m_Request = request;
		m_zTaskLogger = logger;
	}
	
	/**
	 * Method to create ( Fnd0 ) message for the user with message
	 * @param notifyMessage
	 * @throws Exception 
	 */
	public void createNotificationMessage(String notifyMessage, ItemRevision pubOrTopicObject) throws Exception {
		m_zTaskLogger.debug("Enter createNotificationMessage() in Notification");
		
		// Without an owning user the method returns quietly, creating nothing and throwing
		// nothing.
		User notifyUser = getNotifyUser();
		if(notifyUser == null) {
			m_zTaskLogger.debug("Notify user is not specified. No notification message for user.");
			return;
		}
		
		//Prepare input for the CreateObjects SOA
		m_zTaskLogger.debug("Preparing create notification message (Fnd0Message) for the submitted user:"+m_submittedUserId);
		DataManagement.CreateIn[] input = new DataManagement.CreateIn[1];
                
		input[0] = new DataManagement.CreateIn();
		// Fixed client id; with a single input there is no other entry to tell it apart from.
		input[0].clientId = "DC_RenderMgtTranslator";
		input[0].data = new DataManagement.CreateInput();
		input[0].data.boName = "Fnd0Message";
		
		// New messages start unread and are tagged with the CONTMGMT application type.
		input[0].data.boolProps.put("fnd0MessageReadFlag", false);
		m_zTaskLogger.debug("    fnd0ApplicationType: " + CONTMGMT_APP_TYPE );
		input[0].data.stringProps.put("fnd0ApplicationType", CONTMGMT_APP_TYPE);
		
		// One line log for checking notification messages
		m_zTaskLogger.info("Create notification message ( " + notifyMessage + " ) for user " + m_submittedUserId);
		m_zTaskLogger.debug("    fnd0Subject: " + notifyMessage );
		input[0].data.stringProps.put("fnd0Subject", notifyMessage);
		
		// With a null revision the message gets no target and no related objects, but all other
		// properties are still set.
		if (pubOrTopicObject != null) {
			input[0].data.tagProps.put("fnd0TargetObject", pubOrTopicObject);
			SoaHelper.getProperties(pubOrTopicObject, "object_string");
			String object_string = pubOrTopicObject.get_object_string();
			m_zTaskLogger.debug("Set targetObject for ItemRevision, object_string=" + object_string);
			
			ModelObject[] relatedObjects = new ModelObject[1];
			relatedObjects[0] = pubOrTopicObject;
			input[0].data.tagArrayProps.put("fnd0RelatedObjects", relatedObjects);
		}

    	input[0].data.stringProps.put("fnd0Priority", "Normal");
		
		m_zTaskLogger.debug("    fnd0MessageBody: " + notifyMessage );
		input[0].data.stringProps.put("fnd0MessageBody", notifyMessage);
		
		m_zTaskLogger.debug("    fnd0Receiver: " + notifyUser );
		input[0].data.tagProps.put("fnd0Receiver", notifyUser);
		
		// The sender is whichever user the service session is logged in as, while the receiver is
		// the request owner.
		User loginUser = SoaHelper.getLoggedInUser();
		input[0].data.tagProps.put("fnd0Sender", loginUser);
		
		// The sent date is the local time at the moment the input is built.
		input[0].data.dateProps.put("fnd0SentDate", Calendar.getInstance());
		
		//Invoke CreatObject SOA
		m_zTaskLogger.debug("Invoking SOA DataManagementService.createObjects for \"Fnd0Message\" ... ");
		// createObjects returns the created objects together with a ServiceData whose partial
		// errors are checked first.
		DataManagement.CreateResponse response = DataManagementService.getService(SoaHelper.getSoaConnection()).createObjects(input);
		m_zTaskLogger.debug("*** CreateObjects SOA completed.");
		
        ServiceData fServiceData = response.serviceData;
		
		//Check SOA for error message
        if( fServiceData.sizeOfPartialErrors() > 0 )
        {
            String msg = "Create Notification failed";
            // The joined messages are appended right after the fixed text with no separator;
            // buildErrorMessage returns non-null here because partial errors exist.
            String message = buildErrorMessage(fServiceData);
            if(message != null) {
            	msg = msg.concat(message);
            }
            m_zTaskLogger.error(msg);
            throw new Exception(msg);
        }
        
        // Both length checks guard the cast and reads below; an empty output after an error-free
        // call just skips the success log.
        if (response.output.length > 0 )
        {                       
            if (response.output[0].objects.length > 0) {
            	// The created object is cast to Fnd0Message because boName above requested that
            	// type.
            	Fnd0Message notifMessage = (Fnd0Message) response.output[0].objects[0];
            	String successMsg = "Create Notification successful for " + m_submittedUserId;                
            	
            	//Load the properties of the created message
            	SoaHelper.getProperties(notifMessage, new String[]{"object_string", "fnd0MessageBody"});
            	String object_string = notifMessage.get_object_string();
                m_zTaskLogger.debug("      notifMessage object_string: " + object_string);
                
                String messageBody = notifMessage.get_fnd0MessageBody();
                m_zTaskLogger.debug("      notifMessage MessageBody: " + messageBody);
                
                // One line log for checking notification messages
                m_zTaskLogger.info(object_string + " " + successMsg);
            }
        }
        
		m_zTaskLogger.debug("Exit createNotificationMessage() in Notification");
	} 
	
	/**
	 * Helper method to get the user to notify
	 * @throws Exception 
	 */
	private User getNotifyUser() throws Exception{
		m_zTaskLogger.debug("Enter getNotifyUser");
		User user = null;
        //Get the submitter
        ModelObject propObj = m_Request.getPropertyObject("owning_user").getModelObjectValue();
        // The cast accepts null; a request with no owning user yields null and leaves
        // m_submittedUserId empty.
        user = (User)propObj;
        
        if(user!=null){
            try {
                // The user id may not be loaded on the client yet; in that case it is fetched from
                // the server and read again from the returned object.
                m_submittedUserId = user.get_user_id();
            }
            catch (NotLoadedException e) {
                user = (User)SoaHelper.getProperties(user, "user_id");
                m_submittedUserId = user.get_user_id();
            }            
        }   
        m_zTaskLogger.debug("user Id: " + m_submittedUserId);
        m_zTaskLogger.debug("Exit getNotifyUser");
        return user;
	}
	
	/**
	 * Joins the messages of all partial errors in a ServiceData. Messages within one error are
	 * separated by newlines, but nothing separates one error from the next: errors with messages
	 * [a, b] and [c] give "a\nbc". A null message array adds nothing.
	 */
	public static String buildErrorMessage(ServiceData serviceData)
    {
    	if(serviceData.sizeOfPartialErrors() > 0)
    	{
    		StringBuilder buffer = new StringBuilder();
    		for(int i = 0; i < serviceData.sizeOfPartialErrors(); i++)
    		{
    			String[] messages = serviceData.getPartialError(i).getMessages();
    			for(int j = 0; messages != null  && j < messages.length; j++)
    			{
    				buffer.append(messages[j]);
    				if(j < messages.length - 1)
    				{
    					buffer.append("\n");
    				}
    			}
    		}
    		
    		return buffer.toString();
    	}
    	// No partial errors gives null, while errors whose message arrays are all null or empty
    	// give an empty string instead.
    	return null;
    }
}
