// Stand-in for the client library's strong class of a workflow task.
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.exceptions.NotLoadedException;

public class EPMTask extends WorkspaceObject
{
    public String get_task_state() throws NotLoadedException
    {
        return getPropertyObject("task_state").getStringValue();
    }

    public int get_state() throws NotLoadedException
    {
        return getPropertyObject("state").getIntValue();
    }
}
