/*
 * Reports the result of a document-management translation back to Teamcenter in two ways: it
 * creates an Fnd0Message for the owning user of the request, and it moves the workflow task that
 * submitted the request to complete or fail. Both public methods read the translation request
 * given to the constructor: owning_user gives the receiver, and translation arguments give the
 * event type UIDs and the workflow task UID. When one of these is missing, the method logs and
 * returns without calling SOA. The operation name chooses between update-document and render
 * wording and events. buildErrorMessage joins the partial-error texts of either SOA response.
 */
package com.teamcenter.dc.rendermgttranslator;

import com.teamcenter.ets.request.TranslationRequest;
import com.teamcenter.ets.soa.SoaHelper;
import com.teamcenter.ets.util.Registry;
import com.teamcenter.services.strong.core.DataManagementService;
import com.teamcenter.services.strong.core._2008_06.DataManagement;
import com.teamcenter.services.strong.workflow.WorkflowService;
import com.teamcenter.services.strong.workflow._2014_06.Workflow;
import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.client.model.strong.Dataset;
import com.teamcenter.soa.client.model.strong.EPMTask;
import com.teamcenter.soa.client.model.strong.Fnd0Message;
import com.teamcenter.soa.client.model.strong.ImanEventType;
import com.teamcenter.soa.client.model.strong.ItemRevision;
import com.teamcenter.soa.client.model.strong.User;
import com.teamcenter.soa.exceptions.NotLoadedException;
import com.teamcenter.tstk.util.log.ITaskLogger;

