// Stand-in for the host's task logger: ITaskLogger over log4j 2.
package com.teamcenter.tstk.util.log;

import org.apache.log4j.Logger;
import org.apache.logging.log4j.LogManager;

public class TaskLogger implements ITaskLogger
{
    private final String name;
    private final org.apache.logging.log4j.Logger logger;

    public TaskLogger(String name)
    {
        this.name = name;
        this.logger = LogManager.getLogger(name);
    }

    public void trace(String message)
    {
        logger.trace(message);
    }

    public void debug(String message)
    {
        logger.debug(message);
    }

    public void info(String message)
    {
        logger.info(message);
    }

    public void warn(String message)
    {
        logger.warn(message);
    }

    public void error(String message)
    {
        logger.error(message);
    }

    public void error(String message, Throwable throwable)
    {
        logger.error(message, throwable);
    }

    public boolean isDebugEnabled()
    {
        return logger.isDebugEnabled();
    }

    public boolean isTraceEnabled()
    {
        return logger.isTraceEnabled();
    }

    public Logger getLogger()
    {
        return Logger.getLogger(name);
    }

    /** Every detail level is logged at trace. */
    public void trace(String message, int level)
    {
        logger.trace(message);
    }

    public void warn(String message, Throwable throwable)
    {
        logger.warn(message, throwable);
    }
}
