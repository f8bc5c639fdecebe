// Stand-in for the client library's Dataset: named references are the parallel lists ref_names and ref_list.
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.exceptions.NotLoadedException;

public class Dataset extends WorkspaceObject
{
    /**
     * In this stub no getter here ever throws NotLoadedException, since getPropertyObject reads
     * any name without a load check, unlike the client library, which throws it for a property not
     * yet loaded.
     */
    public String[] get_ref_names() throws NotLoadedException
    {
        return getPropertyObject("ref_names").getStringArrayValue();
    }

    public ModelObject[] get_ref_list() throws NotLoadedException
    {
        return getPropertyObject("ref_list").getModelObjectArrayValue();
    }

    public DatasetType get_dataset_type() throws NotLoadedException
    {
        return (DatasetType) getPropertyObject("dataset_type").getModelObjectValue();
    }

    public int get_revision_number() throws NotLoadedException
    {
        return getPropertyObject("revision_number").getIntValue();
    }

    public ModelObject get_item_revision() throws NotLoadedException
    {
        return getPropertyObject("item_revision").getModelObjectValue();
    }

    public boolean get_system_managed() throws NotLoadedException
    {
        return getPropertyObject("system_managed").getBoolValue();
    }
}
