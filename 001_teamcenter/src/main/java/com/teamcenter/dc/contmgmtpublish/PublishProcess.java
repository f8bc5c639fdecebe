package com.teamcenter.dc.contmgmtpublish;

import com.teamcenter.contmgmtpublish.util.TcReflectionUtility;
import com.teamcenter.contmgmtpublish.util.TcZipUtility;
import com.teamcenter.contmgmtpublish.util.classfinder.ClassFinderImpl;
import com.teamcenter.contmgmtpublish.util.gensrc.DatasetType;
import com.teamcenter.contmgmtpublish.util.gensrc.PublishInputDataType;
import com.teamcenter.contmgmtpublish.util.gensrc.PublishRoot;
import com.teamcenter.contmgmtpublish.util.io.FileUtility;
import com.teamcenter.contmgmtpublish.util.publish.PublishDataHelper;
import com.teamcenter.contmgmtpublish.util.publish.ServerPublishMethod;
import com.teamcenter.ets.soa.SoaHelper;
import com.teamcenter.ets.util.Registry;
import com.teamcenter.soa.client.model.strong.Dataset;
import com.teamcenter.tstk.util.log.ITaskLogger;

import java.io.File;
import java.text.MessageFormat;

import org.apache.log4j.Logger;

/**
 * Prepares the composed document of a publish request.
 * 
 */
final public class PublishProcess {
	private static Registry m_Registry = Registry.getRegistry("com.teamcenter.dc.contmgmtpublish.contmgmtpublish");
	private static final String STYLE_SHEETS = "stylesheets_";
	private static final String ZIP_EXT = ".zip";
	private static final String GRAPHICS_DIR = "graphics";
	private static final String GRAPHICSZIP_PREFIX = "graphics_";

	public PublishProcess() throws Exception {
	}

	/**
	 * Given the publish request data, this method gets the composed master zip
	 * file from TC and downloads and unzip files.
	 * 
	 * @throws Exception 
	 */
	public void getComposedDocumentAndPrepareForPublish(TaskPrep taskPrep, PublishRoot publishRoot,
			File workDirFile, ITaskLogger logger) throws Exception {
		logger.debug("Enter getComposedDocumentAndPrepareForPublish");
		// A null result means the composed XML file named in the request is missing or empty after
		// unzipping; the existence check below covers a file removed after that point.
		File composedMasterXmlFile = getComposedMasterZipFile(taskPrep, publishRoot, workDirFile, logger);
		if (null == composedMasterXmlFile) {
			String message = MessageFormat.format(m_Registry.getString("PublishProcess.composedXMLFileNotFound"), "");
			throw new Exception(message);
		}
		if (!composedMasterXmlFile.exists()) {
			String message = MessageFormat.format(m_Registry.getString("PublishProcess.composedXMLFileNotFound"),
					composedMasterXmlFile.getPath());
			throw new Exception(message);
		}
		
		// execute tool activation
		invokeToolPrepare(publishRoot, workDirFile, logger);
		
		logger.debug("Exit getComposedDocumentAndPrepareForPublish");
	}

