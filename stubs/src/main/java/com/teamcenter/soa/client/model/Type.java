// Stand-in for the client library's type descriptor: the type name and the class it belongs to.
package com.teamcenter.soa.client.model;

public class Type
{
    private final String name;
    private final String className;

    public Type(String name, String className)
    {
        this.name = name;
        this.className = className;
    }

    public String getName()
    {
        return name;
    }

    public String getClassName()
    {
        return className;
    }
}
