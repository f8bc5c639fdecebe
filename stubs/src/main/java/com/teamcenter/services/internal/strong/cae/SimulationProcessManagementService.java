// Stand-in for the server's simulation process service: a notification is an Fnd0Message on the in-memory server.
package com.teamcenter.services.internal.strong.cae;

import com.teamcenter.soa.client.Connection;
import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.Server;
import com.teamcenter.soa.client.model.ServiceData;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

public class SimulationProcessManagementService
{
    /**
     * Ignores the connection; the real service calls the server through it.
     */
    public static SimulationProcessManagementService getService(Connection connection)
    {
        return new SimulationProcessManagementService();
    }

    /**
     * Notifies the users (user ids) and groups (names) of the comma lists: message is
     * "process??log file"; one Fnd0Message names the process, holds the log's text and lists the
     * recipients. An unknown user or group, or no recipient at all, is a partial error.
     */
    public ServiceData notifyUser(String message, String userList, String groupList) throws Exception
    {
        ServiceData serviceData = new ServiceData();
        List<ModelObject> recipients = new ArrayList<ModelObject>();
        addRecipients(serviceData, recipients, userList, "User", "user_id");
        addRecipients(serviceData, recipients, groupList, "Group", "name");
        if (recipients.isEmpty())
        {
            serviceData.addPartialError(null, 1, "There is no one to notify.");
            return serviceData;
        }
        int separator = message.indexOf("??");
        File log = new File(separator < 0 ? "" : message.substring(separator + 2));
        ModelObject notification = Server.create("Fnd0Message", null);
        notification.setValues("object_name", separator < 0 ? message : message.substring(0, separator));
        notification.setValues("fnd0MessageBody", log.isFile() ? Files.readString(log.toPath()) : "");
        notification.setReferences("fnd0Recipients", recipients.toArray(new ModelObject[0]));
        serviceData.addPlainObject(notification);
        return serviceData;
    }

    private static void addRecipients(ServiceData serviceData, List<ModelObject> recipients, String list, String className, String idProperty)
    {
        if (list == null)
            return;
        for (String id : list.split(","))
        {
            ModelObject recipient = null;
            for (ModelObject object : Server.getObjects())
                if (className.equals(object.getTypeObject().getClassName()) && id.trim().equals(object.getStoredValue(idProperty)))
                    recipient = object;
            if (recipient == null)
                serviceData.addPartialError(null, 2, "No " + className + " is named " + id + ".");
            else
                recipients.add(recipient);
        }
    }
}
