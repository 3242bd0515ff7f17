/*
 * Static facade that sends event logging through one shared Commons Logging logger. Every debug,
 * info, warn, error, fatal and trace method passes that logger, the tag "EVENT", its level name in
 * lower case, and the caller's message and throwable to the inherited println. The class keeps no
 * other state, and the methods need no instance and no call order.
 */
package cn.com.telnovex.frame.log.system.event;

import cn.com.telnovex.frame.log.system.BaseLogPrint;
import cn.com.telnovex.frame.service.log.LogMessage;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 
 * 类功能说明：日志记录工具类,用来打印EventLog文件
 */
public class EventLogPrint extends BaseLogPrint {
	/**
	 * Created once, when the class loads, and named after this class. The transient modifier has
	 * no effect on a static field.
	 */
	private static transient Log _log = LogFactory
			.getLog(EventLogPrint.class);
	public EventLogPrint() {
	
	}

	public static void debug(Object message, Throwable t) {
		println(_log, "EVENT", "debug", message, t);
	}

	/**
	 * A LogMessage-typed argument selects this overload at compile time. The same object held in
	 * an Object variable goes to the Object overload instead.
	 */
	public static void debug(LogMessage logMessage, Throwable t) {
		println(_log, "EVENT", "debug",  logMessage, t);
	}

	public static void info(Object message, Throwable t) {
		println(_log, "EVENT", "info",  message, t);
	}

	public static void info(LogMessage logMessage, Throwable t) {
		println(_log, "EVENT", "info",  logMessage, t);
	}

	public static void warn(Object message, Throwable t) {
		println(_log, "EVENT", "warn",  message, t);
	}

	public static void warn(LogMessage logMessage, Throwable t) {
		println(_log, "EVENT", "warn",  logMessage, t);
	}

	public static void error(Object message, Throwable t) {
		println(_log, "EVENT", "error",  message, t);
	}

	public static void error(LogMessage logMessage, Throwable t) {
		println(_log, "EVENT", "error",  logMessage, t);
	}

	public static void fatal(Object message, Throwable t) {
		println(_log, "EVENT", "fatal",  message, t);
	}

	public static void fatal(LogMessage logMessage, Throwable t) {
		println(_log, "EVENT", "fatal",  logMessage, t);
	}

	public static void trace(Object message, Throwable t) {
		println(_log, "EVENT", "trace", message, t);
	}

	public static void trace(LogMessage logMessage, Throwable t) {
		println(_log, "EVENT", "trace", logMessage, t);
	}
	
}
