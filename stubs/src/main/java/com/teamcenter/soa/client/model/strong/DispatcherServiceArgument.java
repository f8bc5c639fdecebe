// Stand-in for the client library's strong class of a dispatcher service argument.
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.ModelObject;

public class DispatcherServiceArgument extends ModelObject
{
    public String get_argument_name() throws com.teamcenter.soa.exceptions.NotLoadedException
    {
        return getPropertyObject("argument_name").getStringValue();
    }

    public String get_key() throws com.teamcenter.soa.exceptions.NotLoadedException
    {
        return getPropertyObject("key").getStringValue();
    }

    public String get_default_value() throws com.teamcenter.soa.exceptions.NotLoadedException
    {
        return getPropertyObject("default_value").getStringValue();
    }
}