import java.text.MessageFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Notification {

    // Localized message texts are looked up in this registry.
    private Registry m_Registry = Registry.getRegistry("com.teamcenter.dc.rendermgttranslator.rendermgttranslator");

    /**
     * Every method logs through this logger as soon as it is entered, so it must not be null.
     */
    private ITaskLogger     m_zTaskLogger;
    // Translation request
    private ModelObject     m_Request;
    
    /**
     * These are names of translation arguments, not UIDs. getEventType reads the argument with the
     * given name and resolves its value as a UID. The render-on-demand success event is used when
     * a render succeeds and derived datasets are not related to the item revision. The failure
     * event is used only when a render-on-demand fails.
     */
    private static final String DM_EVENT_TYPE_UID = "DMEventTypeUID";
    private static final String DM_RENDER_ONDEMAND_FAILURE_EVENT_TYPE_UID = "DMRenderFailureEventUID";
    private static final String DM_RENDER_ONDEMAND_SUCCESS_EVENT_TYPE_UID = "DMRenderSuccessEventUID";

    private static final String EPM_TASK_UID = "EPMTaskUid"; // translation argument holding the workflow task UID
    
    private static final String DOCMGMT_APP_TYPE = "DOCMGMT";
    /**
     * Each action goes with one supporting value: complete goes with completed on success, and
     * fail goes with unable-to-complete otherwise.
     */
    private static final String SOA_EPM_COMPLETE_ACTION = "SOA_EPM_complete_action";
    private static final String SOA_EPM_COMPLETED       = "SOA_EPM_completed";
    private static final String SOA_EPM_FAIL_ACTION = "SOA_EPM_fail_action";
    private static final String SOA_EPM_UNABLE_TO_COMPLETE = "SOA_EPM_unable_to_complete";
    
    /**
     * The value stays empty until getNotifyUser runs. triggerEPMTaskCompletion never calls it.
     */
    private String m_submittedUserId = "";  // This is used for logging to identify the user who
                                            // receives the notification.

    private String m_dmOperation = "";
        
    /**
     * This is the value of the task's state property that counts as completed. It is checked
     * before the complete action, so the action is not repeated, and after performAction3, to
     * confirm the result.
     */
    private static final int WF_TASK_COMPLETED_STATE = 8; 
    
    public Notification( ModelObject   translationRequest, String dmOperation, ITaskLogger taskLogger ){
        m_Request     = translationRequest;
        
        // createNotificationMessage treats any name other than the update-document name as a
        // render. triggerEPMTaskCompletion leaves the remark empty for names that match neither
        // the update-document name nor the render-document name.
        m_dmOperation = dmOperation;
        
        m_zTaskLogger = taskLogger;
    }

    /**
     * Query notification event type and create notification message targeted to the specified user
     * The user is the owning_user of the Dispatcher Request
     * 
     * @param inputObjList
     * @param success
     * @param derivedDatasets
     * @param srcDsInfoInput
     * @throws Exception
     */
    public void createNotificationMessage( List<ItemRevision> inputObjList, boolean success, List<Dataset> derivedDatasets, 
                                           List<SrcDatasetInfo> srcDsInfoInput) throws Exception {
        m_zTaskLogger.debug( "Enter createNotificationMessage" );
        
        // Query for the user to be noticed
        User notifyUser = getNotifyUser();
        // A request without an owning user produces no message and no error.
        if ( notifyUser == null ){
            m_zTaskLogger.debug( "Notify user is not specified. No notification message for user." );
            return;
        }
        
        // The default is true, so with no source dataset info the message is built as a normal
        // notification on the item revisions. Only the first SrcDatasetInfo is read.
        boolean bSaveDeriviedDSInItemRev = true;
        SrcDatasetInfo srcDsInfo = new SrcDatasetInfo();
        if (srcDsInfoInput != null && !srcDsInfoInput.isEmpty()) {
            srcDsInfo = srcDsInfoInput.get(0);
            bSaveDeriviedDSInItemRev = srcDsInfo.isRelateDerDatasetToItemRev();
        }
        
        // Update-document always uses the general event. For a render that succeeds with derived
        // datasets not related to the item revision, the subject becomes the succeeded text and
        // the on-demand success event is used. A failed render-on-demand uses the on-demand
        // failure event, and any other failed render uses the general event.
        ImanEventType eventType;

        String subject = null;    
        // Inform the message for User notification
        if (m_dmOperation.equalsIgnoreCase(MessageIds.UPDATE_DOC_OPERATION)) {
            eventType = getEventType(DM_EVENT_TYPE_UID);
            
            if ( success == true ){
                subject = m_Registry.getString(MessageIds.UPDATEDOC_COMPLETE_SUBJ_TEXT);
            }
            else {
                subject = m_Registry.getString(MessageIds.UPDATEDOC_FAILED_SUBJ_TEXT);
            }
            
        } else { // The operation for Render
            if (success == true) {
                subject = m_Registry.getString(MessageIds.RENDER_COMPLETE_SUBJ_TEXT);
                if (bSaveDeriviedDSInItemRev) {
                    eventType = getEventType(DM_EVENT_TYPE_UID); // to show notification remark
                } else {
                    // This overrides the complete subject set just above, so in this branch the
                    // succeeded text is the one that is sent.
                    subject = m_Registry.getString(MessageIds.RENDER_SUCCEEDED_SUBJ_TEXT);
                    eventType = getEventType(DM_RENDER_ONDEMAND_SUCCESS_EVENT_TYPE_UID);
                }
            } else {
                subject = m_Registry.getString(MessageIds.RENDER_FAILED_SUBJ_TEXT);
                if (m_dmOperation.equalsIgnoreCase(MessageIds.RENDER_ON_DEMAND_OPERATION)) {
                eventType = getEventType(DM_RENDER_ONDEMAND_FAILURE_EVENT_TYPE_UID);
                } else {
                    eventType = getEventType(DM_EVENT_TYPE_UID);
                }
            }
        }

        // A missing or empty event argument stops the method here, before the input list is
        // checked.
        if ( eventType == null ){
            m_zTaskLogger.debug( "No event type specified. No notification message for the submitted user:" + m_submittedUserId );
            return;
        }
        
        // Loads object_string before its getter is read in the next log line.
        SoaHelper.getProperties( eventType, "object_string" );
        m_zTaskLogger.debug( "The notification event is " + eventType.get_object_string() );

        // Check input object list
        if (inputObjList.isEmpty()) {
            m_zTaskLogger.debug( "Empty input object list.  No notification message for the submitted user:" + m_submittedUserId ); 
            return;
        }
        
        m_zTaskLogger.debug( "Preparing create notification message (Fnd0Message) for the submitted user:" + m_submittedUserId );
        // One CreateIn entry creates exactly one Fnd0Message. The keys in the property maps are
        // attribute names of that business object.
        DataManagement.CreateIn[] createIn = new DataManagement.CreateIn[1];

        createIn[0] = new DataManagement.CreateIn();
        createIn[0].clientId = "DC_RenderMgtTranslator";
        createIn[0].data = new DataManagement.CreateInput();
        createIn[0].data.boName = "Fnd0Message";

        // A new message starts out unread.
        createIn[0].data.boolProps.put( "fnd0MessageReadFlag", false );
            
        m_zTaskLogger.debug( "    fnd0ApplicationType: " + DOCMGMT_APP_TYPE );
        createIn[0].data.stringProps.put( "fnd0ApplicationType",  DOCMGMT_APP_TYPE );
            
        createIn[0].data.tagProps.put( "fnd0EventType", eventType );

        m_zTaskLogger.info("Create notification message ( " + subject + " ) for user " + m_submittedUserId); 
        m_zTaskLogger.debug( "    fnd0Subject: " + subject );
        createIn[0].data.stringProps.put( "fnd0Subject", subject );

        String targetObjectNameString = "";
        
        // The first item revision is the target object
        int nNumberOfItems = inputObjList.size();
        m_zTaskLogger.debug(" inputObjList size = " + nNumberOfItems);
        // Only the first revision becomes the target object and supplies the name used in the body
        // and in the error text. If that entry is null, no target is set and the name stays empty.
        ItemRevision itemRev = inputObjList.get(0);
        if (null != itemRev) {
            createIn[0].data.tagProps.put( "fnd0TargetObject",  itemRev );
            SoaHelper.getProperties(itemRev, "object_string");
            targetObjectNameString = itemRev.get_object_string();
            m_zTaskLogger.debug("Set targetObject for ItemRevision, object_string="+targetObjectNameString);
        }
        
        // By default every input revision is a related object. When derived datasets are not
        // related to the item revision, the derived datasets replace them, and if there are none,
        // nothing is set as related.
        ModelObject mo[] = inputObjList.toArray( new ModelObject[inputObjList.size()] );
        if( !bSaveDeriviedDSInItemRev ) {
            if (null != derivedDatasets && derivedDatasets.size() > 0 ) {
                m_zTaskLogger.debug("    fnd0RelatedObjects is set as Derived Dataset objects, size = " + derivedDatasets.size());
                mo = derivedDatasets.toArray(new ModelObject[derivedDatasets.size()]);
            } else {
                mo = null;
            }
        }
        if( mo != null && mo.length > 0) {
            m_zTaskLogger.debug("Set fnd0RelatedObjects size = " + mo.length);
            createIn[0].data.tagArrayProps.put("fnd0RelatedObjects", mo);
        }
        
        createIn[0].data.stringProps.put( "fnd0Priority",  "Normal" );
        
        // Set Message body
        String LINE_SEPARATOR = System.getProperty("line.separator");
        // If the separator property is empty, a newline is used instead.
        if (LINE_SEPARATOR.isEmpty()) {
            LINE_SEPARATOR = "\n";
        }
        
        StringBuffer notifBody = new StringBuffer("");
        // In this case the body is machine-readable. For example, an empty relation name with the
        // page type Drawing gives "ItemRevDerDsRelName:TC_Attaches;Drawing" followed by the line
        // separator. The relation name and the page type must not be null.
        if( !bSaveDeriviedDSInItemRev ) {
            String itemRevRelName = srcDsInfo.getM_ItemRevRelation();
            if( itemRevRelName.isEmpty() ) {
                itemRevRelName = "TC_Attaches";
            }
            StringBuffer stringData = new StringBuffer("");
            stringData.append("ItemRevDerDsRelName:");
            stringData.append(itemRevRelName);
            String pageType = srcDsInfo.fnd0PageType;
            if(!pageType.isEmpty()) {
                stringData.append(";"); //Firstly, semicolon
                stringData.append(pageType);
            }
            
            stringData.append(LINE_SEPARATOR);
            notifBody = stringData;
            m_zTaskLogger.debug("    fnd0MessageBody format is ItemRevDerDsRelName" +
                    ":ItemRevToDerDatasetRelationName [;PageType]\n" + notifBody.toString());
        } else {
            // Construct fnd0MessageBody value
            String eventInitiatedByText = MessageFormat.format( m_Registry.getString( MessageIds.EVENT_INITIATED_BY ), m_submittedUserId );
            // Line one holds the target name, a space and the subject. Line two holds the
            // initiated-by text. Each line ends with the separator.
            notifBody.append(targetObjectNameString); // target object name
            notifBody.append(" ");
            notifBody.append(subject);
            notifBody.append(LINE_SEPARATOR);
            notifBody.append(eventInitiatedByText);
            notifBody.append(LINE_SEPARATOR);
        }
        m_zTaskLogger.debug( "    fnd0MessageBody: " + notifBody.toString() );
        createIn[0].data.stringProps.put( "fnd0MessageBody",  notifBody.toString() );

        m_zTaskLogger.debug( "    fnd0Receiver: " + notifyUser );
        createIn[0].data.tagProps.put( "fnd0Receiver",  notifyUser );
        
        // The sender is the logged-in session user, while the receiver is the owner of the
        // request.
        User LoggedInUser = SoaHelper.getLoggedInUser();
        createIn[0].data.tagProps.put("fnd0Sender",LoggedInUser);
        
        // Set send date
        Calendar cal = Calendar.getInstance();
        createIn[0].data.dateProps.put("fnd0SentDate", cal);

        m_zTaskLogger.debug( "Invoking SOA DataManagementService.createObjects for \"Fnd0Message\" ... " );
        // This is a single SOA round trip. The response carries both the created objects and any
        // partial errors.
        DataManagement.CreateResponse response = DataManagementService.getService(SoaHelper.getSoaConnection()).createObjects(createIn);
        m_zTaskLogger.debug( "*** CreateObjects SOA completed." );
        
        ServiceData serviceData = response.serviceData;

        // Validate the action
        if ( serviceData.sizeOfPartialErrors() > 0 ){
            // Partial errors become an exception whose text is the formatted failure message
            // followed by the partial-error messages, so the caller sees the failure. The output
            // is not read in that case.
            String message = m_Registry.getString( MessageIds.CREATE_NOTIF_MSG_FAILED );
            // Need to supply the target object name for the error
            message = MessageFormat.format( message, targetObjectNameString );
            String eMsg = buildErrorMessage( serviceData );
            if ( eMsg != null ){
                message = message.concat( eMsg );
            }
            m_zTaskLogger.error( message );
            // SOA request failed, throws exception 
            throw new Exception( message );
        }

        // An empty output is skipped without an error. The first created object is cast to
        // Fnd0Message without a type check.
        if ( response.output.length > 0 && response.output[0].objects.length > 0 ){
            // Output the notification message object
            String notifMessageCreatedMessage = m_Registry.getString( MessageIds.NOTIF_MSG_CREATED );
            // Need to supply the user id for the log
            notifMessageCreatedMessage = MessageFormat.format( notifMessageCreatedMessage, m_submittedUserId );
            
            Fnd0Message notifMessage = ( Fnd0Message )response.output[0].objects[0];
            // Loads both properties in one call, so the two getters below can read them.
            SoaHelper.getProperties( notifMessage, new String[] { "object_string", "fnd0MessageBody" } );
            
            String objectName = notifMessage.get_object_string();
            m_zTaskLogger.debug( "      notifMessage object_string: " + objectName );

            String notifMessageBody = notifMessage.get_fnd0MessageBody();
            m_zTaskLogger.debug( "      notifMessage MessageBody: " + notifMessageBody );
            m_zTaskLogger.info( objectName + " " + notifMessageCreatedMessage );
        }
        
        m_zTaskLogger.debug( "Exit createNotificationMessage" );
    }

    /**
     * Trigger the workflow task completion.
     * The workflow task UID is taken from the translation request arguments,
     * then workflowService.performAction3 is called with the complete or fail action.
     * 
     * @param success
     * @throws Exception
     */
    public void triggerEPMTaskCompletion( boolean success ) throws Exception {
        m_zTaskLogger.debug( "Enter triggerEPMTaskCompletion" );

        // Query for workflow task to be marked complete
        EPMTask EPMTask = getEPMTask();
        // A request that was not started from a workflow carries no task UID, so there is nothing
        // to complete.
        if ( EPMTask == null ){
        	m_zTaskLogger.debug("No workflow task specified, implied Dispatcher Request was not created from workflow task.");
            m_zTaskLogger.debug( "There is no workflow task to be completed." );
            m_zTaskLogger.debug( "Exit triggerEPMTaskCompletion" );
            return;
        }

        // Query task to check the state, a task can not be completed multiple
        // times.  Otherwise, the workflow SOA will return a partial error.
        SoaHelper.refresh( EPMTask ); // make the object up to date.
        // task_state is only formatted and logged. state is the number compared with
        // WF_TASK_COMPLETED_STATE.
        SoaHelper.getProperties( EPMTask, new String[] { "task_state", "state" } );
        String wfTaskState = EPMTask.get_task_state();
        String message = m_Registry.getString( MessageIds.WF_TASK_STATE );
        message = MessageFormat.format( message, wfTaskState );
        m_zTaskLogger.debug( message );

        int wfState = EPMTask.get_state();
        m_zTaskLogger.debug( "  wfState=" + wfState );
        // A task that is already completed is skipped only on the success path. On failure, the
        // fail action is sent whatever the state is.
        if ( success == true && wfState == WF_TASK_COMPLETED_STATE ){
            m_zTaskLogger.debug( "The Workflow Action Handler is on the Complete action, the task state is already completed." );
            m_zTaskLogger.debug( "Skipping task trigger Complete action, otherwise Worfklow SOA will return failure." );
            return;
        }
        
        WorkflowService wfService = WorkflowService.getService(SoaHelper.getSoaConnection());

        m_zTaskLogger.debug( "Preparing input for SOA workflowService.performAction3" );
        Workflow.PerformActionInputInfo actionInfo = new Workflow.PerformActionInputInfo();
        actionInfo.actionableObject = EPMTask;
        // The remark stays empty for operation names that match neither the update-document nor
        // the render-document name, for example render-on-demand, and then the comments property
        // holds an empty string.
        String notifRemark = "";
        if ( success == true ){
            actionInfo.action = SOA_EPM_COMPLETE_ACTION;
            actionInfo.supportingValue = SOA_EPM_COMPLETED;
            if (m_dmOperation.equalsIgnoreCase(MessageIds.UPDATE_DOC_OPERATION)) {
                notifRemark = m_Registry.getString(MessageIds.UPDATEDOC_COMPLETE_SUBJ_TEXT);
            } else if (m_dmOperation.equalsIgnoreCase(MessageIds.RENDER_DOC_OPERATION)) {
                notifRemark = m_Registry.getString(MessageIds.RENDER_COMPLETE_SUBJ_TEXT);
            }
        }
        else {
            actionInfo.action = SOA_EPM_FAIL_ACTION;
            actionInfo.supportingValue = SOA_EPM_UNABLE_TO_COMPLETE;
            if (m_dmOperation.equalsIgnoreCase(MessageIds.UPDATE_DOC_OPERATION)) {
                notifRemark = m_Registry.getString(MessageIds.UPDATEDOC_FAILED_SUBJ_TEXT);
            } else if (m_dmOperation.equalsIgnoreCase(MessageIds.RENDER_DOC_OPERATION)) {
                notifRemark = m_Registry.getString(MessageIds.RENDER_FAILED_SUBJ_TEXT);
            }
        }
        
        Map<String,String[]> propNameValues = new HashMap<String,String[]>();
        // The remark goes to the task as its comments property, wrapped in a one-element array as
        // the map type requires.
        propNameValues.put("comments",new String[]{notifRemark});
        actionInfo.propertyNameValues = propNameValues;
        Workflow.PerformActionInputInfo[] actionInfoList = new Workflow.PerformActionInputInfo[1];
        actionInfoList[0] = actionInfo;

        m_zTaskLogger.info(" Set workflow task " + actionInfo.action + " action as " + actionInfo.supportingValue);
        m_zTaskLogger.debug( "Invoke SOA workflowService.performAction3 to to mark the workflow task as " + actionInfo.supportingValue );
        // One input means one action on one task. Failures come back as partial errors, not as
        // exceptions.
        ServiceData actionServiceData = wfService.performAction3( actionInfoList );

        m_zTaskLogger.debug( "*** workflowService.performAction3 done" );

        // Validate the action
        if ( actionServiceData.sizeOfPartialErrors() > 0 ){
            // Unlike in createNotificationMessage, these errors are only logged and not thrown, so
            // the caller continues. The same key is used for both the complete and the fail
            // action.
            message = m_Registry.getString( MessageIds.WF_COMPLETE_ACTION_FAILED );
            message = MessageFormat.format( message, actionInfo.action, actionInfo.supportingValue );
            String eMsg = buildErrorMessage( actionServiceData );
            if ( eMsg != null ){
                message = message.concat( eMsg );
            }
            m_zTaskLogger.error( message );
        }
        else {
            // The task is read again after the action, without another call to SoaHelper.refresh.
            String taskState = EPMTask.get_task_state();
            String taskMessage = m_Registry.getString( MessageIds.WF_TASK_STATE );
            taskMessage = MessageFormat.format( taskMessage, taskState );
            m_zTaskLogger.info( taskMessage );
            
            wfState = EPMTask.get_state();
            m_zTaskLogger.debug( "  wfState=" + wfState );
            // A complete action that returned no partial error but still leaves the task not
            // completed is logged as an error and is not thrown.
            if ( success == true && wfState != WF_TASK_COMPLETED_STATE ){
                taskMessage = m_Registry.getString( MessageIds.WF_STATE_OF_TASK_NOT_COMPLETED );
                m_zTaskLogger.error( taskMessage );
            }
        }

        m_zTaskLogger.debug( "Exit triggerEPMTaskCompletion" );
    }

    /**
     * Utility method to retrieve the indicated event
     * 
     * @param eventUid
     * @return
     * @throws Exception
     */
    private ImanEventType getEventType(String eventUid) throws Exception {
        // Returns null when the named argument is missing or empty. Otherwise the value is
        // resolved as a UID and cast to ImanEventType.
        ImanEventType eventType = null;

        m_zTaskLogger.debug( "Enter getEventType" );
        // The event type UID comes from the translation request arguments
        String value = TranslationRequest.getTranslationArgValue(m_Request, eventUid );
        if ( value != null && !value.isEmpty() ){
            String message = eventUid + " = " + value;
            m_zTaskLogger.debug( message );
            eventType = ( ImanEventType )SoaHelper.getModelObject( value );
        }

        if( eventType == null ){
            String message = eventUid + " not specified.";
            m_zTaskLogger.debug( message );
        }

        m_zTaskLogger.debug( "Exit getEventType" );
        return eventType;
    }
    
    /**
     * The user to be noticed is the owning user of the Dispatcher Request (Translation Request)
     *  
     * @return
     * @throws Exception
     */
    private User getNotifyUser() throws Exception {
        m_zTaskLogger.debug( "Enter getNotifyUser" );
        // The owning_user property must be readable on the request, and its value may be null.
        User owner = ( User )m_Request.getPropertyObject( "owning_user" ).getModelObjectValue();
        if ( owner != null ){
            // getModelObjectValue() does not automatically load the properties
            // so loading is necessary at client side to query the user id
            try {
                // The getter is tried first, and user_id is loaded only when NotLoadedException
                // shows that it is missing. This sets the user id used by every later log line in
                // createNotificationMessage.
                m_submittedUserId = owner.get_user_id();
            } catch (NotLoadedException e) {
                owner = (User) SoaHelper.getProperties(owner, "user_id");
                m_submittedUserId = owner.get_user_id();
            }
        }

        m_zTaskLogger.debug( "user Id: " + m_submittedUserId );
        
        m_zTaskLogger.debug( "Exit getNotifyUser" );

        return owner;
    }
    
    
    /**
     * Retrieve the workflow task whose UID is passed in the translation request arguments.
     * 
     * return EPMTask  null if no corresponding workflow task found.
     * @throws Exception
     */
    private EPMTask getEPMTask() throws Exception {
        EPMTask epmTask = null;

        m_zTaskLogger.debug( "Enter getEPMTask" );

        // The value is the UID of the workflow task. An absent or empty argument means the method
        // returns null, and the caller then does nothing.
        String value = TranslationRequest.getTranslationArgValue( m_Request, EPM_TASK_UID );
        if ( value != null && !value.isEmpty() ){
            String message = "Workflow: " + EPM_TASK_UID + " = " + value;
            m_zTaskLogger.debug( message );
            epmTask = ( EPMTask )SoaHelper.getModelObject( value );
        }
        if ( epmTask == null ) {
            m_zTaskLogger.debug(EPM_TASK_UID + " not specified, implied Dispatcher Request was not created from workflow task.");
        }

        m_zTaskLogger.debug( "Exit getEPMTask" );
        return epmTask;
    }

    /**
     * Collect the messages of all partial errors.
     * 
     * @param serviceData
     * @return the messages, or null if there are no partial errors
     */
    public static String buildErrorMessage( ServiceData serviceData ){
        // Returns null when there are no partial errors, so callers check the result before
        // concatenating it. Messages within one error are joined with a newline, and a null
        // message array is skipped. Consecutive errors are appended with no separator, so errors
        // [A, B] and [C] give "A\nBC".
        if ( serviceData.sizeOfPartialErrors() > 0 ){
            StringBuilder sb = new StringBuilder();

            // For partial errors, the failure messages are printed line by line.
            int i;
            for (i=0; i<serviceData.sizeOfPartialErrors(); i++){
                String[] msg = serviceData.getPartialError( i ).getMessages();
                // Print line by line
                for( int j=0; msg != null && j<msg.length; j++ ){
                    sb.append( msg[j] );
                    if ( j < msg.length-1 ){
                        sb.append( "\n" );
                    }
                }
            }
            
            return sb.toString();
        }
        
        return null;
    }
}
