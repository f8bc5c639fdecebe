/*
 * Runs the load phase of a translation request that brings a simulation tool launch's outputs back
 * into the server and reports on them. load reads its arguments and an input XML from the staging
 * directory, which is the results directory's parent. It marks the launch's job status object
 * LOADING, calls the import service, and then sets the status to COMPLETE or FAILED. Next it
 * builds sim_process_launch.log from the created_objects_info file, notifies users, sends mail,
 * may complete a workflow task and cleans the staging directory. setTCSessionVolume and
 * restoreTCSessionVolume share m_dcProxyVol to swap the session volume around the import.
 */
package com.teamcenter.dc.simprocess;

import com.cae0.services.internal.strong.simproc.SimulationToolLaunchService;
import com.cae0.services.strong.simproc.SimProcessStatusManagementService;
import com.cae0.services.strong.simproc._2016_05.SimulationToolLaunch;
import com.teamcenter.ets.ETSInit;
import com.teamcenter.ets.load.DefaultDatabaseOperation;
import com.teamcenter.ets.request.TranslationRequest;
import com.teamcenter.ets.soa.SoaHelper;
import com.teamcenter.ets.soa.TeamcenterServerProxy;
import com.teamcenter.ets.util.Registry;
import com.teamcenter.services.internal.strong.cae.SimulationProcessManagementService;
import com.teamcenter.services.strong.core.DataManagementService;
import com.teamcenter.services.strong.core.ReservationService;
import com.teamcenter.services.strong.core._2009_10.DataManagement;
import com.teamcenter.services.strong.workflow.WorkflowService;
import com.teamcenter.soa.client.model.ErrorStack;
import com.teamcenter.soa.client.model.ModelManager;
import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.Property;
import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.client.model.strong.CAEItemRevision;
import com.teamcenter.soa.client.model.strong.Dataset;
import com.teamcenter.soa.client.model.strong.EPMTask;
import com.teamcenter.soa.client.model.strong.Folder;
import com.teamcenter.soa.client.model.strong.Group;
import com.teamcenter.soa.client.model.strong.ImanFile;
import com.teamcenter.soa.client.model.strong.ImanVolume;
import com.teamcenter.soa.client.model.strong.Item;
import com.teamcenter.soa.client.model.strong.ItemRevision;
import com.teamcenter.soa.client.model.strong.User;
import com.teamcenter.soa.exceptions.NotLoadedException;
import com.teamcenter.translationservice.task.TranslationDBMapInfo;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * request, m_scResultDir, m_zTaskLogger, noResultFileList, softFailureHandlingEnabled and
 * softFailureEncountered are not declared here and come from the base class. All the work is in
 * load and the private helpers it calls.
 */
public class DatabaseOperation extends DefaultDatabaseOperation
{
	/**
	 * Assigned at the start of load's import try block and used again in the summary phase to load
	 * item and revision properties.
	 */
	private DataManagementService	m_dataManagementService;
	/**
	 * Holds the session volume that setTCSessionVolume saved before switching to the source file's
	 * volume. Null means there is nothing to restore, and restoreTCSessionVolume sets it back to
	 * null after restoring.
	 */
	private ImanVolume m_dcProxyVol = null;

