// Stand-in for the client library's strong class of a dispatcher service configuration.
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.exceptions.NotLoadedException;

import java.util.Arrays;

public class DispatcherServiceConfig extends ModelObject
{
    public String get_name() throws NotLoadedException
    {
        return getPropertyObject("name").getStringValue();
    }

    public DatasetType get_src_dataset_type_name() throws NotLoadedException
    {
        return (DatasetType) getPropertyObject("src_dataset_type_name").getModelObjectValue();
    }

    public DatasetType get_der_dataset_type_name() throws NotLoadedException
    {
        return (DatasetType) getPropertyObject("der_dataset_type_name").getModelObjectValue();
    }

    public boolean get_dispatcher_svc_available() throws NotLoadedException
    {
        return getPropertyObject("dispatcher_svc_available").getBoolValue();
    }

    public String get_dispatcher_svc_name() throws NotLoadedException
    {
        return getPropertyObject("dispatcher_svc_name").getStringValue();
    }

    public int get_sort_order() throws NotLoadedException
    {
        return getPropertyObject("sort_order").getIntValue();
    }

    public String get_src_dataset_named_ref() throws NotLoadedException
    {
        return getPropertyObject("src_dataset_named_ref").getStringValue();
    }

    public String get_der_dataset_named_ref() throws NotLoadedException
    {
        return getPropertyObject("der_dataset_named_ref").getStringValue();
    }

    public ImanType get_der_from_dataset_relation() throws NotLoadedException
    {
        return (ImanType) getPropertyObject("der_from_dataset_relation").getModelObjectValue();
    }

    public ImanType get_item_revision_relation() throws NotLoadedException
    {
        return (ImanType) getPropertyObject("item_revision_relation").getModelObjectValue();
    }

    public DispatcherServiceArgument[] get_dispatcher_svc_arguments() throws NotLoadedException
    {
        ModelObject[] objects = getPropertyObject("dispatcher_svc_arguments").getModelObjectArrayValue();
        return Arrays.copyOf(objects, objects.length, DispatcherServiceArgument[].class);
    }
}
