// Stand-in for the client library's data management service, acting on the in-memory server.
package com.teamcenter.services.strong.core;

import com.teamcenter.services.strong.core._2007_01.DataManagement.GetItemFromIdPref;
import com.teamcenter.services.strong.core._2007_01.DataManagement.VecStruct;
import com.teamcenter.services.strong.core._2007_09.DataManagement.ExpandGRMRelationsData2;
import com.teamcenter.services.strong.core._2007_09.DataManagement.ExpandGRMRelationsOutput2;
import com.teamcenter.services.strong.core._2007_09.DataManagement.ExpandGRMRelationsPref2;
import com.teamcenter.services.strong.core._2007_09.DataManagement.ExpandGRMRelationsResponse2;
import com.teamcenter.services.strong.core._2007_09.DataManagement.ExpandGRMRelationship;
import com.teamcenter.services.strong.core._2008_06.DataManagement.CreateIn;
import com.teamcenter.services.strong.core._2008_06.DataManagement.CreateOut;
import com.teamcenter.services.strong.core._2008_06.DataManagement.CreateResponse;
import com.teamcenter.services.strong.core._2009_10.DataManagement.GetItemFromAttributeInfo;
import com.teamcenter.services.strong.core._2009_10.DataManagement.GetItemFromAttributeItemOutput;
import com.teamcenter.services.strong.core._2009_10.DataManagement.GetItemFromAttributeResponse;
import com.teamcenter.services.strong.core._2009_10.DataManagement.ItemRevOutput;
import com.teamcenter.soa.client.Connection;
import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.Server;
import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.client.model.strong.ImanRelation;
import com.teamcenter.soa.client.model.strong.Item;
import com.teamcenter.soa.client.model.strong.ItemRevision;
import com.teamcenter.soa.exceptions.NotLoadedException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

public class DataManagementService
{
    public static DataManagementService getService(Connection connection)
    {
        // The connection is ignored here, unlike the library's getService, which gives a service
        // bound to that connection and sends every request over it.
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
            if (!Server.holds(object))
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
    public GetItemFromAttributeResponse getItemFromAttribute(GetItemFromAttributeInfo[] infos, int nRev, GetItemFromIdPref pref)
    {
        GetItemFromAttributeResponse response = new GetItemFromAttributeResponse();
        response.serviceData = new ServiceData();
        List<GetItemFromAttributeItemOutput> outputs = new ArrayList<GetItemFromAttributeItemOutput>();
        for (GetItemFromAttributeInfo info : infos)
        {
            int found = outputs.size();
            for (ModelObject object : Server.getObjects())
            {
                boolean matches = object instanceof Item;
                for (Map.Entry<String, String> attribute : info.itemAttributes.entrySet())
                    matches = matches && attribute.getValue().equals(object.getStoredValue(attribute.getKey()));
                if (!matches)
                    continue;
                GetItemFromAttributeItemOutput output = new GetItemFromAttributeItemOutput();
                output.item = (Item) object;
                ModelObject[] revisions = getPropertyOrNone(object, "revision_list");
                int first = nRev > 0 ? Math.max(0, revisions.length - nRev) : 0;
                output.itemRevOutput = new ItemRevOutput[revisions.length - first];
                for (int i = first; i < revisions.length; i++)
                {
                    output.itemRevOutput[i - first] = new ItemRevOutput();
                    output.itemRevOutput[i - first].itemRevision = (ItemRevision) revisions[i];
                }
                outputs.add(output);
            }
            if (outputs.size() == found)
                response.serviceData.addPartialError(null, 1, "No item has the attributes " + info.itemAttributes + ".");
        }
        response.output = outputs.toArray(new GetItemFromAttributeItemOutput[0]);
        return response;
    }

    private static ModelObject[] getPropertyOrNone(ModelObject object, String name)
    {
        try
        {
            return object.getPropertyObject(name).getModelObjectArrayValue();
        }
        catch (NotLoadedException e)
        {
            return new ModelObject[0];
        }
    }

    /** Every property of the in-memory server is loaded: the objects are handed back; one not on the server is a partial error. */
    public ServiceData getProperties(ModelObject[] objects, String[] propertyNames)
    {
        // propertyNames is never read here, while the library's getProperties asks the server for
        // just those properties and loads their values into the client's objects.
        ServiceData serviceData = new ServiceData();
        for (ModelObject object : objects)
        {
            if (!Server.holds(object))
                serviceData.addPartialError(object, 1, "The object is not on the server.");
            else
                serviceData.addPlainObject(object);
        }
        return serviceData;
    }

    /**
     * For each primary object and each filter, the relations of that type whose secondary object
     * is of one of the other-side types (any when none are given), with their secondary objects.
     */
    public ExpandGRMRelationsResponse2 expandGRMRelationsForPrimary(ModelObject[] primaries, ExpandGRMRelationsPref2 pref)
            throws Exception
    {
        ExpandGRMRelationsResponse2 response = new ExpandGRMRelationsResponse2();
        response.serviceData = new ServiceData();
        response.output = new ExpandGRMRelationsOutput2[primaries.length];
        for (int i = 0; i < primaries.length; i++)
        {
            response.output[i] = new ExpandGRMRelationsOutput2();
            response.output[i].inputObject = primaries[i];
            response.output[i].relationshipData = new ExpandGRMRelationsData2[pref.info.length];
            for (int j = 0; j < pref.info.length; j++)
            {
                List<ExpandGRMRelationship> found = new ArrayList<ExpandGRMRelationship>();
                for (ModelObject relation : Server.findRelations(primaries[i], null, pref.info[j].relationTypeName))
                {
                    ModelObject secondary = relation.getPropertyObject("secondary_object").getModelObjectValue();
                    String[] types = pref.info[j].otherSideObjectTypes;
                    if (secondary == null || (types != null && types.length > 0
                            && !Arrays.asList(types).contains(secondary.getTypeObject().getName())))
                        continue;
                    ExpandGRMRelationship other = new ExpandGRMRelationship();
                    other.otherSideObject = secondary;
                    if (pref.returnRelations)
                        other.relation = (ImanRelation) relation;
                    found.add(other);
                }
                response.output[i].relationshipData[j] = new ExpandGRMRelationsData2();
                response.output[i].relationshipData[j].relationName = pref.info[j].relationTypeName;
                response.output[i].relationshipData[j].relationshipObjects = found.toArray(new ExpandGRMRelationship[0]);
            }
        }
        return response;
    }
}
