// Stand-in for the publish library's class finder: loads a class by name through a class loader.
package com.teamcenter.contmgmtpublish.util.classfinder;

public class ClassFinderImpl
{
    private static final ClassFinderImpl INSTANCE = new ClassFinderImpl();

    public static ClassFinderImpl getInstance()
    {
        return INSTANCE;
    }

    public Class<?> findClass(String className, boolean initialize, ClassLoader loader) throws ClassNotFoundException
    {
        return Class.forName(className, initialize, loader);
    }
}
