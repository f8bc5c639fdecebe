// Stand-in for the client library's session service: session state is held on the in-memory server's session object.
package com.teamcenter.services.strong.core;

import com.teamcenter.services.strong.core._2007_12.Session.StateNameValue;
import com.teamcenter.soa.client.Connection;
import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.Server;
import com.teamcenter.soa.client.model.ServiceData;

public class SessionService
{
    /**
     * Ignores the connection; the real service calls the server through it.
     */
    public static SessionService getService(Connection connection)
    {
        return new SessionService();
    }

    /** Sets each named state (such as bypassFlag) as a property of the session object; a state without a name is a partial error. */
    public ServiceData setUserSessionState(StateNameValue[] states)
    {
        ServiceData serviceData = new ServiceData();
        ModelObject session = Server.getSession();
        for (StateNameValue state : states)
        {
            if (state.name == null || state.name.isEmpty())
            {
                serviceData.addPartialError(session, 1, "A session state needs a name.");
                continue;
            }
            session.setValues(state.name, state.value);
        }
        serviceData.addUpdatedObject(session);
        return serviceData;
    }
}
