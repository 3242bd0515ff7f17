/*
 * Routes a message to a commons-logging Log at a level given by name, tagging it with an
 * application type. The first println overload wraps a plain message object in a new
 * LogMessageBean; the second tags a caller-supplied LogMessage in place. Both check that the level
 * is enabled before logging and pass the throwable only when it is non-null. Level names are
 * matched case-sensitively against six lowercase strings, so "INFO", null or any other name logs
 * nothing.
 */
package cn.com.telnovex.frame.log.system;

import cn.com.telnovex.frame.service.log.LogMessage;
import cn.com.telnovex.frame.service.log.impl.LogMessageBean;

import org.apache.commons.logging.Log;

public class BaseLogPrint {

	/**
	 * Builds a fresh bean on every call, even when the chosen level is disabled and nothing is
	 * written.
	 */
	protected static void println(Log _log,
			String applicationType, String logLevel, Object message,
			Throwable t) {
		
		LogMessage logMessage = new LogMessageBean();
		logMessage.setApplicationType(applicationType);
		logMessage.setMessage(message);
		
		// Each branch calls the two-argument form only when t is non-null, so a null throwable
		// never reaches the logger.
		if("debug".equals(logLevel)) {
			if (_log.isDebugEnabled()) {
				if (t == null) {
					_log.debug(logMessage);
				} else {
					_log.debug(logMessage, t);
				}
			}
		}else if("info".equals(logLevel)){
			if (_log.isInfoEnabled()) {
				if (t == null) {
					_log.info(logMessage);
				} else {
					_log.info(logMessage, t);
				}
			}
		}else if("warn".equals(logLevel)){
			if (_log.isWarnEnabled()) {
				if (t == null) {
					_log.warn(logMessage);
				} else {
					_log.warn(logMessage, t);
				}
			}
		}else if("error".equals(logLevel)){
			if (_log.isErrorEnabled()) {
				if (t == null) {
					_log.error(logMessage);
				} else {
					_log.error(logMessage, t);
				}
			}
		}else if("fatal".equals(logLevel)){
			if (_log.isFatalEnabled()) {
				if (t == null) {
					_log.fatal(logMessage);
				} else {
					_log.fatal(logMessage, t);
				}
			}
		}else if("trace".equals(logLevel)){
			if (_log.isTraceEnabled()) {
				if (t == null) {
					_log.trace(logMessage);
				} else {
					_log.trace(logMessage, t);
				}
			}
		}
	}
	
	
	
	/**
	 * A call passing a literal null message picks this overload over the Object one, since
	 * LogMessage is more specific, and then fails at the setApplicationType call.
	 */
	protected static void println(Log _log,
			String applicationType, String logLevel, LogMessage logMessage,
			Throwable t) {	
		
		// Overwrites any application type the caller already set on this object.
		logMessage.setApplicationType(applicationType);
		if("debug".equals(logLevel)) {
			if (_log.isDebugEnabled()) {
				if (t == null) {
					_log.debug(logMessage);
				} else {
					_log.debug(logMessage, t);
				}
			}
		}else if("info".equals(logLevel)){
			if (_log.isInfoEnabled()) {
				if (t == null) {
					_log.info(logMessage);
				} else {
					_log.info(logMessage, t);
				}
			}
		}else if("warn".equals(logLevel)){
			if (_log.isWarnEnabled()) {
				if (t == null) {
					_log.warn(logMessage);
				} else {
					_log.warn(logMessage, t);
				}
			}
		}else if("error".equals(logLevel)){
			if (_log.isErrorEnabled()) {
				if (t == null) {
					_log.error(logMessage);
				} else {
					_log.error(logMessage, t);
				}
			}
		}else if("fatal".equals(logLevel)){
			if (_log.isFatalEnabled()) {
				if (t == null) {
					_log.fatal(logMessage);
				} else {
					_log.fatal(logMessage, t);
				}
			}
		}else if("trace".equals(logLevel)){
			if (_log.isTraceEnabled()) {
				if (t == null) {
					_log.trace(logMessage);
				} else {
					_log.trace(logMessage, t);
				}
			}
		}
	}
}
