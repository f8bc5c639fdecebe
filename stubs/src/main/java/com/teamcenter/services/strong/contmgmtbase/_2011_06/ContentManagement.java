// Stand-in for the client library's structures of the content management service's savePublishOutput.
package com.teamcenter.services.strong.contmgmtbase._2011_06;

import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.client.model.strong.ItemRevision;

public interface ContentManagement
{
    class SavePublishInput
    {
        public String clientId;
        public ItemRevision composedOrReviewerDocRev;
        public SavePublishNamedRefUploadInfo[] uploadInfos;
    }

    /** An uploaded file (its write ticket) and the dataset type and named reference to keep it under. */
    class SavePublishNamedRefUploadInfo
    {
        public String fileName;
        public String refName;
        public String datasetTypeName;
        public String fileWriteTicket;
    }

    class SavePublishOutputResponse
    {
        public ServiceData serviceData;
    }
}
