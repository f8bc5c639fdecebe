// Stand-in for the host's base TaskPrep: the fields the host sets before it calls prepareTask().
package com.teamcenter.ets.extract;

import com.teamcenter.ets.util.DataSetHelper;
import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.translationservice.task.TranslationTask;
import com.teamcenter.tstk.util.log.ITaskLogger;

public abstract class DefaultTaskPrep
{
    /** The dispatcher request. */
    public ModelObject request;
    /** The staging folder the task is prepared in. */
    public String stagingLoc;
    public ITaskLogger m_zTaskLogger;
    public DataSetHelper dsHlpr;

    public abstract TranslationTask prepareTask() throws Exception;

    /** A task naming the task file in the staging folder; the parts pass no other values. */
    protected TranslationTask prepTransTask(String inputDir, String outputDir, String[] inputFiles, String taskFile,
            boolean inputIsDir, boolean multipleOutputs, String[] options, int refId, String resultFile)
    {
        TranslationTask task = new TranslationTask();
        task.setTaskFile(taskFile);
        return task;
    }

    protected TranslationTask addRefIdToTask(TranslationTask task, int refId)
    {
        task.getRefIds().add(refId);
        return task;
    }

    /** Each of the bad characters in the name replaced with '_'; null for a null name. */
    protected String getSanitizedFilename(String badChars, String name)
    {
        if (name == null)
            return null;
        for (char bad : badChars.toCharArray())
            name = name.replace(bad, '_');
        return name;
    }

    /** Whether existing derived data is translated again; the host leaves it false. */
    public static boolean updateExistingVisData;
}
