/*
 * Builds a publish translation task from the request's "CMPublish" data file. prepareTask clears
 * the stored task-file path and calls generatePublishTaskFile, which checks the staging directory
 * and then runs prepareForPublishing. That step finds the CMPublish file, parses it into
 * PublishRoot data, makes sure a "publish" subdirectory exists, and passes the data, that
 * directory, this object and the logger to PublishProcess. Only after that does it record the file
 * path. prepareTask reads that path back and turns its file name into a TranslationTask. The
 * fields m_szStagingDir and publishTaskXMLFile are set by the helpers and read afterwards, so the
 * steps must run in this order.
 */
package com.teamcenter.dc.contmgmtpublish;

import com.teamcenter.contmgmtpublish.util.gensrc.PublishRoot;
import com.teamcenter.contmgmtpublish.util.publish.PublishDataUtils;
import com.teamcenter.ets.extract.DefaultTaskPrep;
import com.teamcenter.ets.request.TranslationRequest;
import com.teamcenter.ets.soa.SoaHelper;
import com.teamcenter.ets.util.Registry;
import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.strong.Dataset;
import com.teamcenter.soa.client.model.strong.ImanFile;
import com.teamcenter.translationservice.task.TranslationTask;

import java.io.File;
import java.text.DateFormat;
import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * This class prepares Publish translation task. It extends DefaultTaskPrep
 *  as well. 
 */
public class TaskPrep extends DefaultTaskPrep
{
	/**
	 * Staging directory built from the inherited stagingLoc in generatePublishTaskFile; it stays
	 * null until prepareTask has run.
	 */
	private File    m_szStagingDir = null;
	
	/**
	 * Name of the subdirectory created under the staging directory to receive the publish output.
	 */
	private static final String PUBLISH_DIR = "publish";

	/**
	 * Message bundle for every key of the form "TaskPrep.*"; several of its strings hold
	 * MessageFormat placeholders such as {0}.
	 */
	private Registry m_Registry = Registry.getRegistry("com.teamcenter.dc.contmgmtpublish.contmgmtpublish");
	
	/**
	 * Full path of the CMPublish file; it is set only once prepareForPublishing completes without
	 * an exception.
	 */
	private String publishTaskXMLFile;	

	public String getPublishTaskXMLFile() {
		return publishTaskXMLFile;
	}

	public void setPublishTaskXMLFile(String publishTaskXMLFile) {
		this.publishTaskXMLFile = publishTaskXMLFile;
	}

	/**
	 * Prepares the publish translation task using DefaultTaskPrep.prepTransTask(..)
	 *  
     * @return A com.teamcenter.translationservice.task.TranslationTask 
     *  (empty if there is no publish task file).
     * 
     * @throws Exception  if an exception occurs. 
	 */
	public TranslationTask prepareTask() throws Exception
	{		
		try{
			m_zTaskLogger.debug("Enter prepareTask");

			// Resetting the path first means a value left over from an earlier call cannot be
			// mistaken for this run's result.
			setPublishTaskXMLFile(null);
			
			generatePublishTaskFile();
			
			String publishTaskPath = getPublishTaskXMLFile();
			
			// With no path there is nothing to translate, so an empty TranslationTask is returned
			// instead of throwing.
			if (publishTaskPath == null || publishTaskPath.length() == 0){
				String msg = m_Registry.getString("TaskPrep.NoPublishTaskXMLFile");
				m_zTaskLogger.info(msg);
				return new TranslationTask();
			}

			m_zTaskLogger.debug("Publish Task File "+publishTaskPath+" at "+m_szStagingDir);
			
			File file = new File(publishTaskPath);
		   	String szFilename = file.getName();
			
		   	// A missing file is only logged; the task is still built from its name.
		   	if (file.exists() == false){
				String msg = m_Registry.getString("TaskPrep.FileNotFound");
				m_zTaskLogger.error(MessageFormat.format(msg,file.getPath()));
		   	}
			
           	// Only the bare file name is passed, not the full path; the remaining arguments are
           	// null, false or 0.
           	TranslationTask task = prepTransTask(null,null,null,szFilename,false,false,null,0,null);
           	
        	// Adds the reference id using index 0 and replaces the task with the returned one.
        	task = addRefIdToTask(task, 0);
        	
           	m_zTaskLogger.debug("prepareTask successful.");
			return task;
		}catch(Throwable t){
			t.printStackTrace();
			String msg = m_Registry.getString("TaskPrep.Exception");
			m_zTaskLogger.error( "*** prepareTask "+msg+t.getMessage());
			// Catching Throwable also catches Errors; each is rethrown wrapped as a checked
			// Exception that keeps the original as its cause.
			throw new Exception(t);
		}
	}

