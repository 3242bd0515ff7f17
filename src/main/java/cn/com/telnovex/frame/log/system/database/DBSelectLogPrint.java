/*
 * Static logging entry points that tag every message with the application type "SELECT". Each
 * level method forwards its fixed level name and tag to BaseLogPrint.println: Object overloads are
 * wrapped in a fresh bean, LogMessage overloads are tagged in place. All output passes through one
 * Log named after this class, whose configured level filters what is written.
 */
package cn.com.telnovex.frame.log.system.database;

import cn.com.telnovex.frame.log.system.BaseLogPrint;
import cn.com.telnovex.frame.service.log.LogMessage;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class DBSelectLogPrint extends BaseLogPrint {

	/**
	 * Looked up once when the class loads; all methods here log through it.
	 */
	private static transient Log _log = LogFactory.getLog(DBSelectLogPrint.class);

	
	public static void debug(Object message, Throwable t) {
		println(_log, "SELECT","debug", message, t);
	}


	/**
	 * Mutates the given message, replacing its application type with "SELECT" before logging.
	 */
	public static void debug(LogMessage logMessage, Throwable t) {
		println(_log, "SELECT","debug", logMessage, t);
	}


	public static void info(Object message, Throwable t) {
		println(_log, "SELECT","info", message, t);
	}


	public static void info(LogMessage logMessage, Throwable t) {
		println(_log, "SELECT","info", logMessage, t);
	}


	public static void warn(Object message, Throwable t) {
		println(_log, "SELECT","warn", message, t);
	}

	
	public static void warn(LogMessage logMessage, Throwable t) {
		println(_log, "SELECT","warn", logMessage, t);
	}


	public static void error(Object message, Throwable t) {
		println(_log, "SELECT","error", message, t);
	}


	public static void error(LogMessage logMessage, Throwable t) {
		println(_log, "SELECT","error", logMessage, t);
	}


	public static void fatal(Object message, Throwable t) {
		println(_log, "SELECT","fatal", message, t);
	}


	public static void fatal(LogMessage logMessage, Throwable t) {
		println(_log, "SELECT","fatal", logMessage, t);
	}


	public static void trace(Object message, Throwable t) {
		println(_log, "SELECT","trace", message, t);
	}


	public static void trace(LogMessage logMessage,Throwable t) {
		println(_log, "SELECT","trace", logMessage, t);
	}
}
