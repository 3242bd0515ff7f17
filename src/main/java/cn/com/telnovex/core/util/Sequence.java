/*
 * Single-method contract mapping a sysId string to a String result.
 */
package cn.com.telnovex.core.util;

public interface Sequence {
	
	public String getId(String sysId);

}