	/**
	 * Gets the composed zip file from TC, downloads and unzips the content into
	 * the work directory.
	 * 
	 * @return the composed XML file, or null if it is missing or empty
	 * @throws Exception
	 */
	private File getComposedMasterZipFile(TaskPrep taskPrep, PublishRoot publishRoot, File workDirFile,
			ITaskLogger logger) throws Exception {
		logger.debug("Enter getComposedMasterZipFile");
		
		// get the publish input data
		PublishInputDataType publishInputData = publishRoot.getPublishInputData();
		// get the composed zip file dataset of the publish
		DatasetType composedZipDataset = publishInputData.getComposedZipDataset();
		String composedUid = composedZipDataset.getUid();
		if (composedUid == null || composedUid.isEmpty()){
			String message = m_Registry.getString("PublishProcess.ComposedUIDIsEmpty");
			logger.error(message);
			throw new Exception(message);
		}
		logger.debug("ComposedZipDataset Uid: " + composedUid);
		
		// get server side model object for the composed zip datset
		Dataset composedDataset = (Dataset) SoaHelper.getModelObject(composedUid);	
		logger.debug("ComposedZipDataset  (object string=" + composedDataset.get_object_string() + ") version = " + composedDataset.get_revision_number());

		// Refresh before reading properties so the revision and file data reflect the current
		// server state; the log line before it shows the cached version.
		SoaHelper.refresh(composedDataset);
		if (logger.isDebugEnabled()) {
			logger.debug("After refresh ComposedZipDataset, version = " + composedDataset.get_revision_number());
			logger.debug("ComposedZipDataset Uid = " + composedDataset.getUid());
		}
		
		// get the named reference for the composed zip file of the dataset
		// composedZipDataset 
		String namedRef = composedZipDataset.getNamedRef();
		if (namedRef == null || namedRef.isEmpty()) {
			String message = m_Registry.getString("PublishProcess.ComposedNamedRefIsEmpty");
			logger.error(message);
			throw new Exception(message);
		}

		// download composed master zip file to workDirFile
		logger.info(MessageFormat.format(m_Registry.getString("PublishProcess.DownloadComposedZipFile"),
				workDirFile.getPath()));
		// getFileToStaging throws when the download fails, so the unzip and path use below always
		// get a staged file.
		File composedMasterFile = taskPrep.getFileToStaging(composedDataset, namedRef, workDirFile.getPath());
		if (composedMasterFile != null && composedMasterFile.exists()) {
			logger.info(MessageFormat.format(m_Registry.getString("TaskPrep.ComposedMasterZipDownloadSuccess"), composedMasterFile.getPath()));
		}

		// unzip the composed zip file to the work dir
		logger.debug("Unzip Composed master zip file: " + composedMasterFile.getPath());
		// Unzip must precede the rename or delete below, since both remove the zip from the work
		// directory.
		TcZipUtility.unzipDirectory(workDirFile, composedMasterFile);

		// Save the composed master zip file for debug purpose. Otherwise, delete the file. 
		if (logger.isDebugEnabled()) {
			// With debug on, the zip is moved one level above the work directory, keeping it for
			// inspection without leaving it among the publish inputs; e.g. work/job1/a.zip becomes
			// work/a.zip.
			File composedMasterFileWorkDirPath = new File(composedMasterFile.getParent());
			File composedMasterFileRename = new File(composedMasterFileWorkDirPath.getParent() + File.separator + composedMasterFile.getName() );
			logger.debug("Save composed master zip file for debug at " + composedMasterFileRename.getPath());
			if (!composedMasterFile.renameTo(composedMasterFileRename)) {
				logger.debug("Unable to save composed master zip file for debug at " + composedMasterFileRename.getPath());
			}
		} else {
			logger.debug("Delete composed master zip file " + composedMasterFile.getPath());
			if (!composedMasterFile.delete()) {
				logger.debug("Unable to delete composed master zip file " + composedMasterFile.getPath());
			}
		}

		// then get the composed XML file in the work dir specified from
		// publishRoot
		String composedXMLFN = publishInputData.getComposedXMLFileName();
		String composedXMLFilePath = workDirFile + File.separator + composedXMLFN ;
		logger.debug("Composed XML Base file name is " + composedXMLFN + " , full path name is " + composedXMLFilePath);
		File composedMasterXmlFile = new File(composedXMLFilePath);

		// A zero-length file and a missing file both report length 0, so both lead to a null
		// return, which the caller turns into an exception.
		if (composedMasterXmlFile == null || composedMasterXmlFile.length() == 0) {
			String message = MessageFormat.format(m_Registry.getString("PublishProcess.composedXMLFileNotFound"),
					composedMasterXmlFile.getPath());
			logger.error("*** getComposedMasterZipFile " + message);
			return null;
		} else {
			PublishUtility publishUtility = new PublishUtility();

			// Check the Composed XML for runtime path which need to replace with the work directory.
			logger.debug("Invoking publishUtility.replaceRuntimePathProcessingData");
			// A false result is not an error: the composed XML may contain no runtime path
			// placeholder, so it is only logged at debug level.
			if (!publishUtility.replaceRuntimePathProcessingData(composedMasterXmlFile, workDirFile, logger)) {
				String message = MessageFormat.format(m_Registry.getString("PublishProcess.GraphicPathNotFound"),
						composedMasterXmlFile.getPath());
				logger.debug("*** getComposedMasterZipFile " + message);
			}	

			/*
			 * unzip style sheet. The style sheet zip is named as stylesheets_{0}.zip
			 * where {0} is the prefix of the composed master zip file name
			 */
			String filePrefix = FileUtility.getPrefix(composedMasterFile.getName());							
			String styleSheetZipFileName = workDirFile.getPath() + File.separator + STYLE_SHEETS + filePrefix + ZIP_EXT;
			File styleSheetZipFile = new File(styleSheetZipFileName);
			// just need to unzip the style sheet file to work dir
			if (styleSheetZipFile !=null && styleSheetZipFile.exists()) {
				logger.debug("Unzip composed style sheet: " + styleSheetZipFile.getPath());
				// Style sheets always unpack into the work directory root, unlike graphics, which
				// may go to a sub-directory.
				TcZipUtility.unzipFilecontainZip(workDirFile, styleSheetZipFile);

				// Save the style sheet zip file for debug purpose. Otherwise, delete the file. 
				if (logger.isDebugEnabled()) {
					File stylesheetZipWorkDirPath = new File(styleSheetZipFile.getParent());
					File stylesheetZipFileRename = new File(stylesheetZipWorkDirPath.getParent() + File.separator + styleSheetZipFile.getName());
					logger.debug("Save composed style sheet zip file for debug at " + stylesheetZipFileRename.getPath());
					if (!styleSheetZipFile.renameTo(stylesheetZipFileRename)) {
						logger.debug("Unable to savecomposed style sheet file for debug at " + stylesheetZipFileRename.getPath());
					}
				} else {
					logger.debug("Delete composed style sheet zip " + styleSheetZipFile.getPath());
					if (!styleSheetZipFile.delete()) {
						logger.debug("Unable to delete composed style sheet zip file " + styleSheetZipFile.getPath());
					}
				}
			}
			
			/*
			 * unzip graphics if any. The graphics zip is named as
			 * graphics_{0}.zip, where {0} is master file name. Determine {0} from the name of the
			 * composed master zip file name
			 */
			String graphicsZipFileName = workDirFile.getPath() + File.separator + GRAPHICSZIP_PREFIX + filePrefix + ZIP_EXT;
			File graphicsZipFile = new File(graphicsZipFileName);
			// unzip the graphics into the graphic sub-directory of the work dir, if one is set
			if ( graphicsZipFile != null && graphicsZipFile.exists()) {
				PublishDataHelper publishDataHelper = new PublishDataHelper(workDirFile, workDirFile, (Logger)logger.getLogger(), publishRoot);
				String graphicSubDir = publishDataHelper.getGraphicSubDirectory();
				File unzipPath = null;
				// A null or empty sub-directory falls back to the work directory root.
				if (graphicSubDir != null && !graphicSubDir.isEmpty()) {
					unzipPath = new File(workDirFile.getPath() + File.separator + graphicSubDir);
				} else {
					unzipPath = new File(workDirFile.getPath() );
				}
				logger.debug("Unzip graphics: " + graphicsZipFile.getPath() + " to sub-dir: " + unzipPath.getPath());
				TcZipUtility.unzipDirectory(unzipPath, graphicsZipFile);

				// Save the graphics zip file for debug purpose. Otherwise, delete the file. 
				if (logger.isDebugEnabled()) {
					File graphicsZipFileParentDir = new File(graphicsZipFile.getParent());
					File graphicsZipFileRename = new File(graphicsZipFileParentDir.getParent() + File.separator + graphicsZipFile.getName());
					logger.debug("Save graphics zip file for debug at " + graphicsZipFileRename.getPath());
					if (!graphicsZipFile.renameTo(graphicsZipFileRename)) {
						logger.debug("Unable to save graphics zip file for debug at " + graphicsZipFileRename.getPath());
					}
				} else {
					logger.debug("Delete graphics zip " + graphicsZipFile.getPath());
					if (!graphicsZipFile.delete()) {
						logger.debug("Unable to delete graphics zip file " + graphicsZipFile.getPath());
					}
				}
			}
			
			// download the DITA publish filter file if specified
			DatasetType ditaPublishFilter = publishInputData.getDitaPublishFilter();
			// The filter is optional; a missing element or empty UID skips it silently, but a
			// filter dataset without a named reference fails the whole request.
			if (ditaPublishFilter != null) {
				logger.debug("DITA publish filter specified. ");
				// get the dataset object of the DITA publish filter if specified 
				String ditaPublishFilterUid = ditaPublishFilter.getUid();
				if (ditaPublishFilterUid != null && !ditaPublishFilterUid.isEmpty()) {
					Dataset ditaPublishFilterDataset = (Dataset) SoaHelper.getModelObject(ditaPublishFilterUid);
					if (ditaPublishFilterDataset != null) {
						logger.debug("DITA publish filter dataset specified. ");

						// get the named reference for the DITA publish filter file of the dataset
						String ditaPublishFilterNamedRef = ditaPublishFilter.getNamedRef();
						if (ditaPublishFilterNamedRef == null || ditaPublishFilterNamedRef.isEmpty()) {
							String message = m_Registry.getString("PublishProcess.ComposedNamedRefIsEmpty");
							logger.error(message);
							throw new Exception(message);
						}
												
						SoaHelper.refresh(ditaPublishFilterDataset);
						if (logger.isDebugEnabled()) {
							logger.debug("After refresh ditaPublishFilterDataset, version = " + ditaPublishFilterDataset.get_revision_number());
							logger.debug("ditaPublishFilterDataset Uid = " + ditaPublishFilterDataset.getUid());
							logger.debug("Download DITA publish filter file to directory: " + workDirFile.getPath() );
						}

						// download DITA publish filter file to workDirFile
						File ditaPublishFilterFile = taskPrep.getFileToStaging(ditaPublishFilterDataset, ditaPublishFilterNamedRef, workDirFile.getPath());
						if (ditaPublishFilterFile != null && ditaPublishFilterFile.exists()) {
							logger.info(MessageFormat.format(m_Registry.getString("TaskPrep.DitaFilterFileDownloadSuccess"), ditaPublishFilterFile.getPath()));
						}
											
					}
				}			
			}

			logger.debug("Exit getComposedMasterZipFile");
			return composedMasterXmlFile;
		}
	}

