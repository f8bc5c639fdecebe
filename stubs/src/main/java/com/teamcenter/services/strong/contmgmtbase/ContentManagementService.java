// Stand-in for the client library's content management service, acting on the in-memory server.
package com.teamcenter.services.strong.contmgmtbase;

import com.teamcenter.services.strong.contmgmtbase._2011_06.ContentManagement.SavePublishInput;
import com.teamcenter.services.strong.contmgmtbase._2011_06.ContentManagement.SavePublishNamedRefUploadInfo;
import com.teamcenter.services.strong.contmgmtbase._2011_06.ContentManagement.SavePublishOutputResponse;
import com.teamcenter.soa.client.Connection;
import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.Server;
import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.client.model.strong.ImanFile;

public class ContentManagementService
{
    /** The relation the saved output is attached to the document revision with. */
    private static final String OUTPUT_RELATION = "TC_Attaches";

    /**
     * Ignores the connection; the real service calls the server through it.
     */
    public static ContentManagementService getService(Connection connection)
    {
        return new ContentManagementService();
    }

    /**
     * A server-side operation; here its plainest behaviour on the store: for each uploaded file a
     * dataset of the given type named after the file, holding the file (found by its write ticket)
     * under the named reference and attached to the document revision. The datasets are the
     * response's plain objects.
     */
    public SavePublishOutputResponse savePublishOutput(SavePublishInput[] inputs)
    {
        SavePublishOutputResponse response = new SavePublishOutputResponse();
        response.serviceData = new ServiceData();
        for (SavePublishInput input : inputs)
        {
            ModelObject revision = input.composedOrReviewerDocRev;
            if (!Server.holds(revision))
            {
                response.serviceData.addPartialError(revision, 1, "The document revision " + input.clientId + " is not on the server.");
                continue;
            }
            for (SavePublishNamedRefUploadInfo info : input.uploadInfos)
            {
                ModelObject file = Server.get(info.fileWriteTicket);
                if (!(file instanceof ImanFile))
                {
                    response.serviceData.addPartialError(revision, 2, "No uploaded file for " + info.fileName + ".");
                    continue;
                }
                ModelObject dataset = Server.create(info.datasetTypeName, "Dataset");
                dataset.setValues("object_name", info.fileName);
                dataset.setValues("ref_names", info.refName);
                dataset.setReferences("ref_list", file);
                Server.relate(revision, dataset, OUTPUT_RELATION);
                response.serviceData.addPlainObject(dataset);
            }
        }
        return response;
    }
}
