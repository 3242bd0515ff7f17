/*
 * Debug printer for the SSO filter that writes only when the filter's "debug" init parameter is
 * exactly "true", sending text to the log4j category of SSOFilter at debug level, so output also
 * needs that level enabled there.
 */
package cn.com.telnovex.portal.sso;

import javax.servlet.FilterConfig;

import org.apache.log4j.Category;

public class SSODebug {
	private Category log = null;

	protected boolean debug;

	public boolean isDebug() {
		return debug;
	}

	public void setDebug(boolean debug) {
		this.debug = debug;
	}

	private SSODebug() {
		super();
	}

	/**
	 * Returns a new object on every call, so each filter instance keeps its own debug flag.
	 */
	public static SSODebug getInstance() {
		return new SSODebug();
	}

	public void init(FilterConfig filterConfig) {
		setDebug("true".equals(filterConfig
				.getInitParameter(Constant.SSO_CONFIG_DEBUG)));
	}

	public void info(Object object) {
		debug(object);
	}

	public void debug(Object object) {
		if (debug)
			println("PANSKY SSO [DEBUG] " + object);
	}

	public void error(Object object) {
		if (debug)
			println("PANSKY SSO [ERROR] " + object);
	}

	public void error(Object object, Throwable t) {
		if (debug)
			println("PANSKY SSO [ERROR] " + object + " " + t);
	}

	/**
	 * The category is looked up lazily on first output, and every level, including error, is
	 * written through log.debug.
	 */
	public void println(Object object) {
		if (log == null)
			log = Category.getInstance(SSOFilter.class);
		log.debug(object);
	}
}
