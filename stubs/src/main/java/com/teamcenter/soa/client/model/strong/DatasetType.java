// Stand-in for the client library's strong class of a dataset type.
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.exceptions.NotLoadedException;

import java.util.Arrays;

public class DatasetType extends ModelObject
{
    public String get_datasettype_name() throws NotLoadedException
    {
        return getPropertyObject("datasettype_name").getStringValue();
    }

    public Tool[] get_list_of_tools() throws NotLoadedException
    {
        ModelObject[] objects = getPropertyObject("list_of_tools").getModelObjectArrayValue();
        return Arrays.copyOf(objects, objects.length, Tool[].class);
    }
}
