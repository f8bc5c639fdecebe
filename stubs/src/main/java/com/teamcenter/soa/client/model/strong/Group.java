// Stand-in for the client library's strong class Group.
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.exceptions.NotLoadedException;

public class Group extends POM_application_object
{
    public String get_name() throws NotLoadedException
    {
        return getPropertyObject("name").getStringValue();
    }
}
