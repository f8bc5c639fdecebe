// Stand-in for the client library's strong class User.
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.exceptions.NotLoadedException;

public class User extends POM_application_object
{
    public String get_user_id() throws NotLoadedException
    {
        return getPropertyObject("user_id").getStringValue();
    }

    public Folder get_newstuff_folder() throws NotLoadedException
    {
        return (Folder) getPropertyObject("newstuff_folder").getModelObjectValue();
    }
}