	/**
	 * Every later phase has its own catch: the import, the summary log, the final status and
	 * notification, and the workflow completion. With softFailureHandlingEnabled false the
	 * exception propagates, in most phases after the job status is set to FAILED. Otherwise it is
	 * logged, softFailureEncountered is set and the method carries on. Arguments and the input XML
	 * are read before any try block, so a missing argument or element there throws straight out of
	 * load.
	 */
	@Override
	protected void load(TranslationDBMapInfo dbMapInfo, List<String> fileList) throws Exception
	{
		// Both the input files and the log directory are located relative to this parent
		// directory. The log directory path is derived from the staging path by the utility call
		// on the next lines.
		File resultsDir = new File(m_scResultDir);
		String stgDirName = resultsDir.getParent();
		String logFileDirPath = TcSimTranslatorsUtils.getLogDirectoryPath(stgDirName, true);
		// status only ever holds COMPLETE or FAILED. It decides the final status update and the
		// mail's success flag. With RemoveTempFiles set to OnSuccess, it also decides whether
		// cleanup deletes anything.
		String status = "COMPLETE";
		SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy HH:mm");
		String jobStatus = "";
		// Stays null unless the job status object already carries a last-loaded date, meaning this
		// job was loaded before. The partial-error check below depends on that.
		String lastLoadedDate = null;
		// Only failing partial errors returned by the import call clear this flag. An exception in
		// the import phase sets status to FAILED but leaves this flag true.
		boolean isImportSuccess = true;
		String errorDetails = "";

		noResultFileList.clear();
		String configFileName = null;
		String inputXMLname = null;
		String launchIndex = null;
		// Retrieving config file and inputxml file names and also LaunchIndex from program arguments
		Map<String, String> translatorArgs = TranslationRequest.getTranslationArgs(request);
        // Keys are matched case-insensitively, and a later duplicate key overwrites an earlier
        // one. A missing LaunchIndex leaves launchIndex null, so the parseInt below throws
        // NumberFormatException before anything on the server is changed.
        for (Map.Entry<String, String> entry : translatorArgs.entrySet())
        {
            String key = entry.getKey();
            String value = entry.getValue();
            if (key.equalsIgnoreCase("ConfigFileName"))
            	configFileName = value;

            if (key.equalsIgnoreCase("InputXMLFileName"))
            	inputXMLname = value;

            if (key.equalsIgnoreCase("LaunchIndex"))
            	launchIndex = value;
        }
        // iLaunchIndex selects this launch's entry in each per-launch list of the input XML:
        // ItemKey and SimProcessStatus here, and ItemID, RevID, DatasetName and WebLinkName later.
        // For example, LaunchIndex=1 picks the second ItemKey and the second SimProcessStatus.
        int iLaunchIndex = Integer.parseInt(launchIndex);

        // The config file is fetched into the staging directory and deleted again at once, and
        // nothing in load reads it. A delete that fails only logs a warning.
        TranslationRequest.getDataFile(request, "ConfigFile", stgDirName);
        File cfgFile = new File(stgDirName+File.separator+configFileName);
    	try
    	{
    		cfgFile.delete();
    	}
        catch (SecurityException securityEx)
        {
        	m_zTaskLogger.warn("Failure to delete ", securityEx);
        }
        catch (Exception ex)
        {
        	m_zTaskLogger.warn("Failure to delete ", ex);
	    }
        
        Document domInpXml = null;       
        // The input XML name comes from the argument without its .xml extension. parseFile returns
        // null when the file is missing or malformed, so the getElementsByTagName call below then
        // throws NullPointerException.
        domInpXml = parseFile(domInpXml, stgDirName+File.separator+inputXMLname+".xml");
        
        // Retrive tool.
        NodeList toolUIDNodeList = domInpXml.getElementsByTagName("ToolUID");
        // Each single-valued setting is the text of the first element with that tag anywhere in
        // the document. A missing or empty element throws NullPointerException at this point.
        String toolUID = ((Element)toolUIDNodeList.item(0)).getFirstChild().getNodeValue();
        NodeList toolNameNodeList = domInpXml.getElementsByTagName("Tool");
        // The Tool text is used only later, as the prefix of the message passed to notifyUser.
        String processString = ((Element)toolNameNodeList.item(0)).getFirstChild().getNodeValue();
        String [] toolType = {"CAEItemRevision"};
        CAEItemRevision simulationTool=null;
        ModelManager modelManager = SoaHelper.getSoaConnection().getModelManager();
        // getTypes makes the CAEItemRevision type known to the client before constructObject
        // builds a client-side object for the tool UID, so the cast below holds.
        modelManager.getTypes(toolType);
        ModelObject toolObject =  modelManager.constructObject("CAEItemRevision", toolUID);
        simulationTool = (CAEItemRevision) toolObject;
        
        NodeList listOfItemKeys = domInpXml.getElementsByTagName("ItemKey");
        String[] itemKeys = new String[listOfItemKeys.getLength()];
        String [] itemIDs = new String[listOfItemKeys.getLength()];
        String [] revIDs = new String[listOfItemKeys.getLength()];
        
		NodeList listOfJobIDs = domInpXml.getElementsByTagName("SimProcessStatus");
		// jobIDs is filled by the ItemKey loop. The document therefore needs at least as many
		// SimProcessStatus elements as ItemKey elements, paired by position.
		String[] jobIDs = new String[listOfJobIDs.getLength()];

        // Position i pairs the i-th ItemKey with the i-th SimProcessStatus job ID. Any empty
        // element in either list throws NullPointerException.
        for ( int i = 0 ; i < listOfItemKeys.getLength(); i++)
        {
        	itemIDs[i] = "";
        	revIDs[i]="";
        	itemKeys[i] = ((Element)listOfItemKeys.item(i)).getFirstChild().getNodeValue();
        	jobIDs[i] = ((Element)listOfJobIDs.item(i)).getFirstChild().getNodeValue();
        }

        NodeList createItemsNodeList = domInpXml.getElementsByTagName("CreateItems");
        String createItems = ((Element)createItemsNodeList.item(0)).getFirstChild().getNodeValue();

        NodeList createDatasetsNodeList = domInpXml.getElementsByTagName("CreateDatasets");
        String createDatasets = ((Element)createDatasetsNodeList.item(0)).getFirstChild().getNodeValue();

        NodeList autoProcessOptionsList = domInpXml.getElementsByTagName("AutoProcessOptions");
        String autoProcessOption = ((Element)autoProcessOptionsList.item(0)).getFirstChild().getNodeValue();

        // The three rule counts stay strings and are parsed with Integer.parseInt wherever they
        // are tested. The first test is inside the import try, so a non-numeric count is caught
        // there and the job is marked FAILED.
        NodeList filePathNodeList = domInpXml.getElementsByTagName("FileRuleCount");
        String filePathCount = ((Element)filePathNodeList.item(0)).getFirstChild().getNodeValue();

        NodeList plmxmlPathNodeList = domInpXml.getElementsByTagName("PLMXMLRuleCount");
        String plmxmlPathCount = ((Element)plmxmlPathNodeList.item(0)).getFirstChild().getNodeValue();

        NodeList attrPathNodeList = domInpXml.getElementsByTagName("AttrRuleCount");
        String attrRulePathCount = ((Element)attrPathNodeList.item(0)).getFirstChild().getNodeValue();

        NodeList outputItemNamesNodeList = domInpXml.getElementsByTagName("OutputItemNames");
        Element nameElement = (Element) outputItemNamesNodeList.item(0);
        NodeList nameNodeList = nameElement.getElementsByTagName("Name");
        // One pattern for each Name child of the first OutputItemNames element, in document order.
        // They go unchanged into the import's runtime configuration.
        String [] outputNamePatterns = new String[nameNodeList.getLength()];

        for ( int i = 0; i < nameNodeList.getLength() ; i++)
        {
        	outputNamePatterns[i] = ((Element) nameNodeList.item(i)).getFirstChild().getNodeValue();
        }

        SimulationToolLaunchService simLaunchService = SimulationToolLaunchService.getService(SoaHelper.getSoaConnection());
        SimulationProcessManagementService simServ = SimulationProcessManagementService.getService(SoaHelper.getSoaConnection());
		SimProcessStatusManagementService simProcStatusMgmtService = SimProcessStatusManagementService.getService(SoaHelper.getSoaConnection());
		String xmlFileName;

		// The same path receives the logged-in user block below and is passed to the import call.
		// After the import it is read back as the created-objects document for the summary log and
		// the mail.
		xmlFileName = logFileDirPath+File.separator+"created_objects_info";

		// Bypass stays on for every server update in the load phase. It is turned on only once the
		// arguments and the input XML have been read, right before the try whose finally block
		// turns it off again, including on the early returns for a TERMINATED job or a missing
		// status object.
		TeamcenterServerProxy.getInstance().setBypass("true");
		boolean storeInSrcVol = false;

		// The property defaults to true when unset, so the session volume is switched unless
		// Service.StoreJTFilesInSourceVol is set to something other than true.
		if (ETSInit.getETSProperties().getProperty("Service.StoreJTFilesInSourceVol", "true").equalsIgnoreCase("true"))
			storeInSrcVol = true;
		if (storeInSrcVol)
		{
			ModelObject[] primaryObject = request.getPropertyObject("primaryObjects").getModelObjectArrayValue();
			// When the first primary object is a Dataset, the volume comes from the first file in
			// its ref_list. For any other primary object, or none, the first entry of the
			// request's dataFiles is used. In both cases the volume changes only when that first
			// entry is an ImanFile.
			if (primaryObject != null && primaryObject.length > 0 && primaryObject[0].getTypeObject().getClassName().compareTo("Dataset") == 0)
				{
					Dataset dataset = (Dataset)primaryObject[0];
					dataset = (Dataset) SoaHelper.getProperties(dataset, "ref_list");
					ModelObject[] files = dataset.get_ref_list();
					if (files != null && files.length > 0 && files[0].getTypeObject().getClassName().compareTo("ImanFile") == 0 )
					{
						m_zTaskLogger.debug("Storing files into source data volume");
						setTCSessionVolume(files[0]);
					}
				}
			else
			{			
				ModelObject[] dataFiles = request.getPropertyObject("dataFiles").getModelObjectArrayValue();
				if (dataFiles != null && dataFiles.length > 0 && dataFiles[0].getTypeObject().getClassName().compareTo("ImanFile") == 0 )
				{
					m_zTaskLogger.debug("Storing files into source data volume");
					setTCSessionVolume(dataFiles[0]);
				}
			}
		}

        try
        {
            if ( toolUID != null )
            {

            	m_dataManagementService = DataManagementService.getService(SoaHelper.getSoaConnection());
    			// The status object is found by its cae0JobId. With no match the method returns at
    			// once. The finally block still restores the volume and the bypass, but no status
    			// update, summary log, mail, workflow step or cleanup happens.
    			ServiceData response = simProcStatusMgmtService.getSimProcessStatus("cae0JobId",  jobIDs[iLaunchIndex]);
    			if (response != null && response.sizeOfPlainObjects() > 0)
    			{
    				ModelObject comp = response.getPlainObject(0);
    				// Both properties are loaded explicitly before they are read. A
    				// NotLoadedException below is rethrown into the outer catch, which marks the
    				// job FAILED.
    				m_dataManagementService.getProperties(new ModelObject[] { comp },new String[] { "cae0Status","cae0LastLoadedDate" });
    				Property prop = null;
    				try
    				{
    					prop = comp.getPropertyObject("cae0Status");
    					if (prop != null)
    					{
    						jobStatus = prop.getStringValue();
    						// A TERMINATED job is left as it is: returning here skips the LOADING
    						// update, the import and every later step, including cleanup.
    						if (jobStatus.equalsIgnoreCase("TERMINATED"))
    							return;
    					}
						prop = comp.getPropertyObject("cae0LastLoadedDate");
						if (prop != null && prop.getCalendarValue() != null && prop.getCalendarValue().getTime() != null)
							lastLoadedDate = prop.getCalendarValue().getTime().toString();
					}
					catch (NotLoadedException e) {
						throw e;
					}
				}
                else 
                	return;

        		// LOADING is written before the import starts. The status is overwritten with
        		// COMPLETE or FAILED after the import and once more near the end of load.
        		simProcStatusMgmtService.updateSimProcessStatus(jobIDs[iLaunchIndex], new String[] { "cae0Status" }, new String[] { "LOADING" });
        		
                // The launch's ItemKey string is used as a UID lookup in the client model manager,
                // and the object found becomes the import's input object.
                ModelObject inputObject = modelManager.getObject( itemKeys[iLaunchIndex] );
                
                SimulationToolLaunch.ImportConfigRuntimeOverrideInfo2 importRuntimeConfiguration = new SimulationToolLaunch.ImportConfigRuntimeOverrideInfo2();

                importRuntimeConfiguration.itemCreationSetting=createItems;
                importRuntimeConfiguration.datasetCreationSetting=createDatasets;
                importRuntimeConfiguration.autoProcessOptions=autoProcessOption;
                importRuntimeConfiguration.outputNamePatterns=outputNamePatterns;
                
                // The logged-in user block is written only when a file or PLMXML rule is
                // configured. With both counts at zero, the import still receives the path, but
                // nothing is written to the file here.
                if ((Integer.parseInt(plmxmlPathCount)) > 0 || (Integer.parseInt(filePathCount)) > 0)
                {
	                // retrieve logged in user information to be passed in import xml to attach imported objects to their "New Stuff".
	                User owningUser = (User)request.getPropertyObject("owning_user").getModelObjectValue();
	                Group owningGroup = (Group)request.getPropertyObject("owning_group").getModelObjectValue();

	                String loggedInUserId = null;
	                try
	                {
	                	// The owning user's user_id may not be loaded on the request's object. On
	                	// NotLoadedException the property is fetched from the server and read
	                	// again. The group name below is handled the same way.
	                	loggedInUserId = owningUser.get_user_id();
	                }
	                catch(com.teamcenter.soa.exceptions.NotLoadedException ex)
	                {
	                	owningUser = (User) SoaHelper.getProperties(owningUser, "user_id");
	    	            loggedInUserId = owningUser.get_user_id();
	                }

	                String loggedInUserGroupName = null;
	                try
	                {
	                	loggedInUserGroupName = owningGroup.get_name();
	                }
	                catch(com.teamcenter.soa.exceptions.NotLoadedException ex)
	                {
	                	owningGroup = (Group) SoaHelper.getProperties(owningGroup, "name");
	                	loggedInUserGroupName = owningGroup.get_name();
	                }

					FileWriter fw = null;
					BufferedWriter bw = null;
					
	    			try
	    			{
	    				File xmlFile = new File(xmlFileName);   				
                        // The FileWriter is opened without the append flag, so it truncates any
                        // earlier content and the file holds only this block before the import. A
                        // failed createNewFile is only logged, and the FileWriter then creates or
                        // opens the file itself.
                        if (!xmlFile.exists())
                        {
                            boolean isCreated = xmlFile.createNewFile();
                            if ( !isCreated)
                            {
                                m_zTaskLogger.debug("fail to create file: " + xmlFileName);
                            }
                        }
	    				fw = new FileWriter(xmlFile.getAbsoluteFile());
	        			bw = new BufferedWriter(fw);
	        			// Both values go through escapeXml so that characters such as & or < in an
	        			// ID or name keep the file well-formed. For example, a group name R&D is
	        			// written as R&amp;D.
	        			bw.write("<DefaultInfo>\n<LoggedInUserInfo>\n");
	        			bw.write("<" + "UserID"+ ">" + escapeXml(loggedInUserId) + "</" + "UserID" + ">\n");
	        			bw.write("<" + "GroupID"+ ">" + escapeXml(loggedInUserGroupName) + "</" + "GroupID" + ">\n");
	        			bw.write("</LoggedInUserInfo>\n</DefaultInfo>\n");
	    			}
	    			catch (IOException ex)
	    			{
	    				// A write failure is only logged. The import below still runs with
	    				// whatever the file holds.
	    				m_zTaskLogger.error(ex.getLocalizedMessage());
	    			}
	    			finally
	    			{
	    				// Closing bw also closes fw. The second close has no effect, because
	    				// closing an already closed Writer does nothing.
	    				try
	    				{
	    					if (bw != null)
	    						bw.close();
	    					if (fw != null)
	    						fw.close();
	    				}
	    				catch (IOException ex)
	    				{
	    					m_zTaskLogger.error(ex.getLocalizedMessage());
	    		      }
	    			}
	             }

                // The import receives the tool revision, the staging directory, the input object,
                // the created-objects path, the runtime overrides and this launch's job ID.
                ServiceData sdata = simLaunchService.importSimulationToolLaunchOutputs(simulationTool, stgDirName,inputObject,xmlFileName ,importRuntimeConfiguration, jobIDs[iLaunchIndex]);
                if (sdata != null && sdata.sizeOfPartialErrors() > 0 )
                {
                	// Set to false before the scan, so an error whose code array is empty still
                	// counts as a failed import.
                	isImportSuccess = false;
                	boolean otherErrorFound = false;
                	// Worked example, where 5 stands for any other code, on a job loaded before
                	// and not FAILED. Codes [206806, 5] give true after the first code and false
                	// after the second. Codes [5, 206806] give false and then !true, which is
                	// still false.
                	for (int errCnt=0;errCnt < sdata.sizeOfPartialErrors(); errCnt++)
                	{
                		int[] errorCodes = sdata.getPartialError(errCnt).getCodes();
                		for (int errCode : errorCodes)
                		{
                			// Code 206806 does not count as a failure only when the job has loaded
                			// before (cae0LastLoadedDate was set) and its status is not FAILED, and
                			// only while no other code has been met. For code 89009, the first
                			// message is kept as errorDetails for the summary log. Any other code
                			// leaves isImportSuccess false, whatever order the codes come in.
                			if (errCode == SimprocessConstants.CAE_SIM_PROCESS_UNABLE_TO_FIND_FILE && lastLoadedDate != null && !jobStatus.equalsIgnoreCase("FAILED"))
                				isImportSuccess = !otherErrorFound;
                			else
                			{
                				otherErrorFound = true;
                				isImportSuccess = false;
                			}
                			// When several errors carry 89009, each one overwrites errorDetails.
                			// The first message of the last such error is the one reported.
                			if (errCode == 89009)
                			{
    							ErrorStack errorStack = sdata.getPartialError(errCnt);
    							String[] errMessages = errorStack.getMessages();
    							if (errMessages.length > 0)
    								errorDetails = errMessages[0];
                			}
                		}
                	}
                }
                // One timestamp in the pattern MM/dd/yyyy HH:mm is shared by the finish time and,
                // when written, the last-loaded date.
                String currDateTime = sdf.format(Calendar.getInstance().getTime());
                if (isImportSuccess)
                {
                    status = "COMPLETE";
                    // cae0LastLoadedDate is written only when at least one rule is configured. A
                    // later load of the same job reads it into lastLoadedDate to tolerate the
                    // unable-to-find-file code. With all three counts at zero, only status, work
                    // directory and finish time change.
                    if ((Integer.parseInt(plmxmlPathCount) == 0) && (Integer.parseInt(filePathCount)) == 0 && (Integer.parseInt(attrRulePathCount)) == 0)
                    	simProcStatusMgmtService.updateSimProcessStatus(jobIDs[iLaunchIndex], new String[] { "cae0Status", "cae0WorkDir", "cae0FinishTime" }, new String[] { status, stgDirName, currDateTime });
                    else
                    	simProcStatusMgmtService.updateSimProcessStatus(jobIDs[iLaunchIndex], new String[] { "cae0Status", "cae0WorkDir", "cae0LastLoadedDate", "cae0FinishTime" }, new String[] { status, stgDirName,  currDateTime, currDateTime });
                }
                else
                {
                	// On a failed import, the work directory and last-loaded date keep their
                	// earlier values.
                	status = "FAILED";
                	simProcStatusMgmtService.updateSimProcessStatus(jobIDs[iLaunchIndex], new String[] { "cae0Status", "cae0FinishTime" }, new String[] { status, currDateTime });
                }
            }

        }
        catch (Exception ex)
        {
        	// Any exception in the import phase lands here, including the rethrown
        	// NotLoadedException and a non-numeric rule count. status becomes FAILED, which the
        	// final update and cleanup both see.
        	status = "FAILED";
            String currDateTime = sdf.format(Calendar.getInstance().getTime());
			simProcStatusMgmtService.updateSimProcessStatus(jobIDs[iLaunchIndex], new String[] { "cae0Status", "cae0FinishTime" }, new String[] { status, currDateTime });                

            // When this rethrows, the exception leaves load after the finally block below. The
            // summary log, notification, mail, workflow step and cleanup are then skipped.
            if (!softFailureHandlingEnabled)
            	throw ex;
            m_zTaskLogger.warn("Soft Failure ", ex);
			softFailureEncountered = true;
        }
        finally
        {
			//Setting back original owning volume
			restoreTCSessionVolume();
			// Both the volume restore and the bypass reset run on every exit from the try block,
			// including the early returns. Each later server update turns the bypass on and off
			// around itself.
			TeamcenterServerProxy.getInstance().setBypass("false");
        }

        // UserID and GroupID are read from the input XML, not from the created-objects file, and
        // are joined with commas for notifyUser. For example, UserID elements u1, u2, u3 give
        // u1,u2,u3. A single one gives just u1, and none leaves userList null.
        NodeList listOfUserIDs = domInpXml.getElementsByTagName("UserID");
        String [] userIDs = new String[listOfUserIDs.getLength()];
        NodeList listOfGroupIDs = domInpXml.getElementsByTagName("GroupID");
        String [] groupIDs = new String[listOfGroupIDs.getLength()];
    	String userList = null;
    	if (listOfUserIDs.getLength() > 0)
    	{
	        // The loop stops one short of the end so that the last value is appended without a
	        // trailing comma.
	        for(int i=0 ; i < listOfUserIDs.getLength() - 1 ; i++ )
	        {
	        	userIDs[i] = ((Element)listOfUserIDs.item(i)).getFirstChild().getNodeValue();
	        	userList = (userList == null ? "" : userList) + userIDs[i]+",";
	        }
	        userIDs[listOfUserIDs.getLength() - 1] = ((Element)listOfUserIDs.item(listOfUserIDs.getLength() - 1)).getFirstChild().getNodeValue();
	        if( userList == null )
	            userList = userIDs[listOfUserIDs.getLength() - 1];
	        else
	            userList = userList + userIDs[listOfUserIDs.getLength() - 1];
    	}

        // Joined the same way as userList. With no GroupID elements, groupList stays null.
        String groupList = null;
        if (listOfGroupIDs.getLength() > 0)
        {
            for(int i=0 ; i < listOfGroupIDs.getLength() - 1 ; i++ )
            {
                groupIDs[i] = ((Element)listOfGroupIDs.item(i)).getFirstChild().getNodeValue();
                groupList = (groupList == null ? "" : groupList) + groupIDs[i] + ",";
            }
            groupIDs[listOfGroupIDs.getLength() - 1] = ((Element)listOfGroupIDs.item(listOfGroupIDs.getLength() - 1)).getFirstChild().getNodeValue();
            if( groupList == null )
                groupList = groupIDs[listOfGroupIDs.getLength() - 1];
            else
                groupList = groupList + groupIDs[listOfGroupIDs.getLength() - 1];
        }

        Document domCreatedObjectsXml = null;
        boolean fileExists = false;

        // This is the same path that was prepared and passed to the import. It is parsed only when
        // it exists and can be read.
        File createdObjectsInfo = new File(logFileDirPath+File.separator+"created_objects_info");
		if (createdObjectsInfo.exists() && createdObjectsInfo.canRead())
			fileExists = true;

        // The summary log is opened in append mode with UTF-8. A load that runs again on the same
        // staging directory adds to the earlier text rather than replacing it.
        FileOutputStream fileOutputStream = new FileOutputStream(logFileDirPath + File.separator + "sim_process_launch.log", true);
        OutputStreamWriter outputStreamWriter = new OutputStreamWriter(fileOutputStream, "UTF-8");
		BufferedWriter summaryLogWriter = new BufferedWriter(outputStreamWriter);
		try 
		{
			// A missing or unreadable file puts only the bad-file message into the log. A file
			// that exists but fails to parse makes parseFile return null, and the log gets neither
			// that message nor a summary.
			if (fileExists)
				domCreatedObjectsXml = parseFile(domCreatedObjectsXml, logFileDirPath+File.separator+"created_objects_info");
			else
			{
				Registry simprocessRegistry = Registry.getRegistry("com.teamcenter.dc.simprocess.simprocess");
				summaryLogWriter.newLine();
				summaryLogWriter.append(simprocessRegistry.getString("SimprocessMail.badCreatedObjectsInfoFile"));
				summaryLogWriter.newLine();
			}
			if (fileExists && domCreatedObjectsXml != null)
			{

				Registry simprocessRegistry = Registry.getRegistry("com.teamcenter.dc.simprocess.simprocess");

				summaryLogWriter.newLine();
				summaryLogWriter.append(simprocessRegistry.getString("SimprocessMail.importHeader"));
				summaryLogWriter.newLine();

				try
				{

		    		// outItemKeys is sized by the ItemKey count but filled only up to the ItemID
		    		// count. ItemKey and ItemID must therefore pair by position, and slots past
		    		// the ItemID count stay null.
		    		String [] outItemIDs = null;
		    		NodeList outListOfItemIDs = domCreatedObjectsXml.getElementsByTagName("ItemID");
		            NodeList outlistOfItemKeys = domCreatedObjectsXml.getElementsByTagName("ItemKey");
		            String[] outItemKeys = new String[outlistOfItemKeys.getLength()];
		    		if (outListOfItemIDs.getLength() > 0)
		    		{
		    			outItemIDs = new String[outListOfItemIDs.getLength()];
		    	        for( int num=0 ; num < outListOfItemIDs.getLength() ; num++ )
		    	        {
		    	            outItemIDs[num] = ((Element)outListOfItemIDs.item(num)).getFirstChild().getNodeValue();
		    	            outItemKeys[num] = ((Element)outlistOfItemKeys.item(num)).getFirstChild().getNodeValue();
		    	        }
		    		}

		    		// Each RevID line prints the ItemID at the same position as item/rev. The file
		    		// therefore needs at least as many ItemID elements as RevID elements.
		    		String [] outRevIDs = null;
		    		NodeList outListOfRevIDs = domCreatedObjectsXml.getElementsByTagName("RevID");
		    		if (outListOfRevIDs.getLength() > 0)
		    		{
	        			outRevIDs = new String[outListOfRevIDs.getLength()];
					
	        			//adding item revision information into simprocess launch information log.
						summaryLogWriter.append(simprocessRegistry.getString("SimprocessMail.itemsCreated"));
						summaryLogWriter.newLine();

	        			for( int num=0 ; num < outListOfRevIDs.getLength() ; num++ )
	    	            {
	    	                outRevIDs[num] = ((Element)outListOfRevIDs.item(num)).getFirstChild().getNodeValue();
	    	                summaryLogWriter.append(outItemIDs[num] + "/" + outRevIDs[num]);
	    					summaryLogWriter.newLine();
		    	        }
	        		}

	        		// Capturing DatasetName attributes If they exist
		        	String [] outDSNames = null;
		    		NodeList outListOfDatasetNames = domCreatedObjectsXml.getElementsByTagName("DatasetName");
		    		if ( outListOfDatasetNames.getLength() > 0 )
		    		{
		    			outDSNames = new String[ outListOfDatasetNames.getLength() ];
						
		    			// Adding dataset name information into simprocess launch information log.
		    			summaryLogWriter.append(simprocessRegistry.getString("SimprocessMail.dsCreated"));
		    			summaryLogWriter.newLine();

						for( int num=0 ; num < outListOfDatasetNames.getLength() ; num++ )
			            {
							outDSNames[ num ] = ((Element)outListOfDatasetNames.item(num)).getFirstChild().getNodeValue();
			                summaryLogWriter.append(outDSNames[num]);
							summaryLogWriter.newLine();
			            }
		    		}

		    		// Capturing WebLinkName attributes If they exist
		        	String [] outWLNames = null;
		    		NodeList outListOfWeblinkNames = domCreatedObjectsXml.getElementsByTagName("WebLinkName");
		    		if ( outListOfWeblinkNames.getLength() > 0 )
		    		{
		    			outWLNames = new String[ outListOfWeblinkNames.getLength() ];

		    			// adding weblink name information into simprocess launch information log.
		    			summaryLogWriter.append(simprocessRegistry.getString("SimprocessMail.wlCreated"));
		    			summaryLogWriter.newLine();

						for( int num=0 ; num < outListOfWeblinkNames.getLength() ; num++ )
			            {
							outWLNames[ num ] = ((Element)outListOfWeblinkNames.item(num)).getFirstChild().getNodeValue();
							summaryLogWriter.append(outWLNames[ num ] );
							summaryLogWriter.newLine();
			            }
						
		    		}
		    		summaryLogWriter.newLine();
					summaryLogWriter.append(simprocessRegistry.getString("SimProcess.refreshMessage"));
					summaryLogWriter.newLine();

					String[] markUptoDate = null;
					// Each MarkUpToDateError text is listed on its own line under its heading. The
					// section is omitted when there are none.
					NodeList markUptoDateList = domCreatedObjectsXml.getElementsByTagName("MarkUpToDateError");
					if(markUptoDateList.getLength() > 0)
					{
						markUptoDate = new String[markUptoDateList.getLength()];
						summaryLogWriter.append(simprocessRegistry.getString("SimprocessMail.markUptoDateError"));
						summaryLogWriter.newLine();

						for( int num=0 ; num < markUptoDateList.getLength() ; num++ )
			            {
							markUptoDate[ num ] = ((Element)markUptoDateList.item(num)).getFirstChild().getNodeValue();
							summaryLogWriter.append(markUptoDate[ num ] );
							summaryLogWriter.newLine();
			            }
					}
		    		summaryLogWriter.newLine();

		    	// Add item to owning user's newstuff folder.
		        User user = (User)request.getPropertyObject("owning_user").getModelObjectValue();
		        Group group = (Group)request.getPropertyObject("owning_group").getModelObjectValue();
		        SoaHelper.getLoggedInUser();

		        NodeList nodeListItemIDs = domInpXml.getElementsByTagName("ItemID");
                NodeList nodeListRevIDs = domInpXml.getElementsByTagName("RevID");
                NodeList nodeDSNames = domInpXml.getElementsByTagName("DatasetName");
                NodeList nodeWLNames = domInpXml.getElementsByTagName("WebLinkName");

                // These come from the input XML at the launch index. getNodeListValue returns an
                // empty string when the index is past the list. If the launch has neither a
                // DatasetName nor a WebLinkName, a success or failure line then carries only its
                // label.
                String itemID = getNodeListValue(nodeListItemIDs, iLaunchIndex);
                String revID = getNodeListValue(nodeListRevIDs, iLaunchIndex);
                String datasetName = getNodeListValue(nodeDSNames, iLaunchIndex);
                String weblinkName = getNodeListValue(nodeWLNames, iLaunchIndex);

                if (outItemKeys != null && outItemKeys.length > 0)
                {
                	ItemRevision outItemRev1 = null;
                	// A HashSet drops duplicate keys, so each item is linked and reported once per
                	// distinct key. A null slot becomes one null key, for which getItemRevFromKey
                	// returns null. The iteration order, and so the order of the success lines, is
                	// not defined.
                	Set<String> uniqueOutItemKeys = new HashSet<String>();
                	Collections.addAll(uniqueOutItemKeys, outItemKeys);
                	for (String uniqueOutItemKey : uniqueOutItemKeys)
                	{
		        		outItemRev1 = getItemRevFromKey(uniqueOutItemKey);
                		if(outItemRev1 != null)
                		{
                			Item outItem = outItemRev1.get_items_tag();
                			Folder newStuff = user.get_newstuff_folder();
                			if ( outItem != null && newStuff != null )
		        			{
								try
								{
									// A failed relation creation is swallowed, so an item that
									// cannot be linked stops neither the other items nor the
									// summary.
									SoaHelper.createRelation(newStuff, "contents", outItem);
		        				}
								catch(Exception e){  }
		        			}
                		}

		        		// A success line is written for each distinct output key, and only when
		        		// the created-objects file lists at least one DatasetName.
		        		if ( outDSNames != null && outDSNames.length > 0  )
						{
		        			if(outItemRev1 != null)
		        			{
		        				Item item = outItemRev1.get_items_tag();
		        				m_dataManagementService.getProperties( new ModelObject[]{ item }, new String[]{ "item_id" } );
		        				m_dataManagementService.getProperties( new ModelObject[]{ outItemRev1 }, new String[]{ "item_revision_id" } );
		        			}

		        			summaryLogWriter.append(simprocessRegistry.getString("SimprocessMail.importSuccess"));
		        			if ( datasetName != null && datasetName.length() > 0)
		        				summaryLogWriter.append(itemID + "/" +  revID + "/" + datasetName);
		        			else if (weblinkName != null && weblinkName.length() > 0)
		        				summaryLogWriter.append(itemID + "/" +  revID + "/" + weblinkName);
				        	summaryLogWriter.newLine();

						}
                	}
                }

				summaryLogWriter.newLine();
		    // file attaching message appending
		        if( (Integer.parseInt(filePathCount)) > 0 )
		        {
		        	String [] outNRNames = null;
		        	NodeList webLinkListOfNRs = domCreatedObjectsXml.getElementsByTagName("WebLinkFile");
		        	NodeList importedListOfNRs = domCreatedObjectsXml.getElementsByTagName("ImportedFile");
		        	NodeList importAndRenamedListOfNRs = domCreatedObjectsXml.getElementsByTagName("ImportedAndRenamedFile");
		        	NodeList skippedListOfNRs = domCreatedObjectsXml.getElementsByTagName("SkippedFile");

		        	boolean isWebLinkFilePathInfoPresent = false;
		        	boolean isImportInfoPresent = false;
		        	boolean isImportAndRenamedInfoPresent = false;
		        	boolean isSkipppedInfoPresent = false;

					if ( webLinkListOfNRs != null && webLinkListOfNRs.getLength() > 0 )
						isWebLinkFilePathInfoPresent = true;

					if ( importedListOfNRs != null && importedListOfNRs.getLength() > 0 )
						isImportInfoPresent = true;

					if ( importAndRenamedListOfNRs != null && importAndRenamedListOfNRs.getLength() > 0 )
						isImportAndRenamedInfoPresent = true;

					if ( skippedListOfNRs != null && skippedListOfNRs.getLength() > 0 )
						isSkipppedInfoPresent = true;

					// The categories present are written in the fixed order imported,
					// imported-and-renamed, skipped, web link, whatever order the file lists them
					// in.
					if ( isImportInfoPresent 
							|| isImportAndRenamedInfoPresent
							|| isSkipppedInfoPresent
							|| isWebLinkFilePathInfoPresent )
					{
						Node importListNode;
						if (isImportInfoPresent)
						{
							for ( int num = 0 ; num < importedListOfNRs.getLength() ; num++)
							{
								importListNode = importedListOfNRs.item(num);
								if (importListNode.getNodeType() == Node.ELEMENT_NODE)
								{
									NodeList importListofFilePath = ((Element)importedListOfNRs.item(num)).getElementsByTagName("ImportedFilePath");
									if (importListofFilePath != null && importListofFilePath.getLength() > 0)
									{
										// The label is appended without a newline, so the first
										// path shares its line. The label repeats for each
										// ImportedFile element that has paths. For example, one
										// element with paths a and b gives the label followed by
										// a, then b on the next line.
										summaryLogWriter.append(simprocessRegistry.getString("SimprocessMail.importFile"));
                                        outNRNames = new String[importListofFilePath.getLength()];
                                        for( int count=0 ; count < importListofFilePath.getLength() ; count++ )
                                        {
                                            outNRNames[count] = ((Element)importListofFilePath.item(count)).getFirstChild().getNodeValue();
                                            summaryLogWriter.append( outNRNames[count] );
                                            summaryLogWriter.newLine();
                                        }
									}
								}
							}

						}
						
						Node importAndRenamedListNode;
						if (isImportAndRenamedInfoPresent) // check if there are any Imported and Renamed Files
						{
							// Display message if there are files Imported and Renamed
							for ( int num = 0 ; num < importAndRenamedListOfNRs.getLength() ; num++)
							{
								importAndRenamedListNode = importAndRenamedListOfNRs.item(num);
								if (importAndRenamedListNode.getNodeType() == Node.ELEMENT_NODE)
								{
									NodeList importAndRenamedListofFilePath = ((Element)importAndRenamedListOfNRs.item(num)).getElementsByTagName("ImportedAndRenamedFilePath");
									if (importAndRenamedListofFilePath != null && importAndRenamedListofFilePath.getLength() > 0)
									{
										// Written the same way as the imported list: the label
										// repeats for each element that has paths, and the first
										// path shares its line.
										summaryLogWriter.append(simprocessRegistry.getString("SimprocessMail.importAndRenamedFile"));
                                        outNRNames = new String[importAndRenamedListofFilePath.getLength()];
                                        for( int count=0 ; count < importAndRenamedListofFilePath.getLength() ; count++ )
                                        {
                                            outNRNames[count] = ((Element)importAndRenamedListofFilePath.item(count)).getFirstChild().getNodeValue();
                                            summaryLogWriter.append( outNRNames[count] );
                                            summaryLogWriter.newLine();
                                        }
									}
								}
							}
						}
						
						Node skipppedListNode;
						if (isSkipppedInfoPresent) // Check if any files are Skippped
						{
							// Display message for files skipped
							for ( int num = 0 ; num < skippedListOfNRs.getLength() ; num++)
							{
								skipppedListNode = skippedListOfNRs.item(num);
								if (skipppedListNode.getNodeType() == Node.ELEMENT_NODE)
								{
									NodeList skippedListofFilePath = ((Element)skippedListOfNRs.item(num)).getElementsByTagName("SkipppedFilePath");
									if (skippedListofFilePath != null && skippedListofFilePath.getLength() > 0)
									{
										// The label, followed by the paths, is written to the
										// summary log. The System.out call only prints a note to
										// standard output.
										summaryLogWriter.append(simprocessRegistry.getString("SimprocessMail.skippedFile"));
										System.out.println("appened skipped file string");
                                        outNRNames = new String[skippedListofFilePath.getLength()];
                                        for( int count=0 ; count < skippedListofFilePath.getLength() ; count++ )
                                        {
                                            outNRNames[count] = ((Element)skippedListofFilePath.item(count)).getFirstChild().getNodeValue();
                                            summaryLogWriter.append( outNRNames[count] );
                                            summaryLogWriter.newLine();
                                        }
									}
								}
							}
						}
						Node weblinkListNode;
						if (isWebLinkFilePathInfoPresent) // check if there are any webLinks
						{
							// display message for proper file attach.
							for ( int num = 0 ; num < webLinkListOfNRs.getLength() ; num++)
							{
								weblinkListNode = webLinkListOfNRs.item(num);
								if (weblinkListNode.getNodeType() == Node.ELEMENT_NODE)
								{
									NodeList weblinkListofFilePath = ((Element)webLinkListOfNRs.item(num)).getElementsByTagName("WebLinkFilePath");
									if (weblinkListofFilePath != null && weblinkListofFilePath.getLength() > 0)
									{
										// The web-link file paths follow the same
										// label-per-element layout as the sections above.
										summaryLogWriter.append(simprocessRegistry.getString("SimprocessMail.weblinkFile"));
                                        outNRNames = new String[weblinkListofFilePath.getLength()];
                                        for( int count=0 ; count < weblinkListofFilePath.getLength() ; count++ )
                                        {
                                            outNRNames[count] = ((Element)weblinkListofFilePath.item(count)).getFirstChild().getNodeValue();
                                            summaryLogWriter.append( outNRNames[count] );
                                            summaryLogWriter.newLine();
                                        }
									}
								}
							}
						}
					}
		            else // if no imported, imported and renamed, skipped or weblink files are present in xml
		            {
		            	// With no file lists at all, a failure block is written only for a failed
		            	// import. It names the launch's item/rev and dataset or web link, then
		            	// errorDetails, which stays empty unless an 89009 error was seen.
		            	if (! isImportSuccess) // check if file import failed, report the same
		            	{
		            		summaryLogWriter.append(simprocessRegistry.getString("SimprocessMail.importFailed"));
		    				if ( datasetName != null && datasetName.length() > 0)
		    					summaryLogWriter.append(itemID + "/" +  revID + "/" + datasetName);
		    				else if (weblinkName != null && weblinkName.length() > 0)
		    					summaryLogWriter.append(itemID + "/" +  revID + "/" + weblinkName);
		    				summaryLogWriter.newLine();
		    				summaryLogWriter.newLine();
		    				summaryLogWriter.append(errorDetails);
		    				summaryLogWriter.newLine();
		    			}
		            }
		        }
		        else
		        {
		            // A not-configured message is written when FileRuleCount is zero, whatever the
		            // created-objects file holds.
		            summaryLogWriter.append(simprocessRegistry.getString("SimprocessMail.importFileNotConf"));
		        }
				summaryLogWriter.newLine();
		        
				// Write out PLMXMLFilePath information.
		        if((Integer.parseInt(plmxmlPathCount)) > 0)
		        {

		            // Empty PLMXMLFilePath elements are skipped. If there are none at all, the
		            // failure message appears only for a failed import, and a successful import
		            // writes nothing in this section.
		            String [] outPLMXMLNames = null;
		        	NodeList outListOfPLMXMLFiles = domCreatedObjectsXml.getElementsByTagName("PLMXMLFilePath");
		            if ( outListOfPLMXMLFiles.getLength() > 0 )
		            {
		                outPLMXMLNames = new String[ outListOfPLMXMLFiles.getLength() ];
		                summaryLogWriter.append(simprocessRegistry.getString("SimprocessMail.plmxmlimportFile"));
		                summaryLogWriter.newLine();
						Node temp;
						for( int num=0 ; num < outListOfPLMXMLFiles.getLength() ; num++ )
                        {
						    temp = ((Element)outListOfPLMXMLFiles.item(num)).getFirstChild();
						    if( temp != null )
						    {
						        outPLMXMLNames[ num ] = temp.getNodeValue();
	                            if( outPLMXMLNames[ num ] != null )
	                            {
	                                summaryLogWriter.append(outPLMXMLNames[ num ] );
	                                summaryLogWriter.newLine();
	                            }
						    }

                        }
                    }
		            else if (! isImportSuccess)
		            {
		            	summaryLogWriter.append(simprocessRegistry.getString("SimprocessMail.plmxmlimportFailed"));
		            }
                }
		        else
		        {
                    summaryLogWriter.append(simprocessRegistry.getString("SimprocessMail.plmxmlimportNotConf"));
		        }
		        summaryLogWriter.newLine();

		        // Write out AttrRuleName information
                if( (Integer.parseInt(attrRulePathCount)) > 0 )
		        {

                    // Unlike the PLMXML section, a configured attribute rule with no
                    // AttributeRuleName element writes the failure message even when the import
                    // succeeded.
                    String [] outAttrRuleNames = null;
                    NodeList outListAttrRuleNames = domCreatedObjectsXml.getElementsByTagName("AttributeRuleName");
                    if ( outListAttrRuleNames.getLength() > 0 )
                    {
                        outAttrRuleNames = new String[ outListAttrRuleNames.getLength() ];
                        summaryLogWriter.append(simprocessRegistry.getString("SimprocessMail.attrRule"));
                        Node temp;
                        for( int num=0 ; num < outListAttrRuleNames.getLength() ; num++ )
                        {
                            temp = ((Element)outListAttrRuleNames.item(num)).getFirstChild();

                            if( temp != null )
                            {
                                outAttrRuleNames[ num ] = temp.getNodeValue();
                                if( outAttrRuleNames[ num ] != null )
                                {
                                    summaryLogWriter.append(outAttrRuleNames[ num ] );
                                    summaryLogWriter.newLine();
                                }
                            }

                        }
                    }
                    else
                    {
                    	summaryLogWriter.append(simprocessRegistry.getString("SimprocessMail.attrRuleFailed"));
                    }
                }
                else
                {
                    summaryLogWriter.append(simprocessRegistry.getString("SimprocessMail.attrRuleNotConf"));
                }
                summaryLogWriter.newLine();

                // Added to display object names which are updated.
                String[] updatedObjNames = null;
                // UpdatedObject entries are listed whatever the rule counts are. When there are
                // none, the updated-objects failure message is written instead.
                NodeList updatedObjsNodes = domCreatedObjectsXml.getElementsByTagName("UpdatedObject");
                if(updatedObjsNodes.getLength() > 0)
                {
                	updatedObjNames = new String[updatedObjsNodes.getLength()];
					summaryLogWriter.append(simprocessRegistry.getString("SimprocessMail.updatedObject"));
                    Node temp;

                    for( int num=0 ; num < updatedObjsNodes.getLength() ; num++ )
                    {
                        temp = ((Element)updatedObjsNodes.item(num)).getFirstChild();
					
                        if( temp != null )
                        {
                        	updatedObjNames[ num ] = temp.getNodeValue();
					
                            if( updatedObjNames[ num ] != null )
                            {
                            	summaryLogWriter.append(updatedObjNames[ num ] );
								summaryLogWriter.newLine();
                            }
                        }

                    }
                }
                else
                {
            		summaryLogWriter.append(simprocessRegistry.getString("SimprocessMail.updatedObjectsFail"));
                }
                summaryLogWriter.newLine();
                // The staging directory path follows its label on the same line.
                summaryLogWriter.append(simprocessRegistry.getString("SimprocessMail.Staging"));
                summaryLogWriter.append(stgDirName);

				summaryLogWriter.newLine();
				// Only the first CapturedObject, CapturedType and CapturedStatus in each
				// PedigreeDetails element count, and all three must be present. PASS with Analysis
				// or Model writes the matching success line, and PASS with any other type writes
				// only an empty line. Any other status writes the type, the failure text and the
				// captured object.
				NodeList pedigreeDetailsList = domCreatedObjectsXml.getElementsByTagName("PedigreeDetails");	
				if (pedigreeDetailsList != null && pedigreeDetailsList.getLength() > 0)
				{
					for ( int num = 0 ; num < pedigreeDetailsList.getLength() ; num++)
					{
						Node pedigreeDetailsNode = pedigreeDetailsList.item(num);
						if (pedigreeDetailsNode.getNodeType() == Node.ELEMENT_NODE)
						{
							NodeList capturedOjectList = ((Element)pedigreeDetailsList.item(num)).getElementsByTagName("CapturedObject");
							NodeList capturedTypeList = ((Element)pedigreeDetailsList.item(num)).getElementsByTagName("CapturedType");
							NodeList capturedStatusList = ((Element)pedigreeDetailsList.item(num)).getElementsByTagName("CapturedStatus");
							if ((capturedOjectList.getLength() > 0) && (capturedTypeList.getLength() > 0) && (capturedStatusList.getLength() > 0))
							{
								String itemInfo = "";
								String pedigreeType = "";
								String capturedStatus = "";
								Node capturedOjectNode = capturedOjectList.item(0);
								if (capturedOjectNode.getNodeType() == Node.ELEMENT_NODE)
									itemInfo = ((Element)capturedOjectList.item(0)).getFirstChild().getNodeValue();

								Node capturedTypeNode = capturedTypeList.item(0);
								if (capturedTypeNode.getNodeType() == Node.ELEMENT_NODE)
									pedigreeType = ((Element)capturedTypeList.item(0)).getFirstChild().getNodeValue();

								Node capturedStatusNode = capturedStatusList.item(0);
								if (capturedStatusNode.getNodeType() == Node.ELEMENT_NODE)
									capturedStatus = ((Element)capturedStatusList.item(0)).getFirstChild().getNodeValue();

								if (capturedStatus.equals("PASS"))
								{
									if (pedigreeType.equals("Analysis"))
										summaryLogWriter.append(simprocessRegistry.getString("SimProcess.analysispedigreeSuccess") + itemInfo);
									else if (pedigreeType.equals("Model"))
										summaryLogWriter.append(simprocessRegistry.getString("SimProcess.modelpedigreeSuccess") + itemInfo);
								}
								else
									summaryLogWriter.append(pedigreeType + " " + simprocessRegistry.getString("SimProcess.pedigreeFail") + itemInfo);
								summaryLogWriter.newLine();
							}
						}
							
					}
				}
				// Export check-out flags come from the input XML. The first one equal to true,
				// ignoring case, writes the message naming both check-out status logs and ends the
				// scan.
				NodeList plmxmlExportCheckOutNodeList=domInpXml.getElementsByTagName("PLMXMLExportCheckOutReq");
				boolean isCheckOutMessagePresent=false;
				String plmxmlExportCheckOutFlag=null;
				if(plmxmlExportCheckOutNodeList.getLength()>0)
				{
					for(int plmxmlExportCheckOutNodeCounter=0; plmxmlExportCheckOutNodeCounter<plmxmlExportCheckOutNodeList.getLength(); plmxmlExportCheckOutNodeCounter++)
					{
						Node nodeItem=plmxmlExportCheckOutNodeList.item(plmxmlExportCheckOutNodeCounter);
						if(nodeItem!=null && nodeItem.getNodeType() == Node.ELEMENT_NODE)
						{
							Node node=((Element)nodeItem).getFirstChild();
							if(node!=null)
							{
								plmxmlExportCheckOutFlag=node.getNodeValue();
								if(plmxmlExportCheckOutFlag!=null && plmxmlExportCheckOutFlag.equalsIgnoreCase("true"))
								{
									isCheckOutMessagePresent=true;
									summaryLogWriter.newLine();
									summaryLogWriter.append(simprocessRegistry.getString("SimProcess.plmxml_checkout_msg"));
					                summaryLogWriter.newLine();
					                summaryLogWriter.append("sim_process_plmxml_checkedout_status.log");
					                summaryLogWriter.newLine();
					                summaryLogWriter.append("sim_process_plmxml_not_checkedout_status.log");
					                summaryLogWriter.newLine();
					                summaryLogWriter.newLine();
					                break;
								}
							}
						}
						
					}
				}
				
				/*
				* If no PLMXMLExportCheckOutReq flag is true, look for an
				* AddPLMXMLExportCheckOutReq flag that is true and append the
				* same plmxml export check out message to the log.
				*/
				if(!isCheckOutMessagePresent)
				{
					NodeList plmxmlAdditionalExportCheckOutNodeList=domInpXml.getElementsByTagName("AddPLMXMLExportCheckOutReq");
					if(plmxmlAdditionalExportCheckOutNodeList.getLength()>0)
					{
						for(int plmxmlAdditionalExportCheckOutNodeCounter=0; plmxmlAdditionalExportCheckOutNodeCounter<plmxmlAdditionalExportCheckOutNodeList.getLength(); plmxmlAdditionalExportCheckOutNodeCounter++)
						{
							Node nodeItem=plmxmlAdditionalExportCheckOutNodeList.item(plmxmlAdditionalExportCheckOutNodeCounter);
							if(nodeItem!=null && nodeItem.getNodeType() == Node.ELEMENT_NODE)
							{
								Node node=((Element)nodeItem).getFirstChild();
								if(node!=null)
								{
									plmxmlExportCheckOutFlag=node.getNodeValue();
									if(plmxmlExportCheckOutFlag!=null && plmxmlExportCheckOutFlag.equalsIgnoreCase("true"))
									{
										summaryLogWriter.newLine();
										summaryLogWriter.append(simprocessRegistry.getString("SimProcess.plmxml_checkout_msg"));
						                summaryLogWriter.newLine();
						                summaryLogWriter.append("sim_process_plmxml_checkedout_status.log");
						                summaryLogWriter.newLine();
										summaryLogWriter.append("sim_process_plmxml_not_checkedout_status.log");
										summaryLogWriter.newLine();
										summaryLogWriter.newLine();
										break;
									}
								}
							}							
						}
					}
				}

				// Search for PLMXMLImportCheckInReq flag, to notify user about plmxml import checkin feature.
				NodeList plmxmlImportCheckInNodeList=domCreatedObjectsXml.getElementsByTagName("PLMXMLImportCheckInReq");
				String plmxmlImportCheckInFlag=null;
				if(plmxmlImportCheckInNodeList.getLength()>0)
				{
					for(int plmxmlImportCheckInNodeCounter=0; plmxmlImportCheckInNodeCounter<plmxmlImportCheckInNodeList.getLength(); plmxmlImportCheckInNodeCounter++)
					{
						Node nodeItem=plmxmlImportCheckInNodeList.item(plmxmlImportCheckInNodeCounter);
						if(nodeItem!=null && nodeItem.getNodeType() == Node.ELEMENT_NODE)
						{
							Node node=((Element)nodeItem).getFirstChild();
							if(node!=null)
							{
								plmxmlImportCheckInFlag=node.getNodeValue();
								if(plmxmlImportCheckInFlag!=null && plmxmlImportCheckInFlag.equalsIgnoreCase("true"))
								{
									summaryLogWriter.newLine();
									summaryLogWriter.append(simprocessRegistry.getString("SimProcess.plmxml_checkin_msg"));
					                summaryLogWriter.newLine();
					                summaryLogWriter.append("sim_process_plmxml_checkedin_status.log");
					                summaryLogWriter.newLine();
					                summaryLogWriter.append("sim_process_plmxml_cancel_checkedout_status.log");
					                summaryLogWriter.newLine();
					                summaryLogWriter.newLine();
					                break;
								}
							}
						}
						
					}
				}

				/*
				 * If the import is not successful then cancel the checkout of all objects
				 * listed in the checked out status log.
				 */
				if(!isImportSuccess)
				{
					// Checkouts are cancelled only when the import reported a failing partial
					// error. An exception in the import phase leaves isImportSuccess true and
					// cancels nothing. The log is found by its exact name in the log directory.
					File logFileDir = new File(logFileDirPath);
					File checkedoutObjFile = null;
					File[] allFiles = null;
					if(logFileDir.exists() && logFileDir.isDirectory())
					{
						allFiles = logFileDir.listFiles();
						if(allFiles != null)
						{
							int allFileLength = allFiles.length;
							for(int i=0; i<allFileLength; i++)
							{
								if(allFiles[i].getName().equals("sim_process_plmxml_checkedout_status.log"))
								{
									checkedoutObjFile=allFiles[i];
									break;
								}
							}
						}
					}
					
					// Read UIDs of checked out objects from "sim_process_plmxml_checkedout_status.log" file.
					if(checkedoutObjFile != null && checkedoutObjFile.canRead())
					{
						ArrayList<String> checkedOutObjUids=new ArrayList<String>();
						BufferedReader br =  new BufferedReader(new FileReader(checkedoutObjFile));;
						String[] strs;
						String line;
						try
						{
							// The first two lines are skipped, and each later line contributes the
							// text before its first tab as a UID. For example, abc<TAB>rest adds
							// abc. A line without a tab adds the whole line, and an empty line
							// adds an empty string.
							line = br.readLine();
							int counter=0;
							while (line != null)
							{
								counter++;
								if(counter>2)
								{
									strs=line.split("\t");
									if(strs!=null && strs.length>0)
									{
										checkedOutObjUids.add(strs[0]);
									}
								}
								line = br.readLine();
							}							
						}
						finally
						{
							// The reader is closed even when a read fails; that IOException then
							// goes on to the catch below.
							br.close();
						}
						if(checkedOutObjUids.size()>0)
						{
							ReservationService reservationService=ReservationService.getService(SoaHelper.getSoaConnection());
							// The collected UIDs become model objects, and all their checkouts are
							// cancelled in one call. No call is made when the lookup yields
							// nothing.
							ModelObject[] comps =SoaHelper.getModelObject(checkedOutObjUids.toArray(new String[checkedOutObjUids.size()]));
							if(comps!=null && comps.length>0)
							{
								reservationService.cancelCheckout(comps);
							}
						}
					}
				}
		    }
            catch(Exception ex)
            {
                // In the strict case the job is marked FAILED under the bypass before rethrowing.
                // The rethrow happens inside the outer try, so an IOException is caught by the
                // catch below and only logged. Other exceptions leave load after the writer is
                // closed.
                if (!softFailureHandlingEnabled)
                {
                	TeamcenterServerProxy.getInstance().setBypass("true");
            		status = "FAILED";
                    String currDateTime = sdf.format(Calendar.getInstance().getTime());
        			simProcStatusMgmtService.updateSimProcessStatus(jobIDs[iLaunchIndex], new String[] { "cae0Status", "cae0FinishTime" }, new String[] { status, currDateTime });                
        			TeamcenterServerProxy.getInstance().setBypass("false");
                	throw ex;
                }
				// In the soft case the job status is not touched here, and status keeps the value
				// set by the import phase.
				m_zTaskLogger.warn("Soft Failure ", ex);
				softFailureEncountered = true;
            }
			}
		}
        catch(IOException ex)
        {
  		  m_zTaskLogger.error(ex.getLocalizedMessage(), ex);
  	    }
        finally
        {
                // summaryLogWriter is never null at this point. Flushing and closing in finally
                // keeps everything appended so far, even when a section throws.
                if(summaryLogWriter != null)
                {
                   	summaryLogWriter.flush();
                   	summaryLogWriter.close();
                }
        }

        try
		{
			// The status is written again with a fresh finish time, overwriting the COMPLETE or
			// FAILED stored earlier. A soft failure in the summary phase does not change it.
			if (!status.equalsIgnoreCase("FAILED"))
	            status = "COMPLETE";
			TeamcenterServerProxy.getInstance().setBypass("true");
            String currDateTime = sdf.format(Calendar.getInstance().getTime());
			simProcStatusMgmtService.updateSimProcessStatus(jobIDs[iLaunchIndex], new String[] { "cae0Status", "cae0FinishTime" }, new String[] { status, currDateTime });                
			TeamcenterServerProxy.getInstance().setBypass("false");
			// The message joins the Tool text and the summary log path with ??. For example, Tool
			// text Solver gives Solver??<log dir>/sim_process_launch.log. userList or groupList is
			// null when the input XML names no users or groups.
			simServ.notifyUser( processString+"??"+ logFileDirPath+File.separator+"sim_process_launch.log" , userList , groupList );
			// The import's outcome also reaches the owning user as the host's mail, which names the
			// launch's primary object; without one on the server there is nothing to name.
			ModelObject launchObject = modelManager.getObject(itemKeys[iLaunchIndex]);
			if (launchObject != null)
			{
				SimprocessMail mail = new SimprocessMail(1);
				// domCreatedObjectsXml is null when the created-objects file was missing or did
				// not parse. The success flag is true only for COMPLETE.
				mail.importInfoObj[0] = new importInfo(launchObject, domCreatedObjectsXml, status.equals("COMPLETE"));
				mail.sendMail(request, logFileDirPath, m_zTaskLogger);
			}
		}
        catch(Exception ex)
        {
            if (!softFailureHandlingEnabled)
            	throw ex;
			m_zTaskLogger.warn("Soft Failure ", ex);
			softFailureEncountered = true;
        }
        // An input XML without CurrentTaskTag throws at the index below, outside any catch, and
        // cleanup is skipped. A value shorter than five characters means there is no task to
        // complete, so only cleanup runs.
        NodeList currentTaskTag = domInpXml.getElementsByTagName("CurrentTaskTag");
    	String[] currentTaskTagStr = new String[currentTaskTag.getLength()];
    	currentTaskTagStr[0]=((Element)currentTaskTag.item(0)).getFirstChild().getNodeValue();
        if(currentTaskTagStr[0].length()<5)
        {
        	cleanup(resultsDir, domInpXml, status);
        	return;
        }
        try
        {
            WorkflowService workServ = WorkflowService.getService(SoaHelper.getSoaConnection());
            String [] uids= new String[1];
            String [] taskType = {"EPMTask"};
            // The first 14 characters form the task UID, so a tag of 5 to 13 characters makes
            // substring throw, which the catch below handles. The full tag still names the TEMP
            // log file.
            uids[0]=currentTaskTagStr[0].substring(0,14);
            modelManager.getTypes(taskType);
            ModelObject  modelObject = modelManager.constructObject( "EPMTask",uids[0]);
    		EPMTask activeTask = (EPMTask) modelObject;
    		// The staging directory path is appended to a per-task file under TEMP before the
    		// complete action; when TEMP is unset the action is skipped and only cleanup runs.
    		String tempDir = System.getenv("TEMP");
    		if(tempDir == null)
    		{
    			m_zTaskLogger.warn("Unable to create workflow log file, complete action will not be executed");
    			cleanup(resultsDir, domInpXml, status);
    			return;
    		}

			// Opened in append mode, so each load for the same task adds its staging path to the
			// end of the same file. The file is written and closed before the complete action,
			// which runs only if writing succeeded.
			BufferedWriter workflowLogWriter = new BufferedWriter(new FileWriter(tempDir + File.separator + "esp_workflow_log." + currentTaskTagStr[0], true));						
			workflowLogWriter.append(stgDirName);
			workflowLogWriter.flush();
			workflowLogWriter.close();

    		// The task is completed with the complete action and the completed result. In the
    		// strict case a failure skips cleanup, while a soft failure still reaches it.
    		workServ.performAction(activeTask, "SOA_EPM_complete_action", null, null, "SOA_EPM_completed", null);           
        }
        catch(Exception ex)
        {
            if (!softFailureHandlingEnabled)
            	throw ex;
			m_zTaskLogger.warn("Soft Failure ", ex);
			softFailureEncountered = true;
        }
        // Reached after a successful completion or a soft failure in the workflow step.
        cleanup(resultsDir, domInpXml, status);
    }

