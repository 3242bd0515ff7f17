/*
 * Static facade for web-layer logging. Each level method forwards one class-wide logger, the tag
 * "WEB", the lower-case level name, and the caller's message and throwable to the inherited
 * println. The Object and LogMessage overloads make the same call, but under the argument's
 * declared type, so Java chooses the println variant at compile time. No state exists beyond the
 * logger.
 */
package cn.com.telnovex.frame.log.system.web;

import cn.com.telnovex.frame.log.system.BaseLogPrint;
import cn.com.telnovex.frame.service.log.LogMessage;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 
 * 类功能说明：日志记录工具类,用来打印WebLog文件
 */
public class WebLogPrint extends BaseLogPrint {
	/**
	 * Obtained once, when the class loads, and named after this class. The transient modifier is
	 * ignored on static fields.
	 */
	private static transient Log _log = LogFactory
			.getLog(WebLogPrint.class);
	
	public WebLogPrint() {
	}

	public static void debug(Object message, Throwable t) {
		println(_log, "WEB", "debug", message, t);
	}

	/**
	 * Used only when the caller's reference is typed LogMessage. Otherwise the Object overload
	 * runs.
	 */
	public static void debug(LogMessage logMessage, Throwable t) {
		println(_log, "WEB", "debug",  logMessage, t);
	}

	public static void info(Object message, Throwable t) {
		println(_log, "WEB", "info",  message, t);
	}

	public static void info(LogMessage logMessage, Throwable t) {
		println(_log, "WEB", "info",  logMessage, t);
	}

	public static void warn(Object message, Throwable t) {
		println(_log, "WEB", "warn",  message, t);
	}

	public static void warn(LogMessage logMessage, Throwable t) {
		println(_log, "WEB", "warn",  logMessage, t);
	}

	public static void error(Object message, Throwable t) {
		println(_log, "WEB", "error",  message, t);
	}

	public static void error(LogMessage logMessage, Throwable t) {
		println(_log, "WEB", "error",  logMessage, t);
	}

	public static void fatal(Object message, Throwable t) {
		println(_log, "WEB", "fatal",  message, t);
	}

	public static void fatal(LogMessage logMessage, Throwable t) {
		println(_log, "WEB", "fatal",  logMessage, t);
	}

	public static void trace(Object message, Throwable t) {
		println(_log, "WEB", "trace", message, t);
	}

	public static void trace(LogMessage logMessage, Throwable t) {
		println(_log, "WEB", "trace", logMessage, t);
	}	
}
