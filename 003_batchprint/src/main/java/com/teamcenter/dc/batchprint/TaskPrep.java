package com.teamcenter.dc.batchprint;

import com.teamcenter.ets.extract.DefaultTaskPrep;
import com.teamcenter.ets.request.TranslationRequest;
import com.teamcenter.ets.soa.SoaHelper;
import com.teamcenter.ets.util.Registry;
import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.strong.Dataset;
import com.teamcenter.soa.client.model.strong.ImanFile;
import com.teamcenter.translationservice.task.TranslationTask;

import java.io.File;
import java.text.MessageFormat;

/**
 * <h1>Batch Print Task Prep class</h1>
 * <p>
 * Prepares the source data for BatchPrint.
 */
public class TaskPrep extends DefaultTaskPrep
{
    //*******************************************************************
    // Private constant
    private static final String TEMP_STAGING_DIR = "TEMP";
    //*******************************************************************
    // Internationalization keys -- resource bundle keys
    public static final String TASKPREP_FAILED_TO_CREATE_DIRECTORY = "TaskPrep.FailedToCreateDirectory";
    public static final String TASKPREP_DOWNLOAD_FILE = "TaskPrep.downloadFile";
    public static final String TASKPREP_MOVE_FILE_TO_STAGE_DIR = "TaskPrep.moveFileToStagingDir";
    public static final String TASKPREP_PROCESSSING_DATASET = "TaskPrep.processingDataset";      
    //*******************************************************************
    
    private Registry       registry       = Registry.getRegistry("com.teamcenter.dc.batchprint.batchprint");        // zRegistry handle for the batchprint bundle
    private File 		   stagingDir     = null;
    private BatchPrintUtils batchPrintUtils = null;
    
    //*******************************************************************
    // The PUBLIC METHOD - the entry point for the TaskPrep class.
    /** Searches for source data and creates the input file for BatchPrint.
     * <br>
     * @returns The TranslationTask object
     */

    public TranslationTask prepareTask() throws Exception
    {
    	try {
    			m_zTaskLogger.info("Enter prepareTask" + CHG_DATE);
    			m_zTaskLogger.debug("Enter TaskPrep::prepareTask");
    		    
    		    // The staging location must already exist and be writable; neither is created
    		    // here.
    		    stagingDir = new File(stagingLoc); 
    		    if ( !stagingDir.exists() )
    		    {
    		        String errMsg = " The staging directory " + stagingDir.getPath() 
    		                + " does not exist." ;
    		        
    			    m_zTaskLogger.debug("*** BatchPrint prepareTask exception: " + errMsg );
    			    throw ( new Exception( errMsg ) );
    		    }
    		    if ( !stagingDir.canWrite() )
    		    {
    		        String errMsg = " The staging directory " + stagingDir.getPath() 
    		                + " is not writable." ;
    		        
    			    m_zTaskLogger.debug("*** BatchPrint prepareTask exception: " + errMsg );
    			    throw ( new Exception( errMsg ) );
    		    }
    		    
    		    // Generate the file for the printer to process.  This could throw an
    		    // exception but the exception should be handled in the code below this block.
    		    String taskFile = generateTaskFile(  );
    		    
    		    m_zTaskLogger.debug("TaskPrep::prepareTask - Task file: " + taskFile );
    		    // An empty task file name means no Datasets were found to print, so an empty task
    		    // is returned instead of throwing.
    		    if ( ( taskFile == null ) || ( taskFile.length() == 0 ) )
    		    {
    		    	String logMessage = registry.getString("TaskPrep.noFilesToPrint");
    		    	
    			    m_zTaskLogger.info(logMessage);
    			    m_zTaskLogger.debug("Exit TaskPrep::prepareTask - Failure" );
    		        TranslationTask translationTask = new TranslationTask();
    		        return ( translationTask );
    		    }
    		    
    		    // Use only the name of the task file.
    		    File file = new File(taskFile);
    		    String taskFileStr = taskFile;
    		    if (file != null) {
    		    	taskFileStr = file.getName();
    		    }
    		    
    		    // Set up the task for processing.
    		    TranslationTask translationTask =
    		      prepTransTask(null, null, null, taskFileStr, false, false, null, 0, null);
    		    // The reference id index 0 matches the single task file prepared above.
    		    translationTask = addRefIdToTask(translationTask, 0);
    		    
    		    m_zTaskLogger.info("Exit prepareTask" );
    		    // Return the task.
    		    return (translationTask);
    		}
    		catch (Throwable e) {
    			e.printStackTrace();
    			m_zTaskLogger.debug("*** BatchPrint TaskPrep::prepareTask exception: " + e.getMessage() );
    			throw ( new Exception( e ) );
    		}
    }


