/*
 * Static logging entry points that tag every message with the application type "UPDATE". Each
 * level method forwards its fixed level name and tag to BaseLogPrint.println: Object overloads are
 * wrapped in a new bean, LogMessage overloads are tagged in place. All output goes through one Log
 * named after this class, so that logger's level setting controls what is written.
 */
package cn.com.telnovex.frame.log.system.database;

import cn.com.telnovex.frame.log.system.BaseLogPrint;
import cn.com.telnovex.frame.service.log.LogMessage;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class DBUpdateLogPrint extends BaseLogPrint {

	/**
	 * Resolved once at class load and used by every method in this class.
	 */
	private static transient Log _log = LogFactory.getLog(DBUpdateLogPrint.class);


	public static void debug(Object message, Throwable t) {
		println(_log, "UPDATE","debug", message, t);
	}


	/**
	 * Changes the caller's message in place, setting its application type to "UPDATE".
	 */
	public static void debug(LogMessage logMessage, Throwable t) {
		println(_log, "UPDATE","debug", logMessage, t);
	}


	public static void info(Object message, Throwable t) {
		println(_log, "UPDATE","info", message, t);
	}


	public static void info(LogMessage logMessage, Throwable t) {
		println(_log, "UPDATE","info", logMessage, t);
	}


	public static void warn(Object message, Throwable t) {
		println(_log, "UPDATE","warn", message, t);
	}

	
	public static void warn(LogMessage logMessage, Throwable t) {
		println(_log, "UPDATE","warn", logMessage, t);
	}


	public static void error(Object message, Throwable t) {
		println(_log, "UPDATE","error", message, t);
	}


	public static void error(LogMessage logMessage, Throwable t) {
		println(_log, "UPDATE","error", logMessage, t);
	}


	public static void fatal(Object message, Throwable t) {
		println(_log, "UPDATE","fatal", message, t);
	}


	public static void fatal(LogMessage logMessage, Throwable t) {
		println(_log, "UPDATE","fatal", logMessage, t);
	}


	public static void trace(Object message, Throwable t) {
		println(_log, "UPDATE","trace", message, t);
	}


	public static void trace(LogMessage logMessage,Throwable t) {
		println(_log, "UPDATE","trace", logMessage, t);
	}
}
