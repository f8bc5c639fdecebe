// Stand-in for the host's logger factory: the default task logger is a TaskLogger.
package com.teamcenter.tstk.util.log;

public class LoggerFactoryUtil
{
    private static final ITaskLogger DEFAULT_LOGGER = new TaskLogger("default");

    public static ITaskLogger getDefaultTaskLogger()
    {
        return DEFAULT_LOGGER;
    }
}
