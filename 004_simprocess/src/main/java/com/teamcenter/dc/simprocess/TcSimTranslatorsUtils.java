package com.teamcenter.dc.simprocess;

import com.teamcenter.ets.util.Registry;
import com.teamcenter.tstk.util.log.LoggerFactoryUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.StringTokenizer;

/**
 * Common functions to be used by Process Simulate Translators.
 */
public class TcSimTranslatorsUtils
{
    /**
     * check whether the string passed as arguemnt consists of any command char defined in stringList
     * @param theInput
     * @return false - if any of the keyword from stringList matches with theInput
     */
    public static boolean isValidPathString( String theInput)
    {
        boolean result = true;

        ArrayList<String> stringList = new ArrayList<String>();
        // Most entries are a command word followed by a space. Tokens are split on the delimiters,
        // including space, so such an entry is matched by a token joined to the delimiter after
        // it. A parent folder step is a ".." token between '/' or '\' delimiters.
        stringList.add("rsh ");
        stringList.add("mail ");
        stringList.add("ls ");
        stringList.add(";");
        stringList.add("cat ");
        stringList.add("su ");
        stringList.add("grep ");
        stringList.add("sleep ");
        stringList.add("mailx ");
        stringList.add("att ");
        stringList.add("stty ");
        stringList.add("chown ");
        stringList.add("mesg ");
        stringList.add("env ");
        stringList.add("groups ");
        stringList.add("at ");
        stringList.add("tail ");
        stringList.add("|");
        stringList.add("..");

        String delimiters = "+*/(), ;|>#\\";

        // The third argument true returns each delimiter as its own token. This is what lets ";"
        // and "|" be matched.
        StringTokenizer st = new StringTokenizer(theInput, delimiters, true);
        String previous = "";
        
        while(st.hasMoreTokens())
        {
            String value = st.nextToken();
            // Matching is case-insensitive against whole tokens, alone or joined to the token
            // before them. A command word embedded inside a longer token is not detected.
            if(stringList.contains(value.toLowerCase()) || stringList.contains((previous + value).toLowerCase()))
            {
                result = false;
                break;
            }
            previous = value;
        }

        return result;
    }
    
    /**
     * Check if supplied file path contains none of the rejected command strings.
     * 
     * @param filePath filePath String
     * @return boolean  False if the supplied path is rejected by isValidPathString,
     * else true (also when the path is null).
     */    
    public static boolean checkFilePathValidity(String filePath)
    {
        boolean isValidPath = true;
        
        try
        {
            // A null path counts as valid.
            if (filePath != null)
            {
                if (!isValidPathString(filePath))
                {
                    String invalidPathMessage = Registry.getRegistry(SimprocessConstants.SIM_PROC_PACKAGE_NAME)
                                                        .getString("SimProcess.invalidPath_msg") + 
                                                        SimprocessConstants.HYPHEN + filePath;
                    
                    LoggerFactoryUtil.getDefaultTaskLogger().error(invalidPathMessage);
                    isValidPath = false;
                }
            }
        }
        catch(Exception ex)
        {            
            // Any exception is logged and the path is treated as valid.
            LoggerFactoryUtil.getDefaultTaskLogger().error(ex.getLocalizedMessage(), ex);        
        }
        
        return isValidPath;
    }
  
    /**
     * Get the log directory path for the staging directory. On Windows, or when the
     * log directory is not hidden, its name is {stagingDirName_LOGS}; otherwise it is
     * .{stagingDirName_LOGS}. Falls back to the staging directory if the log directory
     * does not exist.
     * 
     * @param workingDir           Working directory of ESP.
     * @param hideStagingDir       Whether the log directory is already hidden.
     * @return String             Full path to ESP log Sub directory, or empty if the path is invalid
     */
    public static String getLogDirectoryPath(String workingDir, boolean hideStagingDir)
    {
        String logFileDirPath = "";
        
        if(checkFilePathValidity(workingDir))
        {
            logFileDirPath = workingDir;
            File directory = new File(workingDir);
            
            if(directory.exists() && directory.isDirectory())
            {
                String OS = System.getProperty(SimprocessConstants.OS_NAME);
                
                // The && binds tighter than ||, so the visible _LOGS name is chosen on Windows or
                // whenever hideStagingDir is false.
                if(OS != null && OS.startsWith(SimprocessConstants.windows_os) 
                        || !hideStagingDir)
                {
                    logFileDirPath = directory.getPath() + File.separator + 
                                    directory.getName() + SimprocessConstants.CAE_TOOL_LAUNCH_LOG_DIR_SUFFIX;            
                }                
                else
                {
                    logFileDirPath = directory.getPath() + File.separator + "." +
                                    directory.getName() + SimprocessConstants.CAE_TOOL_LAUNCH_LOG_DIR_SUFFIX;            
                }
                
                File logFileDir = new File(logFileDirPath);
                
                // If the computed log directory is missing, the method returns the staging
                // directory instead.
                if(!logFileDir.exists())
                {
                    logFileDirPath = workingDir;
                }            
            }
        }    
        
        return logFileDirPath;
    }
    
