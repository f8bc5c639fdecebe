// Stand-in for the publish library's zip utility: unpacks zip files into a folder.
package com.teamcenter.contmgmtpublish.util;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class TcZipUtility
{
    /** Unpacks every entry of the zip into the folder, keeping the entries' folders; the unpacked files. */
    public static List<File> unzipDirectory(File dir, File zip) throws IOException
    {
        List<File> files = new ArrayList<File>();
        try (ZipFile zipFile = new ZipFile(zip))
        {
            Enumeration<? extends ZipEntry> entries = zipFile.entries();
            while (entries.hasMoreElements())
            {
                ZipEntry entry = entries.nextElement();
                File target = new File(dir, entry.getName());
                if (entry.isDirectory())
                {
                    target.mkdirs();
                    continue;
                }
                target.getParentFile().mkdirs();
                Files.copy(zipFile.getInputStream(entry), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
                files.add(target);
            }
        }
        return files;
    }

    /** Unpacks the zip into the folder, and each zip it holds in turn in place of that zip. */
    public static void unzipFilecontainZip(File dir, File zip) throws IOException
    {
        for (File file : unzipDirectory(dir, zip))
        {
            if (file.getName().toLowerCase().endsWith(".zip"))
            {
                unzipFilecontainZip(file.getParentFile(), file);
                file.delete();
            }
        }
    }
}
