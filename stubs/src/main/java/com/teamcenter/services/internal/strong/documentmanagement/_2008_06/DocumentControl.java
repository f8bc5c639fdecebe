// Stand-in for the client library's structures of the document control service.
package com.teamcenter.services.internal.strong.documentmanagement._2008_06;

import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.client.model.strong.IRDC;

public interface DocumentControl
{
    /** The IRDC of each input item revision, in input order. */
    class IRDCResponse
    {
        public IRDC[] outIRDC;
        public ServiceData serviceData;
    }
}
