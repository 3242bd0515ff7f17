/*
 * Logging callbacks used by the license code, one method per severity level.
 */
package cn.com.telnovex.security.license;

public interface Logger {
	void debug(String log);
	void info(String log);
	void warn(String log);
	void error(String log);
}
