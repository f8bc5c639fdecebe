// Stand-in for the client library's strong class of an IRDC derived dataset naming rule.
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.exceptions.NotLoadedException;

public class IRDCDerNaming extends ModelObject
{
    public DatasetType get_der_ds_name() throws NotLoadedException
    {
        return (DatasetType) getPropertyObject("der_ds_name").getModelObjectValue();
    }

    public String get_text_for_name() throws NotLoadedException
    {
        return getPropertyObject("text_for_name").getStringValue();
    }

    public String get_attr_for_name() throws NotLoadedException
    {
        return getPropertyObject("attr_for_name").getStringValue();
    }

    public int get_starting_char() throws NotLoadedException
    {
        return getPropertyObject("starting_char").getIntValue();
    }

    public int get_num_chars() throws NotLoadedException
    {
        return getPropertyObject("num_chars").getIntValue();
    }
}
