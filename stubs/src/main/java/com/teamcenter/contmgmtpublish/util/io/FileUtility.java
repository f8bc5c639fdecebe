// Stand-in for the publish library's file utility.
package com.teamcenter.contmgmtpublish.util.io;

public class FileUtility
{
    /** The file name without its last extension ("manual.zip" gives "manual"). */
    public static String getPrefix(String fileName)
    {
        int dot = fileName.lastIndexOf('.');
        return dot > 0 ? fileName.substring(0, dot) : fileName;
    }
}
