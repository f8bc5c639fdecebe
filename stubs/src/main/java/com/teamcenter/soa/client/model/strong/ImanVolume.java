// Stand-in for the client library's strong class of a file volume.
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.exceptions.NotLoadedException;

public class ImanVolume extends POM_application_object
{
    public String get_volume_name() throws NotLoadedException
    {
        return getPropertyObject("volume_name").getStringValue();
    }
}
