// Stand-in for the client library's document control service, answered by the in-memory server.
package com.teamcenter.services.internal.strong.documentmanagement;

import com.teamcenter.services.internal.strong.documentmanagement._2008_06.DocumentControl.IRDCResponse;
import com.teamcenter.soa.client.Connection;
import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.client.model.strong.IRDC;
import com.teamcenter.soa.client.model.strong.ItemRevision;

public class DocumentControlService
{
    /**
     * Ignores the connection; the real service calls the server through it.
     */
    public static DocumentControlService getService(Connection connection)
    {
        return new DocumentControlService();
    }

    /**
     * Server-side lookup, plainest form: the IRDC of a revision is the one its property "irdc"
     * names; a revision without one has a null entry and a partial error.
     */
    public IRDCResponse getIRDCs(ItemRevision[] itemRevisions) throws Exception
    {
        IRDCResponse response = new IRDCResponse();
        response.serviceData = new ServiceData();
        response.outIRDC = new IRDC[itemRevisions.length];
        for (int i = 0; i < itemRevisions.length; i++)
        {
            if (itemRevisions[i].getPropertyObject("irdc").getModelObjectValue() instanceof IRDC)
                response.outIRDC[i] = (IRDC) itemRevisions[i].getPropertyObject("irdc").getModelObjectValue();
            else
                response.serviceData.addPartialError(itemRevisions[i], 1, "No IRDC is configured for " + itemRevisions[i].getUid() + ".");
        }
        return response;
    }
}
