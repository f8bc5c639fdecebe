// Stand-in for the host's dataset helper: named-reference work on the in-memory server.
package com.teamcenter.ets.util;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.Server;
import com.teamcenter.soa.client.model.strong.Dataset;
import com.teamcenter.soa.client.model.strong.ImanFile;
import com.teamcenter.tstk.util.log.ITaskLogger;

import java.util.ArrayList;
import java.util.List;

public class DataSetHelper
{
    protected ITaskLogger m_zTaskLogger;

    public DataSetHelper(ITaskLogger logger)
    {
        m_zTaskLogger = logger;
    }

    /** The dataset's files held under the named reference. */
    public ImanFile[] getNRFiles(Dataset dataset, String namedReference) throws Exception
    {
        String[] names = dataset.get_ref_names();
        List<String> files = dataset.getPropertyObject("ref_list").getValues();
        List<ImanFile> found = new ArrayList<ImanFile>();
        for (int i = 0; i < names.length && i < files.size(); i++)
        {
            ModelObject file = Server.get(files.get(i));
            if (names[i].equals(namedReference) && file instanceof ImanFile)
                found.add((ImanFile) file);
        }
        return found.toArray(new ImanFile[0]);
    }
}
