/*
 * Shared message key constant for generic data errors.
 */
package cn.com.telnovex.leostudio.util;

public class ResourceConstant {
	
	/**
	 * 通用错误数据代码
	 */
	public final static String COMMON_ERROR_CODE="app.error.data";
	
}
