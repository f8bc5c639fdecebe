// Stand-in for the host's task logger interface.
package com.teamcenter.tstk.util.log;

import org.apache.log4j.Logger;

public interface ITaskLogger
{
    void trace(String message);

    void debug(String message);

    void info(String message);

    void warn(String message);

    void error(String message);

    void error(String message, Throwable throwable);

    boolean isDebugEnabled();

    boolean isTraceEnabled();

    Logger getLogger();

    /** A trace message with its detail level. */
    void trace(String message, int level);
}
