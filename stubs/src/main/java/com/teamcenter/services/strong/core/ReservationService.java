// Stand-in for the client library's reservation service: checkouts are the property checked_out ("Y") on the in-memory server.
package com.teamcenter.services.strong.core;

import com.teamcenter.soa.client.Connection;
import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.Server;
import com.teamcenter.soa.client.model.ServiceData;

public class ReservationService
{
    /**
     * Ignores the connection; the real service calls the server through it.
     */
    public static ReservationService getService(Connection connection)
    {
        return new ReservationService();
    }

    /** Cancels each object's checkout; one not on the server or not checked out is a partial error. */
    public ServiceData cancelCheckout(ModelObject[] objects)
    {
        ServiceData serviceData = new ServiceData();
        for (ModelObject object : objects)
        {
            if (!Server.holds(object))
                serviceData.addPartialError(object, 1, "The object to check in is not on the server.");
            else if (!"Y".equals(object.getStoredValue("checked_out")))
                serviceData.addPartialError(object, 2, object.getUid() + " is not checked out.");
            else
            {
                object.setValues("checked_out", "N");
                serviceData.addUpdatedObject(object);
            }
        }
        return serviceData;
    }
}
