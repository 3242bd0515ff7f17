/*
 * Default Logger that prints every message to standard output with a [LIC] tag and its level,
 * filtering nothing.
 */
package cn.com.telnovex.security.license;

public class SimpLogger implements Logger {
	public void debug(String log) {
		System.out.println("[LIC][DEBUG]" + log);
	}
	public void info(String log) {
		System.out.println("[LIC][INFO]" + log);
	}
	public void warn(String log) {
		System.out.println("[LIC][WARN]" + log);
	}
	public void error(String log) {
		System.out.println("[LIC][ERROR]" + log);
	}
	
}
