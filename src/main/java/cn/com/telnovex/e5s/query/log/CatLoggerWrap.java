/*
 * Implements the framework Logger interface by forwarding each call to a log4j Category named
 * after the wrapper's runtime class. Trace messages are written at debug level and isTraceEnabled
 * reports debug enablement, while the error, fatal and warn checks go through isEnabledFor with
 * the matching Priority.
 */
package cn.com.telnovex.e5s.query.log;

import cn.com.freecom.frame.core.log.Logger;

import org.apache.log4j.Category;
import org.apache.log4j.Priority;

public class CatLoggerWrap implements Logger {
	Category cat;
	public CatLoggerWrap(){
		// Uses getClass(), so a subclass logs under its own class name.
		cat = Category.getInstance(this.getClass());
	}
	public void debug(Object message) {
		cat.debug(message);		
	}

	public void debug(Object message, Throwable throwable) {
		cat.debug(message, throwable);
	}

	public void error(Object message) {
		cat.error(message);
	}

	public void error(Object message, Throwable throwable) {
		cat.error(message, throwable);	
	}

	public void fatal(Object message) {
	     cat.fatal(message);	
	}

	public void fatal(Object message, Throwable throwable) {
	   cat.fatal(message, throwable);
	}

	public void info(Object message) {
	   cat.info(message);
	}

	public void info(Object message, Throwable throwable) {
	  cat.info(message, throwable);	
	}

	public boolean isDebugEnabled() {	
		return cat.isDebugEnabled();
	}

	public boolean isErrorEnabled() {	
		return cat.isEnabledFor(Priority.ERROR);
	}

	public boolean isFatalEnabled() {
		return cat.isEnabledFor(Priority.FATAL);
	}

	public boolean isInfoEnabled() {
	 return cat.isInfoEnabled();
	}

	public boolean isTraceEnabled() {
		return cat.isDebugEnabled();
	}

	public boolean isWarnEnabled() {
		return cat.isEnabledFor(Priority.WARN);
	}


	public void trace(Object message) {
		cat.debug(message);
	}

	public void trace(Object message, Throwable throwable) {
	   cat.debug(message,throwable);
	}

	public void warn(Object message) {
		cat.warn(message);
	}

	public void warn(Object message, Throwable throwable) {
		cat.warn(message,throwable);
	}
}
