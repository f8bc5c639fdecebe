// Stand-in for the client library's strong class of server objects with dates and owners.
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.exceptions.NotLoadedException;

import java.util.Calendar;

public class POM_application_object extends ModelObject
{
    public Calendar get_creation_date() throws NotLoadedException
    {
        return getPropertyObject("creation_date").getCalendarValue();
    }

    public Calendar get_last_mod_date() throws NotLoadedException
    {
        return getPropertyObject("last_mod_date").getCalendarValue();
    }

    public User get_owning_user() throws NotLoadedException
    {
        return (User) getPropertyObject("owning_user").getModelObjectValue();
    }

    public Group get_owning_group() throws NotLoadedException
    {
        return (Group) getPropertyObject("owning_group").getModelObjectValue();
    }
}
