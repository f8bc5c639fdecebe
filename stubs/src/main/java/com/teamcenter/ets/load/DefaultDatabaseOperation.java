// Stand-in for the host's base DatabaseOperation: the fields the host sets before it calls query() and load().
package com.teamcenter.ets.load;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.translationservice.task.TranslationDBMapInfo;
import com.teamcenter.tstk.util.log.ITaskLogger;

import java.util.ArrayList;
import java.util.List;

public abstract class DefaultDatabaseOperation
{
    /** The dispatcher request. */
    public ModelObject request;
    /** The folder the translator left its results in. */
    public String m_scResultDir;
    public ITaskLogger m_zTaskLogger;
    public boolean updateExistingVisData;
    public boolean softFailureHandlingEnabled;
    public boolean softFailureEncountered;
    /** Result files that were not there to load. */
    public List<String> noResultFileList = new ArrayList<String>();

    public void query() throws Exception
    {
    }

    public boolean validate() throws Exception
    {
        return true;
    }

    public void load() throws Exception
    {
        load(null, null);
    }

    protected abstract void load(TranslationDBMapInfo mapInfo, List<String> files) throws Exception;
}
