package com.teamcenter.dc.util;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Log4j logger utilities
 * 
 * 
 */
public class LogUtil
{
    /**
     * This is a single shared logger for every caller, so all output lands under the LogUtil
     * category, not the caller's class.
     */
    private static Logger m_logger = LogManager.getLogger(LogUtil.class);

    /**
     * Initializes the logger.
     * 
     */
    public static void initialize()
    {
        // This only fetches the same named logger again. It does not change any configuration.
        m_logger = LogManager.getLogger(LogUtil.class);
    }

    /**
     * <p>
     * This method can be used to check if the debug log is enabled in log4j
     * </p>
     * 
     * @return boolean boolean value indicating if debug logger is enabled.
     * 
     */
    public static boolean isDebugEnabled()
    {
        return m_logger.isDebugEnabled();
    }

    /**
     * <p>
     * This method can be used to get log4j handler for customization
     * </p>
     * 
     * @return Object log4j instance
     * 
     */
    public static Object getLogger()
    {
        // The field is set at class load, so this guard only matters if something has set it to
        // null.
        if (null == m_logger)
        {
            initialize();
        }

        // The return type is Object so callers need not compile against log4j. They must cast it
        // to org.apache.logging.log4j.Logger to use it.
        return m_logger;
    }

    /**
     * <p>
     * This method is used to log Debug level information to log4j
     * </p>
     * 
     * @param  i_pMsg               Debug message to be printed in the Logging file.
     * 
     */
    public static void debug(String i_pMsg)
    {
        // Unlike getLogger, these methods do not check for null. They assume the static
        // initialiser has run.
        m_logger.debug(i_pMsg);
    }

    /**
     * <p>
     * This method is used to log Info level messages to log4j
     * </p>
     * 
     * @param  i_pMsg               Information message to be printed in the Logging file.
     * 
     */
    public static void info(String i_pMsg)
    {
        m_logger.info(i_pMsg);
    }

    /**
     * <p>
     * This method is used to log Info level messages and exceptions to log4j
     * </p>
     * 
     * @param i_pMsg - Information message to be printed in the Logging file.
     * @param e      - exception to be logged.
     * 
     */
    public static void info(String i_pMsg, Throwable e)
    {
        m_logger.info(i_pMsg, e);
    }

    /**
     * <p>
     * This method is used to log Warning messages to log4j
     * </p>
     * 
     * @param i_pMsg - Warning message to be printed in the Logging file.
     * 
     */
    public static void warn(String i_pMsg)
    {
        m_logger.warn(i_pMsg);
    }

    /**
     * <p>
     * This method is used to log Warning messages and exceptions to log4j
     * </p>
     * 
     * @param i_pMsg - Warning message to be printed in the Logging file.
     * @param e      - exception to be logged.
     * 
     */
    public static void warn(String i_pMsg, Throwable e)
    {
        m_logger.warn(i_pMsg, e);
    }

    /**
     * <p>
     * This method is used to log Error messages to log4j
     * </p>
     * 
     * @param i_pMsg - Error message to be printed in the Logging file.
     * 
     */
    public static void error(String i_pMsg)
    {
        m_logger.error(i_pMsg);
    }

    /**
     * <p>
     * This method is used to log Error messages and exceptions to log4j
     * </p>
     * 
     * @param i_pMsg - Error message to be printed in the Logging file.
     * @param e      - Exception to be logged.
     * 
     */
    public static void error(String i_pMsg, Throwable e)
    {
        // Passing the throwable as the second argument makes log4j print the stack trace, not just
        // the message.
        m_logger.error(i_pMsg, e);
    }

    /**
     * <p>
     * This method is used to log Fatal messages to log4j
     * </p>
     * 
     * @param i_pMsg - Fatal message to be printed in the Logging file.
     * 
     */
    public static void fatal(String i_pMsg)
    {
        m_logger.fatal(i_pMsg);
    }

    /**
     * <p>
     * This method is used to log Fatal messages and exceptions to log4j
     * </p>
     * 
     * @param i_pMsg - Fatal message to be printed in the Logging file.
     * @param e      - Exception to be logged.
     * 
     */
    public static void fatal(String i_pMsg, Throwable e)
    {
        m_logger.fatal(i_pMsg, e);
    }

}
