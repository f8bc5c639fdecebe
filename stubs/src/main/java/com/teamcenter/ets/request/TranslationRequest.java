// Stand-in for the host's translation request helper: reads a dispatcher request and stages its files.
package com.teamcenter.ets.request;

import com.teamcenter.soa.client.model.ModelObject;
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

    /**
     * Stages the request's data file held under the key (dataFilesKeys and dataFiles are parallel)
     * in the folder; the staged file's path, or null when no data file has that key.
     */
    public static String getDataFile(ModelObject request, String key, String folder) throws Exception
    {
        String[] keys = request.getPropertyObject("dataFilesKeys").getStringArrayValue();
        ModelObject[] files = request.getPropertyObject("dataFiles").getModelObjectArrayValue();
        for (int i = 0; i < keys.length && i < files.length; i++)
        {
            if (keys[i].equals(key) && files[i] instanceof ImanFile)
            {
                File staged = getFileToStaging((ImanFile) files[i], folder);
                return staged == null ? null : staged.getPath();
            }
        }
        return null;
    }

    /** The request's translation arguments: argumentKeys and argumentData are parallel. */
    public static java.util.Map<String, String> getTranslationArgs(ModelObject request) throws Exception
    {
        String[] keys = request.getPropertyObject("argumentKeys").getStringArrayValue();
        String[] values = request.getPropertyObject("argumentData").getStringArrayValue();
        java.util.Map<String, String> args = new java.util.LinkedHashMap<String, String>();
        for (int i = 0; i < keys.length && i < values.length; i++)
            args.put(keys[i], values[i]);
        return args;
    }

    /** The value of the request's argument key, or null when it has none. */
    public static String getTranslationArgValue(ModelObject request, String key) throws Exception
    {
        return getTranslationArgs(request).get(key);
    }
}