	private void generatePublishTaskFile() throws Exception {
		m_zTaskLogger.debug("Enter generatePublishTaskFile");

		// The directory is checked for existence and then for write access before anything is
		// downloaded or created, so a bad staging location fails early.
		m_szStagingDir = new File(stagingLoc);
		
		if(m_szStagingDir.exists() == false){
			String msg = MessageFormat.format(m_Registry.getString("TaskPrep.DirectoryNotExist"),m_szStagingDir.getPath());
			m_zTaskLogger.error(msg);
			throw new Exception(msg);
		}
		
		if (m_szStagingDir.canWrite() == false){
			String msg = MessageFormat.format(m_Registry.getString("TaskPrep.NoWritePermisssion"),m_szStagingDir.getPath());
			m_zTaskLogger.error(msg);
			throw new Exception(msg);
		}

		prepareForPublishing();
		
		m_zTaskLogger.debug("Exit generatePublishTaskFile");
	}
	
	private void prepareForPublishing() throws Exception{
		m_zTaskLogger.debug("Enter prepareForPublishing");

		// The inherited request is passed as the ModelObject whose data file properties are read.
		File szServerCMPublishFile = getServerCMPublishFile(request);
		
		// Both a null result and a file that is not on disk lead to the else branch, which throws
		// with "CMPublish" put into the FileNotFound message.
		if (szServerCMPublishFile != null && szServerCMPublishFile.exists()){
			//get publish data
			PublishRoot publishData = PublishDataUtils.getPublishData(szServerCMPublishFile.getAbsolutePath());
			
			PublishProcess cPublishProcess = new PublishProcess();
			
			// For example, a staging path of "/stage" gives "/stage/publish".
			File outDir = new File(m_szStagingDir.getPath()+File.separator+PUBLISH_DIR);
			
			m_zTaskLogger.debug("Is publish directory "+outDir.getPath()+" exists?");
			
			if (outDir.exists() == false){
				m_zTaskLogger.debug("Create publish directory: "+outDir.getPath());
				// mkdir creates only the last path level; this works because the staging directory
				// was already confirmed to exist.
				if (outDir.mkdir() == false){
					String msg = MessageFormat.format(m_Registry.getString("TaskPrep.FailedToCreateDirectory"),outDir.getPath());
					m_zTaskLogger.error(msg);
					throw new Exception(msg);
				}
			}
			
			//get composed document and prepare it for publishing
			cPublishProcess.getComposedDocumentAndPrepareForPublish(this,
					                                                publishData,
												                    outDir,
												                    m_zTaskLogger);
			
			// The path is recorded only after the composed document has been prepared, so a
			// failure above leaves it null.
			setPublishTaskXMLFile(szServerCMPublishFile.getPath());
			
			m_zTaskLogger.debug("Exit prepareForPublishing");
			return;
		}else{
			String msg = MessageFormat.format(m_Registry.getString("TaskPrep.FileNotFound"),"CMPublish");
			m_zTaskLogger.error(msg);
			throw new Exception(msg);
		}
	}
	
	private File getServerCMPublishFile(ModelObject mo) throws Exception{
		m_zTaskLogger.debug("Enter getServerCMPublishFile");

		File szServerCMPublishFile   = null;
		File szServerCMKeyValueFile  = null;
		
		try{
	        String[] dataFilesKeys = mo.getPropertyObject("dataFilesKeys").getStringArrayValue();
	        ModelObject[] dataFiles = mo.getPropertyObject("dataFiles").getModelObjectArrayValue();
	        // Both arrays must be non-empty; otherwise the method throws before any data file is
	        // fetched.
	        if (dataFilesKeys == null || dataFilesKeys.length == 0){
	        	String msg = "dataFilesKeys is null.";
	        	m_zTaskLogger.error("*** getServerCMPublishFile throwing: "+msg);
	        	throw new Exception(msg);
	        }
	        if (dataFiles == null || dataFiles.length == 0){
	        	String msg = "dataFiles is null.";
	        	m_zTaskLogger.error("*** getServerCMPublishFile throwing: "+msg);
	        	throw new Exception(msg);
	        }
	        
	        // getDataFile resolves the file stored under the "CMPublish" key against stagingLoc;
	        // that file is the one returned.
	        String szOutFile = TranslationRequest.getDataFile(mo,"CMPublish", stagingLoc);
	 	   	szServerCMPublishFile = new File(szOutFile);

	 	   	// The "CMKeyValueArgs" file is resolved here but only logged; the caller never
	 	   	// receives it.
	 	   	szOutFile = TranslationRequest.getDataFile(mo,"CMKeyValueArgs", stagingLoc);
	 	   	szServerCMKeyValueFile = new File(szOutFile);

	 	   	m_zTaskLogger.debug("Key Args Stylesheet: "+szServerCMKeyValueFile.getPath());

	 	   	String msg = m_Registry.getString("TaskPrep.CMPublishDownloadSuccess");
	 	   	m_zTaskLogger.info(MessageFormat.format(msg,szServerCMPublishFile.getPath()));
		}catch (Exception e){
			String msg = m_Registry.getString("TaskPrep.Exception");
			m_zTaskLogger.error("*** getServerCMPublishFile "+msg+e.getMessage());
			throw e;
		}
		m_zTaskLogger.debug("Exit getServerCMPublishFile");
        return szServerCMPublishFile;
   }		
	
