// Stand-in for the client library's workflow service: actions change an EPMTask's state on the in-memory server.
package com.teamcenter.services.strong.workflow;

import com.teamcenter.services.strong.workflow._2014_06.Workflow.PerformActionInputInfo;
import com.teamcenter.soa.client.Connection;
import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.Server;
import com.teamcenter.soa.client.model.ServiceData;

public class WorkflowService
{
    /** The state number of a completed task. */
    public static final int COMPLETED_STATE = 8;

    /**
     * Ignores the connection, which the client library's service calls through.
     */
    public static WorkflowService getService(Connection connection)
    {
        return new WorkflowService();
    }

    public ServiceData performAction3(PerformActionInputInfo[] inputs)
    {
        ServiceData serviceData = new ServiceData();
        for (PerformActionInputInfo input : inputs)
        {
            act(serviceData, input.actionableObject, input.action);
        }
        return serviceData;
    }

    public ServiceData performAction(ModelObject task, String action, String comments, String password,
            String supportingValue, ModelObject[] supportingObjects)
    {
        ServiceData serviceData = new ServiceData();
        // Comments, password and supporting values are ignored; the client library sends them on.
        act(serviceData, task, action);
        return serviceData;
    }

    /**
     * The complete action completes the task, the fail action fails it; a task that is not on the
     * server, is already completed, or an unknown action gives a partial error.
     */
    private void act(ServiceData serviceData, ModelObject task, String action)
    {
        if (!Server.holds(task))
        {
            serviceData.addPartialError(task, 1, "The workflow task is not on the server.");
            return;
        }
        if (String.valueOf(COMPLETED_STATE).equals(task.getStoredValue("state")))
        {
            serviceData.addPartialError(task, 2, "The workflow task " + task.getUid() + " is already completed.");
            return;
        }
        if ("SOA_EPM_complete_action".equals(action))
        {
            task.setValues("state", String.valueOf(COMPLETED_STATE));
            task.setValues("task_state", "Completed");
        }
        else if ("SOA_EPM_fail_action".equals(action))
            task.setValues("task_state", "Failed");
        else
        {
            serviceData.addPartialError(task, 3, "Unknown workflow action " + action + ".");
            return;
        }
        serviceData.addUpdatedObject(task);
    }
}
