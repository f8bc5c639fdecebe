// Stand-in for the host's SOA helper: static calls answered by the in-memory server.
package com.teamcenter.ets.soa;

import com.teamcenter.services.strong.core.DataManagementService;
import com.teamcenter.services.strong.core._2007_01.DataManagement.VecStruct;
import com.teamcenter.soa.client.Connection;
import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.Server;
import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.client.model.strong.User;

import java.util.Map;

public class SoaHelper
{
    private static final Connection CONNECTION = new Connection();

    public static Connection getSoaConnection()
    {
        return CONNECTION;
    }

    public static ModelObject getModelObject(String uid)
    {
        return Server.get(uid);
    }

    /** Every property of the in-memory server is current, so there is nothing to refresh. */
    public static void refresh(ModelObject object)
    {
    }

    /** Every property of the in-memory server is loaded: the object is handed back as it is. */
    public static ModelObject getProperties(ModelObject object, String... propertyNames)
    {
        return object;
    }

    /** The user the session's object names. */
    public static User getLoggedInUser()
    {
        return (User) Server.get(Server.getSession().getStoredValue("user"));
    }

    public static ServiceData setProperties(ModelObject[] objects, Map<String, VecStruct> values)
    {
        return DataManagementService.getService(CONNECTION).setProperties(objects, values);
    }

    /** The server's objects of those uids, in order; null for a uid the server has not. */
    public static ModelObject[] getModelObject(String[] uids)
    {
        ModelObject[] objects = new ModelObject[uids.length];
        for (int i = 0; i < uids.length; i++)
            objects[i] = Server.get(uids[i]);
        return objects;
    }

    /** Relates the secondary object to the primary one by the relation type. */
    public static ModelObject createRelation(ModelObject primary, String relationType, ModelObject secondary)
    {
        return Server.relate(primary, secondary, relationType);
    }
}