	// Escapes XML special characters so that values can be written as element text.
	private static String escapeXml(String text)
	{
		// A null value stays null, and the caller's string concatenation then writes the text
		// null. The ampersand is replaced first; replacing it later would turn a just-produced
		// &lt; into &amp;lt;. For example, a<b&c becomes a&lt;b&amp;c.
		if (text == null)
			return null;
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
				.replace("\"", "&quot;").replace("'", "&apos;");
	}
	
	/**
	 * Turns an ItemKey such as a=1, b=2 into the attribute map {a=1, b=2}, with keys and values
	 * trimmed, and asks the server for the matching item. It returns the first revision of the
	 * first output, or null for a null key or an empty output. A comma-separated piece without =
	 * throws NoSuchElementException.
	 */
	private ItemRevision getItemRevFromKey(String itemkey)
	{
    	DataManagementService m_coreDMService =  DataManagementService.getService(SoaHelper.getSoaConnection());
        DataManagement.GetItemFromAttributeInfo[] entries = new DataManagement.GetItemFromAttributeInfo[1];
        DataManagement.GetItemFromAttributeInfo entry = new DataManagement.GetItemFromAttributeInfo();
        ItemRevision itemRev = null;
		if (itemkey != null)
		{
			StringTokenizer st = new StringTokenizer(itemkey, ",");
			while (st.hasMoreTokens()) 
			{
				String keyValueStr = st.nextToken();
				StringTokenizer st1 = new StringTokenizer(keyValueStr, "=");
				while (st1.hasMoreTokens())
				{
					String key = st1.nextToken();
					String value = st1.nextToken();
					entry.itemAttributes.put(key.trim(), value.trim());
				}
			}

			entries[0] = entry;
			DataManagement.GetItemFromAttributeResponse response = m_coreDMService.getItemFromAttribute(entries, 1,
							new com.teamcenter.services.strong.core._2007_01.DataManagement.GetItemFromIdPref());

			if (response.output != null && response.output.length > 0)
			{
				DataManagement.GetItemFromAttributeItemOutput output = response.output[0];
				// Only the first revision of the first output is used. An output with an empty
				// itemRevOutput throws ArrayIndexOutOfBoundsException.
				itemRev = output.itemRevOutput[0].itemRevision;
			}
		}
		return itemRev;

	}

