/*
 * Static facade for transaction logging. Each of the twelve methods hands one class-wide logger,
 * the tag "TX", its lower-case level name, and the message and throwable to the inherited println.
 * The paired overloads differ only in the declared type of the message (Object or LogMessage),
 * which fixes the println variant at compile time. The instance constructor does nothing.
 */
package cn.com.telnovex.frame.log.system.tx;

import cn.com.telnovex.frame.log.system.BaseLogPrint;
import cn.com.telnovex.frame.service.log.LogMessage;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 
 * 类功能说明：日志记录工具类,用来打印TXLog文件
 */
public class TXLogPrint extends BaseLogPrint {
	/**
	 * Looked up once, when the class loads, under this class's name. Being static, transient has
	 * no effect on it.
	 */
	private static transient Log _log = LogFactory
			.getLog(TXLogPrint.class);
	
	public TXLogPrint() {
		
	}

	public static void debug(Object message, Throwable t) {
		println(_log, "TX", "debug", message, t);
	}

	/**
	 * Picked over the Object version only when the argument is statically typed as LogMessage.
	 */
	public static void debug(LogMessage logMessage, Throwable t) {
		println(_log, "TX", "debug",  logMessage, t);
	}

	public static void info(Object message, Throwable t) {
		println(_log, "TX", "info",  message, t);
	}

	public static void info(LogMessage logMessage, Throwable t) {
		println(_log, "TX", "info",  logMessage, t);
	}

	public static void warn(Object message, Throwable t) {
		println(_log, "TX", "warn",  message, t);
	}

	public static void warn(LogMessage logMessage, Throwable t) {
		println(_log, "TX", "warn",  logMessage, t);
	}

	public static void error(Object message, Throwable t) {
		println(_log, "TX", "error",  message, t);
	}

	public static void error(LogMessage logMessage, Throwable t) {
		println(_log, "TX", "error",  logMessage, t);
	}

	public static void fatal(Object message, Throwable t) {
		println(_log, "TX", "fatal",  message, t);
	}

	public static void fatal(LogMessage logMessage, Throwable t) {
		println(_log, "TX", "fatal",  logMessage, t);
	}

	public static void trace(Object message, Throwable t) {
		println(_log, "TX", "trace", message, t);
	}

	public static void trace(LogMessage logMessage, Throwable t) {
		println(_log, "TX", "trace", logMessage, t);
	}
	
}
