// Stand-in for the client library's attribute exchange service, acting on the in-memory server.
package com.teamcenter.services.strong.documentmanagement;

import com.teamcenter.soa.client.Connection;
import com.teamcenter.soa.client.model.Server;
import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.client.model.strong.ItemRevision;

import java.util.Calendar;

public class AttributeExchangeService
{
    /**
     * Ignores the connection, unlike the client library, whose service sends its calls through it.
     */
    public static AttributeExchangeService getService(Connection connection)
    {
        return new AttributeExchangeService();
    }

    /**
     * Server-side operation, plainest form: the attributes of each revision are exchanged with its
     * documents on the server, which here records the revision as modified (last_mod_date) and
     * lists it as updated; a revision that is not on the server is a partial error.
     */
    public ServiceData updateDocumentProperties(ItemRevision[] itemRevisions, boolean overwrite)
    {
        ServiceData serviceData = new ServiceData();
        for (ItemRevision itemRevision : itemRevisions)
        {
            if (!Server.holds(itemRevision))
            {
                serviceData.addPartialError(itemRevision, 1, "The item revision is not on the server.");
                continue;
            }
            itemRevision.setDate("last_mod_date", Calendar.getInstance());
            serviceData.addUpdatedObject(itemRevision);
        }
        return serviceData;
    }
}