	/**
	 *   This method gets the first named reference file of the dataset,
	 *   downloads it into the staging area, and returns the downloaded file.
	 *    
	 * @param    dataset      dataset holding the named reference
	 * @param    reference    named reference type
	 * @param    stagingLoc   location to download to
	 * @return   the downloaded File
	 * 
	 * @throws  Exception if an exception occurs. 
	 */
 	public File getFileToStaging( Dataset dataset, String reference, String stagingLoc) throws Exception
  	{
  		// Stays null until the download below; a null download result is turned into an exception,
  		// so callers never get null back.
  		File ret = null;
		// dsHlpr is inherited; it lists the dataset's named reference files of the given type.
		ImanFile[] refs = dsHlpr.getNRFiles(dataset, reference);
		
		if( refs == null || refs.length == 0 )
		{
			// The message names both the reference type and the dataset's object string.
			String msg = MessageFormat.format(m_Registry.getString("TaskPrep.NoNamedRefFile"),reference,dataset.get_object_string());
			String prefix = m_Registry.getString("TaskPrep.Exception");
			m_zTaskLogger.error( "*** getFileToStaging "+prefix+msg );
			throw new Exception( msg );
		}
		//get the first file of the dataset
		ImanFile file = refs[0];

		// The property fetch and logging run only when debug logging is on, so normal runs skip
		// this work.
		if (m_zTaskLogger.isDebugEnabled()){
			int version = dataset.get_revision_number();
        	m_zTaskLogger.debug("dataset  (object string="+dataset.get_object_string()+") version = "+version);
        	SoaHelper.getProperties(file, new String[]{"original_file_name","file_size",
					  "timestamp", "creation_date",
					  "last_mod_date","Uid"});

        	m_zTaskLogger.debug(" The dataset named reference file");
        	m_zTaskLogger.debug("    original_file_name : "+file.get_original_file_name());
        	m_zTaskLogger.debug("    file_size : "+file.get_file_size());
        	m_zTaskLogger.debug("    timestamp : "+file.get_timestamp());
        	// Timestamps come out with milliseconds and a numeric zone offset such as +0000.
        	DateFormat dateFormat = new  SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ");
        	Date date = file.get_creation_date().getTime();
        	m_zTaskLogger.debug("    creation_date : "+dateFormat.format(date));
        	date = file.get_last_mod_date().getTime();
        	m_zTaskLogger.debug("    last_mod_date : "+dateFormat.format(date));
        	m_zTaskLogger.debug("    Uid : "+file.getUid());
		}
		
		//get file into staging area
		ret = TranslationRequest.getFileToStaging(file, stagingLoc);

		// A null result means the download failed; it becomes an exception naming the original
		// file name and the target location.
		if (ret == null){
			String originalFileName = file.get_original_file_name();
			String msg = MessageFormat.format(m_Registry.getString("TaskPrep.DownloadFailed"),originalFileName,stagingLoc);
			String exception = m_Registry.getString("TaskPrep.Exception");
			m_zTaskLogger.error("*** getFileToStaging "+exception+msg);
			throw new Exception(msg);
		}
		
		m_zTaskLogger.debug("  File downloaded : "+ret.getPath());
		return( ret );
   	}
 	
 	/**
 	 *  This method returns sanitized filename.
 	 *  
 	 *  @param name        filename
 	 *  @return String     sanitized filename
 	 *  
 	 *  @throws  Exception  if an exception occurs. 
 	 */
 	public String getSanitizedFilename( String name ) throws Exception
 	{
 		// The characters to replace come from the registry, and the work is done by the inherited
 		// two-argument overload.
 		String badChars = m_Registry.getString("TaskPrep.BadChars");

 		return( getSanitizedFilename( badChars, name ));
 	}
 	
}
