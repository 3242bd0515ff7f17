/*
 * Holds a package-private debug switch, off by default, read through isDebug.
 */
package cn.com.telnovex.frame.log.thread;

public class DebugUtil {
	static boolean debug=false;
	static boolean isDebug(){
		return debug;
	}
}
