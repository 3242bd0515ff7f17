/*
 * Contract for objects that report a function id string.
 */
package cn.com.telnovex.frame.txc.config;

public interface DynamicRoute {
	
	public String getFunctionId() ;

}