	/**
	 * Deletes staging content according to the input's RemoveTempFiles. OnSuccess deletes only
	 * when status is COMPLETE, and Always deletes in every case. Any other value, or a missing
	 * element, deletes nothing. It walks the staging directory one level deep and keeps the log
	 * directory, the .log files in the result directory and five named logs at the top level.
	 */
	private void cleanup(File resultsDir, Document domInpXml, String status)
	{
        NodeList removeTempFiles = domInpXml.getElementsByTagName("RemoveTempFiles");
    	String[] removeTempFilesStr = new String[removeTempFiles.getLength()];
    	if( removeTempFilesStr.length == 0 )
    	    return;
    	// Only the first RemoveTempFiles element counts. An empty element throws
    	// NullPointerException out of cleanup.
    	removeTempFilesStr[0]=((Element)removeTempFiles.item(0)).getFirstChild().getNodeValue();

        if ((removeTempFilesStr[0].equals("OnSuccess") && ("COMPLETE").equals(status)) || removeTempFilesStr[0].equals("Always"))
    	{
    		String logFileDirPath = TcSimTranslatorsUtils.getLogDirectoryPath(resultsDir.getParent(),true);
    		for (File file : resultsDir.getParentFile().listFiles())
    		{
    		    String fileName = null;
    		    try
    		    {
        			fileName = file.getName();
        			if (file.isDirectory())
        			{
        				// A subdirectory named result keeps its .log files and loses its other
        				// direct entries. A non-empty directory inside it is not emptied first, so
        				// its delete fails and is only logged.
        				if (fileName.equals("result"))
        				{
		        			for (File dirFile : file.listFiles())
		        			{
		        				boolean endWithLog = dirFile.getName().endsWith(".log");
		        				if(!endWithLog)
		        				{
		        					boolean isDeleted = dirFile.delete();
		        					if(!isDeleted)
		        					{
		        						m_zTaskLogger.debug("Failure to delete "+dirFile.getName());
		        					}
		        				}
		        			}

        				}
        				else if(!file.getPath().equals(logFileDirPath))	// Keep the log directory.
        				{
        					// Any other subdirectory except the log directory has its direct
        					// entries deleted and then itself. The log directory is recognised by
        					// comparing path strings.
        					for (File dirFile : file.listFiles())
        					{
        						boolean isDeleted=dirFile.delete();
        						if(!isDeleted)
        						{
        							m_zTaskLogger.debug("Failure to delete "+dirFile.getName());
        						}
        					}
        					boolean isDeleted=file.delete();
        					if(!isDeleted)
        					{
        						m_zTaskLogger.debug("Failure to delete "+file.getName());
        					}
        				}
        			}
        			else if (!fileName.equals("sim_process_launch.log") && !fileName.equals("sim_process_plmxml_checkedout_status.log")
							&& !fileName.equals("sim_process_plmxml_not_checkedout_status.log")
							&& !fileName.equals("sim_process_plmxml_cancel_checkedout_status.log")
							&& !fileName.equals("sim_process_plmxml_checkedin_status.log"))
        			{
						// Top-level files are deleted unless they are the summary log or one of
						// the four PLMXML status logs. The input XML in the staging directory is
						// deleted as well.
						boolean isDeleted=file.delete();
						if(!isDeleted)
						{
							m_zTaskLogger.debug("Failure to delete "+file.getName());
						}
					}
        		}
        		catch (SecurityException securityEx)
        		{
        		        // An error on one entry is logged, and the walk moves on to the next
        		        // entry.
        		        m_zTaskLogger.warn("Failure to delete ", securityEx);
        	    }
        		catch (Exception ex)
        		{
        		        m_zTaskLogger.warn("Failure to delete ", ex);
        		}
        	}
    	}
	}
	
