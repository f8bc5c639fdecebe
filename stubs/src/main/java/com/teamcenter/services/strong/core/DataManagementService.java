// Stand-in for the client library's data management service, acting on the in-memory server.
package com.teamcenter.services.strong.core;

import com.teamcenter.services.strong.core._2007_01.DataManagement.VecStruct;
import com.teamcenter.services.strong.core._2008_06.DataManagement.CreateIn;
import com.teamcenter.services.strong.core._2008_06.DataManagement.CreateOut;
import com.teamcenter.services.strong.core._2008_06.DataManagement.CreateResponse;
import com.teamcenter.soa.client.Connection;
import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.Server;
import com.teamcenter.soa.client.model.ServiceData;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Map;

public class DataManagementService
{
    public static DataManagementService getService(Connection connection)
    {
        return new DataManagementService();
    }

    /** Creates an object of each input's type (its class is the type name) with the given property values. */
    public CreateResponse createObjects(CreateIn[] inputs)
    {
        CreateResponse response = new CreateResponse();
        response.serviceData = new ServiceData();
        response.output = new CreateOut[inputs.length];
        for (int i = 0; i < inputs.length; i++)
        {
            ModelObject object = Server.create(inputs[i].data.boName, null);
            for (Map.Entry<String, String> entry : inputs[i].data.stringProps.entrySet())
                object.setValues(entry.getKey(), entry.getValue());
            for (Map.Entry<String, Boolean> entry : inputs[i].data.boolProps.entrySet())
                object.setValues(entry.getKey(), String.valueOf(entry.getValue()));
            for (Map.Entry<String, Calendar> entry : inputs[i].data.dateProps.entrySet())
                object.setDate(entry.getKey(), entry.getValue());
            for (Map.Entry<String, ModelObject> entry : inputs[i].data.tagProps.entrySet())
                object.setReferences(entry.getKey(), entry.getValue());
            for (Map.Entry<String, ModelObject[]> entry : inputs[i].data.tagArrayProps.entrySet())
                object.setReferences(entry.getKey(), entry.getValue());
            response.output[i] = new CreateOut();
            response.output[i].clientId = inputs[i].clientId;
            response.output[i].objects = new ModelObject[] { object };
        }
        return response;
    }

    /** Sets the string values of the named properties on each object. */
    public ServiceData setProperties(ModelObject[] objects, Map<String, VecStruct> values)
    {
        ServiceData serviceData = new ServiceData();
        for (ModelObject object : objects)
        {
            if (object == null || Server.get(object.getUid()) == null)
            {
                serviceData.addPartialError(object, 1, "The object to update is not on the server.");
                continue;
            }
            for (Map.Entry<String, VecStruct> entry : values.entrySet())
                object.setValues(entry.getKey(), Arrays.asList(entry.getValue().stringVec));
            object.setDate("last_mod_date", Calendar.getInstance());
            serviceData.addUpdatedObject(object);
        }
        return serviceData;
    }

    /**
     * The items whose stored values match all the attributes of an input, each with its latest
     * nRev revisions (its revision_list); an input no item matches gives a partial error.
     */
    public com.teamcenter.services.strong.core._2009_10.DataManagement.GetItemFromAttributeResponse getItemFromAttribute(
            com.teamcenter.services.strong.core._2009_10.DataManagement.GetItemFromAttributeInfo[] infos, int nRev,
            com.teamcenter.services.strong.core._2007_01.DataManagement.GetItemFromIdPref pref)
    {
        com.teamcenter.services.strong.core._2009_10.DataManagement.GetItemFromAttributeResponse response =
                new com.teamcenter.services.strong.core._2009_10.DataManagement.GetItemFromAttributeResponse();
        response.serviceData = new ServiceData();
        java.util.List<com.teamcenter.services.strong.core._2009_10.DataManagement.GetItemFromAttributeItemOutput> outputs =
                new java.util.ArrayList<com.teamcenter.services.strong.core._2009_10.DataManagement.GetItemFromAttributeItemOutput>();
        for (com.teamcenter.services.strong.core._2009_10.DataManagement.GetItemFromAttributeInfo info : infos)
        {
            int found = outputs.size();
            for (ModelObject object : Server.getObjects())
            {
                boolean matches = object instanceof com.teamcenter.soa.client.model.strong.Item;
                for (Map.Entry<String, String> attribute : info.itemAttributes.entrySet())
                    matches = matches && attribute.getValue().equals(object.getStoredValue(attribute.getKey()));
                if (!matches)
                    continue;
                com.teamcenter.services.strong.core._2009_10.DataManagement.GetItemFromAttributeItemOutput output =
                        new com.teamcenter.services.strong.core._2009_10.DataManagement.GetItemFromAttributeItemOutput();
                output.item = (com.teamcenter.soa.client.model.strong.Item) object;
                ModelObject[] revisions = getPropertyOrNone(object, "revision_list");
                int first = nRev > 0 ? Math.max(0, revisions.length - nRev) : 0;
                output.itemRevOutput = new com.teamcenter.services.strong.core._2009_10.DataManagement.ItemRevOutput[revisions.length - first];
                for (int i = first; i < revisions.length; i++)
                {
                    output.itemRevOutput[i - first] = new com.teamcenter.services.strong.core._2009_10.DataManagement.ItemRevOutput();
                    output.itemRevOutput[i - first].itemRevision = (com.teamcenter.soa.client.model.strong.ItemRevision) revisions[i];
                }
                outputs.add(output);
            }
            if (outputs.size() == found)
                response.serviceData.addPartialError(null, 1, "No item has the attributes " + info.itemAttributes + ".");
        }
        response.output = outputs.toArray(new com.teamcenter.services.strong.core._2009_10.DataManagement.GetItemFromAttributeItemOutput[0]);
        return response;
    }

    private static ModelObject[] getPropertyOrNone(ModelObject object, String name)
    {
        try
        {
            return object.getPropertyObject(name).getModelObjectArrayValue();
        }
        catch (com.teamcenter.soa.exceptions.NotLoadedException e)
        {
            return new ModelObject[0];
        }
    }

    /** Every property of the in-memory server is loaded: the objects are handed back; one not on the server is a partial error. */
    public ServiceData getProperties(ModelObject[] objects, String[] propertyNames)
    {
        ServiceData serviceData = new ServiceData();
        for (ModelObject object : objects)
        {
            if (object == null || Server.get(object.getUid()) == null)
                serviceData.addPartialError(object, 1, "The object is not on the server.");
            else
                serviceData.addPlainObject(object);
        }
        return serviceData;
    }
}
