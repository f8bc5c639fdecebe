// Stand-in for the client library's strong class of named workspace objects.
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.exceptions.NotLoadedException;

public class WorkspaceObject extends POM_application_object
{
    public String get_object_name() throws NotLoadedException
    {
        return getPropertyObject("object_name").getStringValue();
    }

    public String get_object_string() throws NotLoadedException
    {
        return getPropertyObject("object_string").getStringValue();
    }

    /** The object's type name. */
    public String get_object_type() throws NotLoadedException
    {
        return getTypeObject().getName();
    }

    public ReleaseStatus[] get_release_status_list() throws NotLoadedException
    {
        com.teamcenter.soa.client.model.ModelObject[] objects = getPropertyObject("release_status_list").getModelObjectArrayValue();
        return java.util.Arrays.copyOf(objects, objects.length, ReleaseStatus[].class);
    }
}
