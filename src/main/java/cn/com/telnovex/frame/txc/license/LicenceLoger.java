/*
 * Adapts the license library's Logger interface to Commons Logging, passing each message unchanged
 * to the same level of a Log named after this class.
 */
package cn.com.telnovex.frame.txc.license;

import cn.com.telnovex.security.license.Logger;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class LicenceLoger implements Logger{

	private transient Log _log = LogFactory.getLog(getClass());
	
	public void debug(String message) {
		_log.debug(message);

	}

	public void error(String message) {
		_log.error(message);
	}

	public void info(String message) {
		_log.info(message);
	}

	public void warn(String message) {
		_log.warn(message);
	}

}