	/**
	 * Builds a DOM from fileName with the JDK's internal Xerces factory, falling back to the
	 * Apache Xerces factory. If neither loads, or configuring or parsing fails, it logs the error
	 * and returns the dom argument unchanged; every caller here passes null. Normalizing merges
	 * adjacent text nodes, so the callers' getFirstChild().getNodeValue() reads get the whole
	 * text.
	 */
	protected Document parseFile(Document dom, String fileName)
	{
		DocumentBuilderFactory dbf = null;

		try
		{
			dbf = (DocumentBuilderFactory) Class.forName("com.sun.org.apache.xerces.internal.jaxp.DocumentBuilderFactoryImpl").newInstance();
		}
		catch (Exception ex)
		{
			try
			{
				dbf = (DocumentBuilderFactory) Class.forName("org.apache.xerces.jaxp.DocumentBuilderFactoryImpl").newInstance();
			}
			catch (Exception e)
			{
				m_zTaskLogger.error(e.getLocalizedMessage());
			}
		}

		DocumentBuilder db = null;

		try 
		{
			if (dbf != null)
			{
				// Do not resolve external entities or DTDs.
				dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
				dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
				dbf.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
				dbf.setExpandEntityReferences(false);
				db = dbf.newDocumentBuilder();
				dom = db.parse(fileName);
				dom.getDocumentElement().normalize();
			}
		}
		catch (Exception e) 
		{
			m_zTaskLogger.error(e.getLocalizedMessage());
		}
		return dom;

	}	

