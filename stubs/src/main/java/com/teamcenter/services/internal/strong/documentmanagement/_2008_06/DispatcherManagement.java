// Stand-in for the client library's structures of the dispatcher management service.
package com.teamcenter.services.internal.strong.documentmanagement._2008_06;

import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.client.model.strong.DispatcherServiceConfig;

public interface DispatcherManagement
{
    /** Which configurations to find: empty type names match any; serviceAvailable 1 asks for available ones only. */
    class ConfigInput
    {
        public String sourceDatasetTypeName;
        public String derivedDatasetTypeName;
        public int serviceAvailable;
    }

    class ConfigOutputData
    {
        public DispatcherServiceConfig[] svcConfig;
    }

    /** One output entry per input. */
    class ConfigOutput
    {
        public ConfigOutputData[] configOutputData;
        public ServiceData serviceData;
    }
}