    //*******************************************************************
    // The PRIVATE METHODS

    /** Generates the file to be processed by the printer.
     */
    private String generateTaskFile() throws Exception
    {
        m_zTaskLogger.debug("Enter TaskPrep::generateTaskFile");
        try {
	        // Get the argument keys and corresponding argument data from the request. 
	        String[] zArgumentKeys = request.getPropertyObject("argumentKeys").getStringArrayValue();
	        if ( ( zArgumentKeys == null ) || ( zArgumentKeys.length <= 0 ) ) 
	        {
	            String errMsg = " No argument keys were found. " ; 
	            m_zTaskLogger.error("*** TaskPrep::generateTaskFile throwing: " + errMsg );

	            throw ( new Exception( errMsg ) );
	        }
	        
	        String[] zArgumentData = request.getPropertyObject("argumentData").getStringArrayValue();
	        if ( ( zArgumentData == null ) || ( zArgumentData.length <= 0 ) ) 
	        {
	            String errMsg = " No argument data was found. " ; 
	            m_zTaskLogger.error("*** TaskPrep::generateTaskFile throwing: " + errMsg );

	            throw ( new Exception( errMsg ) );
	        }
	        
	        // Get the data file keys and the corresponding data files from the request.
	    	String[] dataFilesKeys = request.getPropertyObject("dataFilesKeys").getStringArrayValue();
	    	ModelObject[] dataFiles = request.getPropertyObject("dataFiles").getModelObjectArrayValue();

	        if  ( ( dataFilesKeys == null ) || ( dataFilesKeys.length == 0 ))  
	        {
	            String errMsg = " No dataFilesKeys elements were found. " ; 
	            m_zTaskLogger.error("*** TaskPrep::generateTaskFile throwing: " + errMsg );

	            throw ( new Exception( errMsg ) );
	        }
	        if ( ( dataFiles == null ) || ( dataFiles.length == 0 ) )
	        {
	            String errMsg = " No dataFiles elements were found. " ; 
	            m_zTaskLogger.error("*** TaskPrep::generateTaskFile throwing: " + errMsg );

	            throw ( new Exception( errMsg ) );
	        }
	        
    		 // Get the XML file from Teamcenter.
	    	String xmlFileName = null;
	    	for( int iFile = 0 ; iFile < dataFilesKeys.length ; ++iFile ) 
	    	{
	    	    // Only entries keyed "DMPrint" are used; keys and files are paired by index, so
	    	    // dataFiles must be at least as long as dataFilesKeys. If several DMPrint files
	    	    // are present, the last one downloaded wins.
	    	    if ( dataFilesKeys[iFile].equalsIgnoreCase("DMPrint") ) 
	    	    {
	    	    	if ( dataFiles[iFile] == null ) {
	    	    		m_zTaskLogger.debug("TaskPrep::generateTaskFile - Null ImanFile at index=" + iFile);
	    	    	}
	    	    	else if ( dataFiles[iFile] instanceof ImanFile ) 
	    	    	{
	    	    		ImanFile xmlFile = (ImanFile)dataFiles[iFile];
	    	    		if( m_zTaskLogger.isDebugEnabled() ) 
	    	    		{
	    	    			// The property is loaded only when debug logging is on because it is
	    	    			// needed only for the log message.
	    	    			SoaHelper.getProperties(xmlFile, new String[] {"original_file_name"});
	    	    			m_zTaskLogger.debug("TaskPrep::generateTaskFile - Downloading DMPrint file: " + xmlFile.get_original_file_name());
	    	    		}
	    	    		
	    	    		// Get the XML file. This file contains information on what Datasets to print. 
	    	    		File nrFile = TranslationRequest.getFileToStaging(xmlFile, stagingLoc);
	    	    		if (nrFile == null) {
	    	    			String errMsg = " Unable to download the XML file. ";
	    	    			m_zTaskLogger.error("*** TaskPrep::generateTaskFile throwing: " + errMsg);
	    	    			throw (new Exception(errMsg));
	    	    		}
	    	    		xmlFileName = nrFile.getAbsolutePath();
	                }
	    	    	else {
	    	    		m_zTaskLogger.debug("TaskPrep::generateTaskFile - Null ImanFile at index=" + iFile);
	    	    	}
	    		}
	    	}

	    	// Verify the XML file is available prior to attempting to read the contents.
	    	if( (xmlFileName == null) || (xmlFileName.isEmpty()) ) {
	    		String errMsg = " Could not get the XML file. ";
    			m_zTaskLogger.error("*** TaskPrep::generateTaskFile throwing: " + errMsg);
    			throw (new Exception(errMsg));
	    	}
	    	m_zTaskLogger.debug("TaskPrep::generateTaskFile - XML file: " + xmlFileName);

	    	// Get a BatchPrintUtils utility object.
	    	if ( batchPrintUtils == null ) {
	    		batchPrintUtils = new BatchPrintUtils(m_zTaskLogger);
	    	}
	    	if ( batchPrintUtils == null ) {
	    	    String errMsg = " Unable to create the utility object. ";
	    		m_zTaskLogger.error("*** TaskPrep::generateTaskFile throwing: " + errMsg);
	    		throw (new Exception(errMsg));
	    	} 
	    	// Print parameters and staging location must be set before the XML is read and loaded.
	    	batchPrintUtils.setPrintParameters(zArgumentKeys, zArgumentData);
	    	batchPrintUtils.setStagingDir(stagingLoc);
	       
			// Get the service and provider names from the request. 
			String serviceName = request.getPropertyObject("serviceName").getStringValue();
			
			String providerName = request.getPropertyObject("providerName").getStringValue();
	    	m_zTaskLogger.debug("TaskPrep::generateTaskFile - Service name: " + serviceName);
	    	m_zTaskLogger.debug("TaskPrep::generateTaskFile - Provider name: " + providerName);
	    	
	    	// Read information about Datasets to be printed from the xml file. 
			batchPrintUtils.readTaskXML(xmlFileName);
			
			// Load the metadata
			batchPrintUtils.loadMetaData();
			
			// Load Datasets to be printed and related objects as needed
			batchPrintUtils.loadSourceDatasets();
			
			// Retrieve the Datasets
			Dataset[] datasets = batchPrintUtils.getSourceDatasets();
			
			// Verify the XML file referred to Datasets to be printed
			if( (datasets == null) || (datasets.length <= 0) ) {
				// A null return is not an error: prepareTask treats it as nothing to print and
				// returns an empty TranslationTask.
				m_zTaskLogger.debug("Exit TaskPrep::generateTaskFile - No Datasets to print");
				return null; // Exit the print transaction.
			}

			// Make sure the TEMP directory exists below the staging directory; create it if needed.
		    File tempDir = new File(stagingDir.getPath() + File.separator + TEMP_STAGING_DIR);
		    if ( !tempDir.exists() )
		    {
		        m_zTaskLogger.debug("Create staging\\" + TEMP_STAGING_DIR + " directory at " + tempDir.getPath() );
		        boolean bRet = tempDir.mkdir();
		        if ( !bRet ) {
		        	String errMsg = MessageFormat.format(registry.getString(TASKPREP_FAILED_TO_CREATE_DIRECTORY), tempDir.getPath());
		        	m_zTaskLogger.error(errMsg);
		            throw (new Exception(errMsg));
		        }
		    }
			
			int numberOfAllDataset = datasets.length; 
			m_zTaskLogger.debug("Number of all Datasets to be downloaded are: " + numberOfAllDataset);
			
			// Download the Datasets
			for( int iDatasetIdx = 0 ; iDatasetIdx < numberOfAllDataset ; ++iDatasetIdx ) {
				m_zTaskLogger.debug("Processing Dataset, iDatasetIdx=" + iDatasetIdx);

				Dataset datasetObj = datasets[iDatasetIdx];
				// Verify the Dataset is available
        		if( datasetObj == null ) {
    				m_zTaskLogger.debug("Skip Null Dataset, iDatasetIdx=" + iDatasetIdx);
    				continue;
    			}

				// Refresh the Dataset and load its properties
    			SoaHelper.refresh(datasetObj);
    			
				String [] dsProps = new String [] {"object_name", "ref_names"};
				// original name and named reference list are loaded before their getters are used;
				// the refresh above makes the values current.
				SoaHelper.getProperties(datasetObj,dsProps).getPropertyNames();
    					
				String dsName = datasetObj.get_object_name();
				
				String logMessage = MessageFormat.format (registry.getString(TaskPrep.TASKPREP_PROCESSSING_DATASET), dsName);
    	    	m_zTaskLogger.info(logMessage);
    	    	
				String[] refNames =  datasetObj.get_ref_names();				
				// A Dataset with no named references is skipped and gets no file name recorded.
				if( (refNames == null) || (refNames.length <= 0) ) {
					m_zTaskLogger.debug("TaskPrep::generateTaskFile - Unable to get named references for Dataset " + dsName);
					continue;
				}

                /* Get the original File Names for the named reference file */
                for (String namedRef : refNames) {
                    ImanFile[] tempImanFile = dsHlpr.getNRFiles(datasetObj, namedRef);
                    
                    /* Loop through the Imanfile to get the object string and
                     * original file name
                     */
                    if( (tempImanFile != null) && (tempImanFile.length > 0) ) {
                        for (int iIdx = 0 ; iIdx < tempImanFile.length ; ++iIdx) {
                        	ImanFile imanFile = tempImanFile[iIdx];
                        	if ( imanFile != null ) {
            				    // Get the name the file in Teamcenter. This is the name the file had before written to a staging area.
        				        SoaHelper.getProperties(imanFile, new String[] {"original_file_name", "file_size"}); 
        				        String tcOriginalNrFilename = imanFile.get_original_file_name();
                    		    m_zTaskLogger.debug ( "    Orig File name is " + tcOriginalNrFilename );
                    		    m_zTaskLogger.debug ( "    File size is " + imanFile.get_file_size() );

        						// Download the File
        						String sMsgFormat = registry.getString(TASKPREP_DOWNLOAD_FILE);
		    					String sMsg = MessageFormat.format ( sMsgFormat, tcOriginalNrFilename, tempDir.getPath() );
		    					m_zTaskLogger.info(sMsg);
		    					
        				        // Download the reference file and put it in the temp directory.
        						File nrFile = TranslationRequest.getFileToStaging(imanFile, tempDir.getPath());
        						if ( nrFile == null )
        						{
        							m_zTaskLogger.error( "TaskPrep::generateTaskFile - Failed to download file (" + imanFile + ")");	
        						}
        						else if( nrFile.exists() ) {
								    m_zTaskLogger.debug( "TaskPrep::generateTaskFile - Successfully downloaded file " + nrFile.getPath() );
								    
									String nrFileExtension = "" ;
									String nrBaseFileName = "" ;
									// The last dot splits the name, e.g. "a.b.pdf" gives base
									// "a.b" and extension ".pdf"; the extension keeps its leading
									// dot because it is appended directly to the new name.
									int iDotLocation = tcOriginalNrFilename.lastIndexOf ( "." ) ;
									if ( iDotLocation < 0 )
									{
										// There is no extension on the file; the whole name is the base name.
									    nrBaseFileName = tcOriginalNrFilename ;
									}
									else
									{
									    // Split the name into base name and extension.
									    nrBaseFileName = tcOriginalNrFilename.substring ( 0, iDotLocation ) ;
									    nrFileExtension = tcOriginalNrFilename.substring ( iDotLocation ) ;
									}
									
		    		    	        m_zTaskLogger.debug(" Filename is " + tcOriginalNrFilename + " ( nrBaseFileName=" + nrBaseFileName + " , nrFileExtension=" + nrFileExtension + " )" );
									
									// Each named reference file is first downloaded into TEMP and
									// only then moved up into the staging directory, so two
									// references with the same original name cannot overwrite each
									// other during download.
									File newNrFile = moveFileToStagingDir(nrFile, nrBaseFileName, nrFileExtension, datasetObj.getUid());
									if ( (newNrFile == null) || ( !newNrFile.exists() ) ) {
		        						// This branch can be reached with newNrFile null, in which
		        						// case getPath throws and the error is rethrown by the
		        						// catch below rather than the loop continuing.
		        						m_zTaskLogger.error( "TaskPrep::generateTaskFile - file not exist (" + newNrFile.getPath() + ")");	
		        						continue;
                    			    }
									
		    		    	        m_zTaskLogger.debug("Set dataset file name " + newNrFile.getName() );
						            // The file name is recorded against the Dataset's index in the
						            // array from getSourceDatasets, so this index must match the
						            // order BatchPrintUtils holds its Datasets in. When a Dataset
						            // has several reference files, each later call passes the same
						            // index.
						            batchPrintUtils.setDatasetFileName ( iDatasetIdx, newNrFile.getName() );
  						        }
        						else {
								    String nrFilePath  = nrFile.getAbsolutePath();
        							m_zTaskLogger.error( "TaskPrep::generateTaskFile - Failed to download: " + nrFilePath);	
        						}
                        	}
            		    }
		    		}
                	
                } // for( namedRefIdx ...
			} // for( datasetIdx ...
			
	        // Assemble the output file found in the staging directory.
	    	String printTaskFile = stagingDir + File.separator + "batchprint_input.xml";
	    	m_zTaskLogger.debug(registry.getString("TaskPrep.creatingTaskFile") + "{" + printTaskFile + "}");
			
			boolean bRet = batchPrintUtils.writeTaskXMLFile(printTaskFile);
			if ( !bRet ) {
				String errMsg = " Unable to write the task XML file " + printTaskFile + ". " ; 
		        m_zTaskLogger.error("*** TaskPrep::generateTaskFile throwing: " + errMsg );
		        throw ( new Exception( errMsg ) );
			}
			
	        m_zTaskLogger.debug("Exit TaskPrep::generateTaskFile - Success");
	        return (printTaskFile);
    	} catch (Exception e) {
    		m_zTaskLogger.error("Exit TaskPrep::generateTaskFile - Exception occurred: " + e.getMessage(), e);
    		throw e;
    	}

	}
    
