package cn.com.telnovex.leostudio.logging.impl;

import cn.com.telnovex.leostudio.logging.Log;

import org.apache.log4j.Logger;
import org.apache.log4j.Priority;

/**
 * Adapts the Log interface onto a log4j Logger. Every call passes FQCN so that log4j reports the
 * caller's location rather than this class.
 */
public final class Log4JLogger implements Log{
	/**
	 * log4j skips stack frames up to this class name when it works out caller class and line.
	 * Renaming or wrapping this class changes which frame is reported.
	 */
	private static final String FQCN = Log4JLogger.class.getName();
	private Logger logger = null;
	
	/**
	 * Constuctor
	 */
	public Log4JLogger(){};
	
	/**
	 * Constuctor with String parameter
	 * @param name
	 */
	public Log4JLogger(final String name){
		logger = Logger.getLogger(name);
	}
	
	/**
	 * Constuctor with Logger parameter
	 * @param logger
	 */
	public Log4JLogger(final Logger logger){
		this.logger = logger;
	}

	/**
	 * @see Log#trace(Object)
	 */
	public void trace(final Object message) {
		// Priority has no TRACE constant, so trace output goes out at DEBUG. isTraceEnabled checks
		// debug to match.
		logger.log(FQCN, Priority.DEBUG, message, null);
	}

	/**
	 * @see Log#trace(Object, Throwable)
	 */
	public void trace(final Object message,final Throwable t) {
		logger.log(FQCN, Priority.DEBUG, message, t);
	}
	/**
	 * @see Log#debug(Object)
	 */
	public void debug(final Object message) {
		logger.log(FQCN, Priority.DEBUG, message, null);
	}

	/**
	 * @see Log#debug(Object, Throwable)
	 */
	public void debug(final Object message,final Throwable t) {
		logger.log(FQCN, Priority.DEBUG, message, t);
	}

	/**
	 * @see Log#info(Object)
	 */
	public void info(final Object message) {
		logger.log(FQCN, Priority.INFO, message, null);
	}

	/**
	 * @see Log#info(Object, Throwable)
	 */
	public void info(final Object message,final Throwable t) {
		logger.log(FQCN, Priority.INFO, message, t);
	}

	/**
	 * @see Log#warn(Object)
	 */
	public void warn(final Object message) {
		logger.log(FQCN, Priority.WARN, message, null);
	}

	/**
	 * @see Log#warn(Object, Throwable)
	 */
	public void warn(final Object message, Throwable t) {
		logger.log(FQCN, Priority.WARN, message, t);
	}

	/**
	 * @see Log#error(Object)
	 */
	public void error(final Object message) {
		logger.log(FQCN, Priority.ERROR, message, null);
	}

	/**
	 * @see Log#error(Object, Throwable)
	 */
	public void error(final Object message,final Throwable t) {
		logger.log(FQCN, Priority.ERROR, message, t);
	}
	
	/**
	 * @see Log#fatal(Object)
	 */
	public void fatal(final Object message) {
		logger.log(FQCN, Priority.FATAL, message, null);
	}

	/**
	 * @see Log#fatal(Object, Throwable)
	 */
	public void fatal(final Object message,final Throwable t) {
		logger.log(FQCN, Priority.FATAL, message, t);
	}

	/**
	 * Get log4j logger 
	 * @return Returns the logger.
	 */
	public Logger getLogger() {
		// Returns the wrapped logger itself, so changing its level or appenders affects this
		// adapter too.
		return logger;
	}

	/**
	 * @see Log#isDebugEnabled()
	 */
	public boolean isDebugEnabled() {
		return logger.isDebugEnabled();
	}

	/**
	 * @see Log#isErrorEnabled()
	 */
	public boolean isErrorEnabled() {
		return logger.isEnabledFor(Priority.ERROR);
	}

	/**
	 * @see Log#isFatalEnabled()
	 */
	public boolean isFatalEnabled() {
		return logger.isEnabledFor(Priority.FATAL);
	}

	/**
	 * @see Log#isInfoEnabled()
	 */
	public boolean isInfoEnabled() {
		return logger.isInfoEnabled();
	}

	/**
	 * @see Log#isTraceEnabled()
	 */
	public boolean isTraceEnabled() {
		// Must stay in step with trace(), which logs at DEBUG.
		return logger.isDebugEnabled();
	}

	/**
	 * @see Log#isWarnEnabled()
	 */
	public boolean isWarnEnabled() {
		return logger.isEnabledFor(Priority.WARN);
	}
}
