// Stand-in for the publish library's reflection utility: makes an object of a class given by name.
package com.teamcenter.contmgmtpublish.util;

import com.teamcenter.contmgmtpublish.util.classfinder.ClassFinderImpl;

public class TcReflectionUtility
{
    /** Finds the class through the finder and creates it with its no-argument constructor. */
    public static Object buildInstance(String className, boolean initialize, ClassLoader loader, ClassFinderImpl finder)
            throws Exception
    {
        return finder.findClass(className, initialize, loader).getDeclaredConstructor().newInstance();
    }
}