    private String getSanitizedUniqeNRFileName ( String baseSanitizedFileName, String ext, String datasetUid )
    {
    	m_zTaskLogger.debug( "Enter getSanitizedUniqeNRFileName" ) ;

    	    // Get the bad characters from the properties file.
	        m_zTaskLogger.debug(" The dataset UID to be sanitized is " + datasetUid ) ;
	        String sanitizedDatasetUID = getSanitizedFilename( registry.getString( "TaskPrep.BadChars"), datasetUid ) ;
	        // When sanitizing yields null, the raw UID is used unchanged.
	        if ( sanitizedDatasetUID == null )
	        {
	        	sanitizedDatasetUID = datasetUid ;
	        }
	        String sanitizedUniqeNRFileName = baseSanitizedFileName + "_" + sanitizedDatasetUID + ext ; 
	        m_zTaskLogger.debug( "Sanitized unique file name is " + sanitizedUniqeNRFileName );
	        m_zTaskLogger.debug( "Exit getSanitizedUniqeNRFileName" ) ;
	        return( sanitizedUniqeNRFileName );
    }
    
    private String getSanitizedNRFileName ( String baseFileName, String ext )
    {
    	m_zTaskLogger.debug( "Enter getSanitizedNRFileName" ) ;

    	    // Get the bad characters from the properties file.
	        String sanitizedBaseFileName = getSanitizedFilename( registry.getString( "TaskPrep.BadChars"), baseFileName ) ;
	        // When sanitizing yields null, the unsanitized base name is used.
	        if ( sanitizedBaseFileName == null )
	        {
	        	sanitizedBaseFileName = baseFileName ;
	        }
	        String sanitizedNRFileName = sanitizedBaseFileName + ext ; 
	        m_zTaskLogger.debug( "Sanitized file name is " + sanitizedNRFileName );
	        m_zTaskLogger.debug( "Exit getSanitizedNRFileName" ) ;
	        return( sanitizedNRFileName );
    }
    
