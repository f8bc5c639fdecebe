// Stand-in for the client library's model object: uid, type and properties of one object of the in-memory server.
package com.teamcenter.soa.client.model;

import com.teamcenter.soa.exceptions.NotLoadedException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ModelObject
{
    private String uid;
    private String typeName;
    private String className;
    final Map<String, Property> properties = new LinkedHashMap<String, Property>();

    void init(String uid, String typeName, String className)
    {
        this.uid = uid;
        this.typeName = typeName;
        this.className = className;
    }

    public String getUid()
    {
        return uid;
    }

    public Type getTypeObject()
    {
        return new Type(typeName, className);
    }

    /**
     * A stored property; a name that is not stored is read as a relation type and lists the
     * secondary objects related to this one by it (none when there are no such relations).
     */
    public Property getPropertyObject(String name) throws NotLoadedException
    {
        // Never throws NotLoadedException, unlike the client library, which throws it for a
        // property not loaded on the client.
        Property property = properties.get(name);
        if (property != null)
            return property;
        List<String> uids = new ArrayList<String>();
        for (ModelObject relation : Server.findRelations(this, null, name))
            uids.add(relation.properties.get("secondary_object").getStringValue());
        return new Property(name, true, uids);
    }

    /** The first stored value of a property, or null when it is not stored; for the stand-ins' own use. */
    public String getStoredValue(String name)
    {
        Property property = properties.get(name);
        return property == null || property.getValues().isEmpty() ? null : property.getValues().get(0);
    }

    public String[] getPropertyNames()
    {
        return properties.keySet().toArray(new String[0]);
    }

    public void setValues(String name, String... values)
    {
        setValues(name, Arrays.asList(values));
    }

    public void setValues(String name, List<String> values)
    {
        properties.put(name, new Property(name, false, values));
    }

    public void setDate(String name, Calendar value)
    {
        setValues(name, value == null ? Collections.<String>emptyList() : Collections.singletonList(Property.format(value.getTime())));
    }

    public void setReferences(String name, ModelObject... objects)
    {
        List<String> uids = new ArrayList<String>();
        for (ModelObject object : objects)
            if (object != null)
                uids.add(object.getUid());
        properties.put(name, new Property(name, true, uids));
    }

    @Override
    public String toString()
    {
        return typeName + " " + uid;
    }
}
