// Stand-in for the client library's create structures of the data management service.
package com.teamcenter.services.strong.core._2008_06;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.ServiceData;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

public interface DataManagement
{
    class CreateIn
    {
        public String clientId;
        public CreateInput data = new CreateInput();
    }

    /** The business object type to create and its property values by kind. */
    class CreateInput
    {
        public String boName;
        public Map<String, String> stringProps = new HashMap<String, String>();
        public Map<String, Boolean> boolProps = new HashMap<String, Boolean>();
        public Map<String, Calendar> dateProps = new HashMap<String, Calendar>();
        public Map<String, ModelObject> tagProps = new HashMap<String, ModelObject>();
        public Map<String, ModelObject[]> tagArrayProps = new HashMap<String, ModelObject[]>();
    }

    class CreateOut
    {
        public String clientId;
        public ModelObject[] objects;
    }

    class CreateResponse
    {
        public CreateOut[] output;
        public ServiceData serviceData;
    }
}
