/*
 * Holds query-definition settings that SystemConfig supplies into static fields when the class
 * loads, and prefixes table names with the configured prefix. init can be called again to reload
 * the four settings, and each run prints them to standard output.
 */
package cn.com.telnovex.qrydef.transaction.content;

import cn.com.telnovex.frame.constant.SystemConfig;

import java.util.Date;

/**
 * 公共参数及方法
 */
public class QryContent {
	
	public static String QRYPER =null;//数据库表名前缀
	public static String QRYPERSER =null;//表名前缀开关设置
	public static String QRY_HIDDEN =null;//查询定义部分页面隐藏开关
	public static String ALLOW_IMPORT_TABLE =null;//查询定义中，导入配置文件允许操作的表名
	public static String QRYDEF_PARAM_EXT_USER_ID="QRYDEF_SYSTEM";
	public static String QRYDEF_PARAM_EXT_TYPE="DOWNLOAD";
	
	
	
	static{
		// Because init runs here, field initializers elsewhere that call check already see the
		// loaded prefix.
		init();
	}
	
	public static void init(){
		
		// The prefix field is filled from the property key QRYPRE.
		QRYPER=SystemConfig.getProp("QRYPRE");
		QRYPERSER=SystemConfig.getProp("QRYPERSER");
		QRY_HIDDEN=SystemConfig.getProp("QRY_HIDDEN");
		ALLOW_IMPORT_TABLE=SystemConfig.getProp("ALLOW_IMPORT_TABLE");
		// print adds no line break, so the four messages run together on one output line.
		System.out.print("<"+new Date()+"><INFO><OTP-CQAP>"+"数据库表名前缀："+QRYPER);
		System.out.print("<"+new Date()+"><INFO><OTP-CQAP>"+"表前缀开关："+QRYPERSER);
		System.out.print("<"+new Date()+"><INFO><OTP-CQAP>"+"部分页面标识隐藏开关："+QRY_HIDDEN);
		System.out.print("<"+new Date()+"><INFO><OTP-CQAP>"+"导入操作中可操作的表名："+ALLOW_IMPORT_TABLE);
}

	/**
	 * 表名前缀不为空时为表名加上前缀
	 * @param table 表名
	 * @return
	 */
	public static String check(String table){
		
		// For example, with prefix T_, check("QRYCLS") returns T_QRYCLS; with a null prefix the
		// name is returned unchanged.
		if(QRYPER!=null)
		table=QRYPER+table;
		return table;
		
	}
	
	public static String checkUrl(String url){
		
		// Returns the argument unchanged.
		return url;
	}
	
	public static String getALLOW_IMPORT_TABLE(){
		return ALLOW_IMPORT_TABLE;
	}
}
