// Stand-in for the host's translation task: what a TaskPrep hands back, naming its task file.
package com.teamcenter.translationservice.task;

import java.util.ArrayList;
import java.util.List;

public class TranslationTask
{
    private String taskFile;
    private final List<Integer> refIds = new ArrayList<Integer>();

    public String getTaskFile()
    {
        return taskFile;
    }

    public void setTaskFile(String taskFile)
    {
        this.taskFile = taskFile;
    }

    public List<Integer> getRefIds()
    {
        return refIds;
    }

    @Override
    public String toString()
    {
        return taskFile == null ? "empty task" : "task file " + taskFile + ", reference ids " + refIds;
    }
}
