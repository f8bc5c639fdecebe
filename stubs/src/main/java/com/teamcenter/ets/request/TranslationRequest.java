// Stand-in for the host's translation request helper: reads a dispatcher request and stages its files.
package com.teamcenter.ets.request;

import com.teamcenter.soa.client.model.Server;
import com.teamcenter.soa.client.model.strong.ImanFile;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class TranslationRequest
{
    /** Copies the file's volume content to the folder under its original name; null when there is no content. */
    public static File getFileToStaging(ImanFile file, String folder) throws Exception
    {
        File content = Server.getVolumeFile(file);
        if (!content.isFile())
            return null;
        File staged = new File(folder, file.get_original_file_name());
        Files.copy(content.toPath(), staged.toPath(), StandardCopyOption.REPLACE_EXISTING);
        return staged;
    }
}
