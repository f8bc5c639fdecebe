// Stand-in for the client library's property: one named property of a model object in the in-memory server.
package com.teamcenter.soa.client.model;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class Property
{
    /** How dates are written in the data file. */
    public static final String DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss";

    private final String name;
    private final boolean reference;
    private final List<String> values;

    /** A property of plain values, or of object references (uids) when reference is true. */
    public Property(String name, boolean reference, List<String> values)
    {
        this.name = name;
        this.reference = reference;
        this.values = new ArrayList<String>(values);
    }

    public String getName()
    {
        return name;
    }

    public boolean isReference()
    {
        return reference;
    }

    /** The raw values: strings, or uids for a reference property. */
    public List<String> getValues()
    {
        return values;
    }

    public String getStringValue()
    {
        return values.isEmpty() ? "" : values.get(0);
    }

    public String[] getStringArrayValue()
    {
        return values.toArray(new String[0]);
    }

    public int getIntValue()
    {
        return values.isEmpty() || values.get(0).isEmpty() ? 0 : Integer.parseInt(values.get(0).trim());
    }

    public boolean getBoolValue()
    {
        return !values.isEmpty() && (values.get(0).equalsIgnoreCase("true") || values.get(0).equals("1"));
    }

    public Calendar getCalendarValue()
    {
        if (values.isEmpty() || values.get(0).isEmpty())
            return null;
        try
        {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(new SimpleDateFormat(DATE_FORMAT).parse(values.get(0)));
            return calendar;
        }
        catch (ParseException e)
        {
            throw new IllegalStateException("Property " + name + " holds no date: " + values.get(0), e);
        }
    }

    public ModelObject getModelObjectValue()
    {
        return values.isEmpty() ? null : Server.get(values.get(0));
    }

    public ModelObject[] getModelObjectArrayValue()
    {
        List<ModelObject> objects = new ArrayList<ModelObject>();
        for (String uid : values)
        {
            ModelObject object = Server.get(uid);
            if (object != null)
                objects.add(object);
        }
        return objects.toArray(new ModelObject[0]);
    }

    public static String format(Date date)
    {
        return new SimpleDateFormat(DATE_FORMAT).format(date);
    }
}
