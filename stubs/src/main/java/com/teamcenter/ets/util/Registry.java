// Stand-in for the host's registry: the resource bundle of the given name on the class path.
package com.teamcenter.ets.util;

import java.util.ResourceBundle;

public class Registry
{
    private final ResourceBundle bundle;

    private Registry(ResourceBundle bundle)
    {
        this.bundle = bundle;
    }

    public static Registry getRegistry(String name)
    {
        return new Registry(ResourceBundle.getBundle(name));
    }

    public String getString(String key)
    {
        return bundle.getString(key);
    }
}
