// Stand-in for the client library's dispatcher management service, answered by the in-memory server.
package com.teamcenter.services.internal.strong.documentmanagement;

import com.teamcenter.services.internal.strong.documentmanagement._2008_06.DispatcherManagement.ConfigInput;
import com.teamcenter.services.internal.strong.documentmanagement._2008_06.DispatcherManagement.ConfigOutput;
import com.teamcenter.services.internal.strong.documentmanagement._2008_06.DispatcherManagement.ConfigOutputData;
import com.teamcenter.soa.client.Connection;
import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.Server;
import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.client.model.strong.DatasetType;
import com.teamcenter.soa.client.model.strong.DispatcherServiceConfig;

import java.util.ArrayList;
import java.util.List;

public class DispatcherManagementService
{
    public static DispatcherManagementService getService(Connection connection)
    {
        // The connection is ignored, and each call makes a new service here, while the library's
        // getService gives a service that sends its requests over that connection.
        return new DispatcherManagementService();
    }

    /**
     * Server-side lookup, plainest form: the DispatcherServiceConfig objects of the store whose
     * source and derived dataset type names match the input (an empty name matches any) and, when
     * serviceAvailable is 1, whose service is available.
     */
    public ConfigOutput getConfigurations(ConfigInput[] inputs) throws Exception
    {
        ConfigOutput output = new ConfigOutput();
        output.serviceData = new ServiceData();
        output.configOutputData = new ConfigOutputData[inputs.length];
        for (int i = 0; i < inputs.length; i++)
        {
            List<DispatcherServiceConfig> found = new ArrayList<DispatcherServiceConfig>();
            for (ModelObject object : Server.getObjects())
            {
                if (!(object instanceof DispatcherServiceConfig))
                    continue;
                DispatcherServiceConfig config = (DispatcherServiceConfig) object;
                if (matches(inputs[i].sourceDatasetTypeName, config.get_src_dataset_type_name())
                        && matches(inputs[i].derivedDatasetTypeName, config.get_der_dataset_type_name())
                        && (inputs[i].serviceAvailable != 1 || config.get_dispatcher_svc_available()))
                    found.add(config);
            }
            output.configOutputData[i] = new ConfigOutputData();
            output.configOutputData[i].svcConfig = found.toArray(new DispatcherServiceConfig[0]);
        }
        return output;
    }

    private static boolean matches(String typeName, DatasetType type) throws Exception
    {
        return typeName == null || typeName.isEmpty() || (type != null && typeName.equals(type.get_datasettype_name()));
    }
}
