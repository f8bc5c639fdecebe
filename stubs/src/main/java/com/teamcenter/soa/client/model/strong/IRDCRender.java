// Stand-in for the client library's strong class of an IRDC special render control entry.
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.exceptions.NotLoadedException;

public class IRDCRender extends ModelObject
{
    public DatasetType get_der_ds_name() throws NotLoadedException
    {
        return (DatasetType) getPropertyObject("der_ds_name").getModelObjectValue();
    }

    public DatasetType get_der_input_ds() throws NotLoadedException
    {
        return (DatasetType) getPropertyObject("der_input_ds").getModelObjectValue();
    }

    public String get_input_filenames() throws NotLoadedException
    {
        return getPropertyObject("input_filenames").getStringValue();
    }

    public String get_when_to_translate() throws NotLoadedException
    {
        return getPropertyObject("when_to_translate").getStringValue();
    }

    public boolean get_delete_after_translate() throws NotLoadedException
    {
        return getPropertyObject("delete_after_translate").getBoolValue();
    }

    public ImanType get_input_ds_relation() throws NotLoadedException
    {
        return (ImanType) getPropertyObject("input_ds_relation").getModelObjectValue();
    }

    public ImanType get_derived_from_ds_relation() throws NotLoadedException
    {
        return (ImanType) getPropertyObject("derived_from_ds_relation").getModelObjectValue();
    }
}