    /**
     * Hide log file directory if original directory path is not hidden. Operation is intended
     * for Win Operating system.In case of Linux OS directory is named .stagingdirectory_LOGS.
     * @param workingDir Staging directpry path.
     */
    public static void hideLogFileDirectory(String workingDir)
    {
      //Fetch the log file directory path.
        String logDirPath = getLogDirectoryPath(workingDir, false);
    
        //Return if directory already hidden
        if(!logDirPath.contains(SimprocessConstants.CAE_TOOL_LAUNCH_LOG_DIR_SUFFIX))
        {
            return;
        }
    
        String OS = System.getProperty(SimprocessConstants.OS_NAME);
      
      //Hide using OTB syntax for Windows platform.
        if(OS != null && OS.startsWith(SimprocessConstants.windows_os))
        {          
            try
            {
                // Passing the arguments as an array keeps a path containing spaces as a single
                // argument. waitFor blocks until attrib finishes, and its exit code is not
                // checked.
                Process p = Runtime.getRuntime().exec(new String[] {"attrib", "+h", logDirPath});
                p.waitFor();
            }
            catch (InterruptedException ex)
            {               
                LoggerFactoryUtil.getDefaultTaskLogger().error(ex.getLocalizedMessage(), ex);
            }
            catch (IOException ex)
            {                
                LoggerFactoryUtil.getDefaultTaskLogger().error(ex.getLocalizedMessage(), ex);
            }    
        }
       //Hide by preceding folder name with "." for Linux platform.
        else
        {
            File directory = new File(workingDir);
            File logFileDir = new File(logDirPath);
            // A failed rename is only logged at debug level. The directory then stays visible
            // under its plain _LOGS name.
            boolean isRenamed=logFileDir.renameTo(new File(directory.getPath() + File.separator + "." + 
                    directory.getName() + SimprocessConstants.CAE_TOOL_LAUNCH_LOG_DIR_SUFFIX));
                        
            if(!isRenamed)
            {              
               LoggerFactoryUtil.getDefaultTaskLogger().debug("Log directory rename failed.");
            }
        }       
    }
    
    /**
     * Create log file directory for ESP to publish logs related to Tool Launch.
     * A new directory named "stagingdirectory_LOGS" is created under the staging
     * directory and then hidden.
     * 
     * @param workingDir Staging location of translator task.
     * @return String Full path of log file directory or staging dir if directory creation fails,
     * or empty if the path is invalid.
     */
    public static String createLogFileDirectory(String workingDir)
    {
        String logFileDirPath = "";
        
        if(checkFilePathValidity(workingDir))
        {
            logFileDirPath = workingDir;
            File directory = new File(workingDir);
            
            if(directory.exists() && directory.isDirectory())
            {
                // The log directory is created inside the staging directory and named after it.
                // For example /stage/job1 gives /stage/job1/job1_LOGS.
                logFileDirPath = directory.getPath() + File.separator + directory.getName() + 
                                    SimprocessConstants.CAE_TOOL_LAUNCH_LOG_DIR_SUFFIX; 
                
                File logFileDir = new File(logFileDirPath);
                
                if(!logFileDir.exists())
                {
                    // mkdir creates only the last path element. If it fails, the staging directory
                    // is returned.
                    boolean isCreated = logFileDir.mkdir();
                    
                    if(!isCreated)
                    {
                        logFileDirPath = workingDir;
                    }
                    else
                    {
                        // Hiding runs only for a newly created directory. A _LOGS directory that
                        // already exists is returned as is, without being hidden. Hiding renames it
                        // outside Windows, so the path is looked up again as the load will.
                        hideLogFileDirectory(workingDir);
                        logFileDirPath = getLogDirectoryPath(workingDir, true);
                    }
                }            
            }
        }    
        
        return logFileDirPath;
    }
}
