// Stand-in for the host's start-up settings: the host's properties are the JVM's system properties here.
package com.teamcenter.ets;

import java.util.Properties;

public class ETSInit
{
    /** The host's settings, given as system properties (for example -DService.StoreJTFilesInSourceVol=false). */
    public static Properties getETSProperties()
    {
        return System.getProperties();
    }
}
