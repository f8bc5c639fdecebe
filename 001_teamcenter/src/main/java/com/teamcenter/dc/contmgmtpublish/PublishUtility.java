package com.teamcenter.dc.contmgmtpublish;

import com.teamcenter.tstk.util.log.ITaskLogger;

import java.io.BufferedOutputStream;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Rewrites the composed XML in place, replacing the runtime path placeholder with the work
 * directory.
 */
public class PublishUtility {
	private static final String DEFAULT_XML_ENCODING_DEFAULT = "UTF-8";
	private static final int COPYBUFFERSIZE = 64 * 1024;

	private static final String DEFAULT_REG_EX_FOR_DISPATCHER_WILL_CHANGE = "DISPATCHER-WILL-CHANGE";
	private static final Pattern DEFAULT_PATTERN_FOR_DISPATCHER_WILL_CHANGE = Pattern.compile(DEFAULT_REG_EX_FOR_DISPATCHER_WILL_CHANGE);

	private static final String NEW_EXT = ".new";
	
	public boolean replaceRuntimePathProcessingData(File file, File replacePath, ITaskLogger logger)
			throws Exception {
		logger.debug("Enter replaceRuntimePathProcessingData");
		
		boolean foundAndReplaced = false;
		// A null or missing file yields false without touching the file system.
		if ( null != file && 	file.exists()) {
			foundAndReplaced = replaceProcessingDataGraphicPath(file, DEFAULT_PATTERN_FOR_DISPATCHER_WILL_CHANGE, replacePath.getPath(), logger);
			logger.debug("Exit replaceRuntimePathProcessingData");
		}
		
		return foundAndReplaced;
	}
	
	private boolean replaceProcessingDataGraphicPath(File processingData, Pattern pattern, String replacePath, ITaskLogger logger) throws Exception {
		logger.debug("Enter replaceProcessingDataGraphicPath");
		
		boolean foundAndReplaced = false;
		String encoding = DEFAULT_XML_ENCODING_DEFAULT;

		// Output goes to a sibling file with ".new" appended; the original is replaced only if a
		// substitution happened. The input is opened once the output could be created.
		File outFile = new File(processingData.getPath() + NEW_EXT);
		FileOutputStream fileOutputStream = new FileOutputStream(outFile);
		OutputStream outFileBuffer = new BufferedOutputStream(fileOutputStream);
		Writer out = new BufferedWriter(new OutputStreamWriter(outFileBuffer, encoding));
		InputStream inFile = new FileInputStream(processingData);
		Reader in = new InputStreamReader(inFile, encoding);
		StringBuilder buffer = new StringBuilder();
		try {
			char[] charArray = new char[COPYBUFFERSIZE];
			int charRead;
			// Input is processed one chunk of up to 64K characters at a time, and only the first
			// match in the file is replaced. Until then the end of a chunk that could start the
			// placeholder is kept back and searched again with the next chunk.
			while ((charRead = in.read(charArray)) != -1) {
				logger.debug("charRead = " + charRead);
				buffer.append(charArray, 0, charRead);
				if (foundAndReplaced == false) {
					foundAndReplaced = findAndReplaceGraphicPath(buffer, pattern, replacePath, logger);
					if (foundAndReplaced) {
						logger.debug("*** foundAndReplaced buffer new length = " + buffer.length());
					}
				}
				
				// Every chunk is written, changed or not, but for the tail kept back, which goes out
				// with the next chunk or after the last, so the output file holds the full content.
				int keep = foundAndReplaced ? 0 : Math.min(buffer.length(), DEFAULT_REG_EX_FOR_DISPATCHER_WILL_CHANGE.length() - 1);
				out.append(buffer, 0, buffer.length() - keep);
				
				buffer.delete(0, buffer.length() - keep);
			}
			out.append(buffer);

			// close
			inFile.close();
			// Streams must be closed before the rename and delete below, as open handles can block
			// those operations on some platforms.
			out.flush();
			out.close();
			outFileBuffer.close();
			fileOutputStream.close();
			in.close();
			
			// check if replaced
			if (foundAndReplaced) {
				// Save the original composed XML file for debug purpose. Otherwise, delete the file. 
				if (logger.isDebugEnabled()) {
					File plmxmlFileWorkDirPath = new File(processingData.getParent());
					File plmxmlFileRename = new File(plmxmlFileWorkDirPath.getParent() + File.separator + processingData.getName() );
					logger.debug("Save orignal Composed xml file for debug at " + plmxmlFileRename.getPath());
					if (!processingData.renameTo(plmxmlFileRename)) {
						logger.debug("Unable to rename file from " + processingData.getPath() + " to " + plmxmlFileRename.getPath());
					}
				} else {
					logger.debug("Delete orignal Composed xml file " + processingData.getPath());
					if (!processingData.delete()) {
						logger.debug("Unable to delete orignal Composed xml file " + processingData.getPath());
					}
				}
				logger.debug("Composed XML file " + processingData.getPath() + " processing-data graphic path is replaced.");
				// If this rename fails, the original is already gone or moved and only the ".new"
				// file remains.
				if(!outFile.renameTo(processingData)){
					logger.error("Unable to rename file from " + outFile.getPath() + " to " + processingData.getPath());
				}
			} else {
				// delete new file
				if (!outFile.delete()) {
					logger.debug("Unable to delete file " + outFile.getPath());
				}
				logger.debug("*** No change to Composed XML file graphic path. ***");
			}
		} catch (Exception e) {
			logger.error(e.getLocalizedMessage());
			// close resource
			inFile.close();
			out.close();
			outFileBuffer.close();
			fileOutputStream.close();
			in.close();
			throw e;
		}

		logger.debug("Exit replaceProcessingDataGraphicPath");
		return foundAndReplaced;
	}

	private boolean findAndReplaceGraphicPath(StringBuilder buffer, Pattern pattern, String replacePath, ITaskLogger logger) {
		logger.debug("Enter findAndReplaceGraphicPath");
		boolean foundAndReplaced = false;
		Matcher matcher = pattern.matcher(buffer);
		if (matcher.find()) {
			foundAndReplaced = true;
			int start = matcher.start();
			int end = matcher.end();
			logger.debug("Found DISPATCHER-WILL-CHANGE, replace it with the directory of " + replacePath);
			logger.debug("index start = " + start + " end = " + end);
			StringBuffer outputBuffer = new StringBuffer();
			outputBuffer.append(buffer.substring(0, start));
			outputBuffer.append(replacePath);
			// A separator is added when the work directory path lacks one, so the text following
			// the placeholder lands inside that directory; e.g. "/w/job" plus "img.png" gives
			// "/w/job/img.png".
			if (!replacePath.endsWith(File.separator)) {
				outputBuffer.append(File.separator);
			}
			outputBuffer.append(buffer.substring(end));
			buffer.setLength(0);
			buffer.append(outputBuffer);
		} else {
			logger.debug("*** DISPATCHER-WILL-CHANGE not found. ***");
		}

		logger.debug("Exit findAndReplaceGraphicPath");
		return foundAndReplaced;
	}

	
	
}