	/**
	 * Executes the prepare step of the publish tool activation class.
	 * @throws Exception
	 */
	private void invokeToolPrepare(PublishRoot publishRoot, File workDirFile, ITaskLogger logger) throws Exception {
		logger.debug("Enter invokeToolPrepare");
		try{
			// get the method to execute
			String toolActivation = publishRoot.getPublishTool().getToolActivation();

            // create the object using this class's class loader and our finder               
            Object obj = TcReflectionUtility.buildInstance(toolActivation, true, this.getClass().getClassLoader(), ClassFinderImpl.getInstance());
            // The class name comes from request data, so the created object is checked against
            // ServerPublishMethod before casting.
            if(!(obj instanceof ServerPublishMethod)){
			    String message = MessageFormat.format(m_Registry.getString("PublishMethodIllegalClassName"), toolActivation);
				logger.error(message);
				throw new Exception(message);
			}
            // invoke the method call, passing parameters
    		logger.debug("Executing tool activation " + toolActivation + ".prepare");			
			ServerPublishMethod publishMethod = (ServerPublishMethod)obj;
    		int status = publishMethod.prepare(workDirFile);
    		// A non-zero prepare status is only logged; publishing continues and the caller is not
    		// told.
    		if(status != 0){
    			String errorMessage = m_Registry.getString("PublishProcess.toolPrepareError");
    			logger.error(errorMessage);
    		}
			
		} catch (Exception e) {
			// Logged here with the stack trace and rethrown unchanged, so the caller sees the
			// original exception.
			logger.error(e.getMessage(), e);
			throw e;
		} finally {
			logger.debug("Exit invokeToolPrepare");
		}
	}
		
}