    private File moveFileToStagingDir ( File sourceNrFile, String baseNrFileName, String nrFileExtension, String datasetUid )
    {
    	m_zTaskLogger.debug( "Enter moveFileToStagingDir" ) ;
	        // The bad characters come from the batchprint resource bundle key "TaskPrep.BadChars".
	        String outFileName = getSanitizedNRFileName( baseNrFileName, nrFileExtension ) ;
	        String sanitizedNrFileName = stagingDir.getPath() + File.separator + outFileName ;
	        // Does a like named file already exist in the staging directory?
	        File checkNrFile = new File( sanitizedNrFileName ) ;
	        
	        // If the file already exists then make the name unique with the Dataset UID.
	        if ( checkNrFile.exists() )
	        {
	        	// A clash is detected on the plain sanitized name, and the unique name appends "_"
	        	// plus the sanitized Dataset UID before the extension, e.g. "part.pdf" becomes
	        	// "part_<uid>.pdf". The base name is passed through the bad-character filter too.
	        	sanitizedNrFileName = getSanitizedUniqeNRFileName( getSanitizedNRFileName( baseNrFileName, "" ), nrFileExtension, datasetUid ) ; 
	        }
	        else {
	        	// No clash, so the sanitized name is kept; it is made a full path again below.
	        	sanitizedNrFileName = outFileName;
	        }
	        // The name chosen above is relative, so it is resolved against the staging directory
	        // here; any file already at that path is deleted first so the rename below can take
	        // its place.
	        File newNrFile = new File( stagingDir, sanitizedNrFileName ) ;
	        if ( newNrFile.exists() )
	        {
	        	boolean bRet = newNrFile.delete() ;
	        	if ( !bRet )
	        	{
					m_zTaskLogger.error(" *** " + "Unable to delete existing file " + newNrFile.getPath() );
	        	}
	        }
	        
		    String sMsgFormat = registry.getString(TASKPREP_MOVE_FILE_TO_STAGE_DIR);
			String sMsg = MessageFormat.format( sMsgFormat, sourceNrFile.getPath(), newNrFile.getPath() );
			m_zTaskLogger.info(sMsg);
	        
	        // If the rename fails, the downloaded file stays under the TEMP directory and that
	        // file is returned, so the caller still records a file name that exists.
	        if ( !sourceNrFile.renameTo( newNrFile ) )
	        {
				m_zTaskLogger.error("  *** " + "Failed to rename file from " + sourceNrFile.getName() + " to " + newNrFile.getName() );
				// In this case, the file could not be moved to the staging directory;
	        	// send back the path to the temp directory so at least the file will be available in some way.
				newNrFile = sourceNrFile;
	        }
	        
	        m_zTaskLogger.debug( "The named reference file path is " + newNrFile.getPath() ) ;
	        m_zTaskLogger.debug( "Exit moveFileToStagingDir" ) ;
	        return( newNrFile ) ; 
    	
    }

    // The modification date.
    private static final String CHG_DATE = "( 01/31/2018 )";

} // end class TaskPrep
