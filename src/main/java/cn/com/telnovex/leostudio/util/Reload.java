/*
 * Single-method callback, reload, taking no arguments and returning nothing.
 */
package cn.com.telnovex.leostudio.util;

public interface Reload {
	
	public void reload();
	
}