	/**
	 * Does nothing; all of the phase's work happens in load.
	 */
	@Override
	public void query() throws Exception {}

	/**
	 * Accepts every request without checking it.
	 */
	@Override
	public boolean validate() throws Exception
	{
		return true;
	}
	/**
	 * Returns the text of the element at index. It returns an empty string for a null list, an
	 * index past the end, a negative index, a non-element item or an element with no children. For
	 * example, index 2 on a two-element list gives an empty string. If the element's first child
	 * is itself an element, the result is null.
	 */
	public String getNodeListValue(NodeList nodeList, int index) throws Exception
	{
		String value = "";
		if(nodeList == null)
			return value;

		int nodeListLength = nodeList.getLength();
		if (nodeListLength > 0 && nodeListLength > index && (nodeList.item(index) instanceof Element))
		{
			Element element = (Element) nodeList.item(index);
			Node node = element.getFirstChild();
			if (node != null)
				value = node.getNodeValue();
		}
		return value;
	}
	
	/**
	 *
	 * Retrieves the volume of the File ModelObject and sets it to TC Session
	 *
	 * @param file ImanFile ModelObject representing source file
	 *
	 * @throws Exception
	 */
	private void setTCSessionVolume(ModelObject file) throws Exception
	{
		m_zTaskLogger.trace("setTCSessionVolume() begin...", 0);
		// Clearing the field first means a failed attempt leaves nothing for
		// restoreTCSessionVolume to put back.
		m_dcProxyVol = null;
		ImanVolume tempDcProxyVol = null;
		try
		{
			// When the current session volume cannot be read, or is null, the session volume stays
			// unchanged and m_dcProxyVol stays null.
			tempDcProxyVol = TeamcenterServerProxy.getInstance().getSessionVol();
		}
		catch (Exception ex)
		{
			m_zTaskLogger.error(ex.getLocalizedMessage(), ex);
			m_zTaskLogger.warn("Using proxy user volume....");
		}
		if (tempDcProxyVol != null)
		{
			tempDcProxyVol = (ImanVolume) SoaHelper.getProperties(tempDcProxyVol, "volume_name");
			if (tempDcProxyVol != null)
			{
				m_zTaskLogger.debug("vol = " + tempDcProxyVol.get_volume_name());
				
				
				// The file's volume_tag is loaded before it is read. The source volume's name is
				// loaded for the debug line below.
				file = SoaHelper.getProperties(file, "volume_tag");
				ImanVolume sourceDatasetVol = ((ImanFile) file).get_volume_tag();
				sourceDatasetVol = (ImanVolume) SoaHelper.getProperties(sourceDatasetVol, "volume_name");
				
				// Set session volume to this source dataset vol
				TeamcenterServerProxy.getInstance().setSessionVol(sourceDatasetVol);
				// The previous volume is recorded only after setSessionVol returns. If that call
				// throws, there is nothing to restore.
				m_dcProxyVol = tempDcProxyVol;
				
				m_zTaskLogger.debug("set " + sourceDatasetVol.get_volume_name());
				if (m_dcProxyVol == null)
					m_zTaskLogger.debug("No Session Volume");
			}
		}
		m_zTaskLogger.trace("setTCSessionVolume() end", 0);
	}

	/**
	 *
	 * Restores the volume of the TC Session
	 *
	 * @throws Exception
	 */
	private void restoreTCSessionVolume() throws Exception
	{
		m_zTaskLogger.trace("restoreTCSessionVolume() begin...", 0);

		// Nothing happens when no switch was recorded. Clearing the field afterwards makes a
		// second call do nothing.
		if (m_dcProxyVol != null)
		{
			TeamcenterServerProxy.getInstance().setSessionVol(m_dcProxyVol);
			m_zTaskLogger.debug("Restored " + m_dcProxyVol.get_volume_name());
			m_dcProxyVol = null;
		}
		m_zTaskLogger.trace("    restoreTCSessionVolume() end", 0);
	}
}
