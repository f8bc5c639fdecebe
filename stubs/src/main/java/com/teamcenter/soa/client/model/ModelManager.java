// Stand-in for the client library's model manager: client-side objects are the in-memory server's objects.
package com.teamcenter.soa.client.model;

public class ModelManager
{
    /** Every type is known to the in-memory server: there is nothing to load. */
    public void getTypes(String[] typeNames)
    {
    }

    /** The server's object of that uid (null when there is none); the type name is not needed to find it. */
    public ModelObject constructObject(String typeName, String uid)
    {
        return Server.get(uid);
    }

    /** The server's object of that uid, or null when there is none. */
    public ModelObject getObject(String uid)
    {
        return Server.get(uid);
    }
}
