/*
 * Static facade for the service-call log. Every method passes one shared logger, the tag
 * "OTP-WEB", its lower-case level name, and the caller's message and throwable to the inherited
 * println. Each level has two overloads, one for any Object and one for LogStoreMessage, so the
 * declared type of the argument decides which println variant is called. No constructor is
 * declared, so only the implicit one exists, and the class keeps no state beyond the logger.
 */
package cn.com.telnovex.frame.log.system.soa;

import cn.com.telnovex.frame.log.system.BaseLogPrint;
import cn.com.telnovex.frame.service.log.LogStoreMessage;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 
 * 类功能说明：日志记录工具类,用来打印SOALog文件
 */
public class SOALogPrint extends BaseLogPrint {
    /**
     * Built once, when the class loads, under this class's name and shared by every call. The
     * transient modifier does nothing on a static field.
     */
    private static transient Log _log = LogFactory
            .getLog(SOALogPrint.class);

    public static void debug(Object message, Throwable t) {
        println(_log, "OTP-WEB", "debug",
                message, t);
    }

    /**
     * Chosen only when the argument's compile-time type is LogStoreMessage. A plain LogMessage or
     * Object goes to the Object overload.
     */
    public static void debug(LogStoreMessage logMessage, Throwable t) {
        println(_log, "OTP-WEB", "debug",
                logMessage, t);
    }

    public static void info(Object message, Throwable t) {
        println(_log, "OTP-WEB", "info",
                message, t);
    }

    public static void info(LogStoreMessage logMessage, Throwable t) {
        println(_log, "OTP-WEB", "info",
                logMessage, t);
    }

    public static void warn(Object message, Throwable t) {
        println(_log, "OTP-WEB", "warn",
                message, t);
    }

    public static void warn(LogStoreMessage logMessage, Throwable t) {
        println(_log, "OTP-WEB", "warn",
                logMessage, t);
    }

    public static void error(Object message, Throwable t) {
        println(_log, "OTP-WEB", "error",
                message, t);
    }

    public static void error(LogStoreMessage logMessage, Throwable t) {
        println(_log, "OTP-WEB", "error",
                logMessage, t);
    }

    public static void fatal(Object message, Throwable t) {
        println(_log, "OTP-WEB", "fatal",
                message, t);
    }

    public static void fatal(LogStoreMessage logMessage, Throwable t) {
        println(_log, "OTP-WEB", "fatal",
                logMessage, t);
    }

    public static void trace(Object message, Throwable t) {
        println(_log, "OTP-WEB", "trace",
                message, t);
    }

    public static void trace(LogStoreMessage logMessage, Throwable t) {
        println(_log, "OTP-WEB", "trace",
                logMessage, t);
    }
}
