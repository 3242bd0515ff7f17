/*
 * Declares string constants, implicitly public static final, readable without any instance.
 */
package cn.com.telnovex.core.util;

public interface Constant {
	
	/*系统超级用户*/
	static final String SuperAdmin="superadmin";
	/*系统管理员用户*/
	static final String Admin="admin";
	/*访客用户*/
	static final String Guest="guest";
	
	/*全局数据分区ID*/
	static final String GlobalDataPartId="%%";
		
}
