// Stand-in for the client library's server connection: the handle services are asked for; the server is the in-memory one.
package com.teamcenter.soa.client;

public class Connection
{

    public com.teamcenter.soa.client.model.ModelManager getModelManager()
    {
        return new com.teamcenter.soa.client.model.ModelManager();
    }
}
