/*
 * Holds the audit ID attribute name and six numeric operation levels, numbered 1 (query) through 6
 * (other).
 */
package cn.com.telnovex.frame.constant;

public class BusinessConstant {
	/** 审核ID */
	public static String auditInformationID = "auditInformationID";

	public static int QUERYLEVEL = 1;	//查询
	public static int STATISTICLEVEL = 2;	//统计、核对
	public static int ADDLEVEL = 3;	//添加
	public static int MODIFYLEVEL = 4;	//修改
	public static int DELETELEVEL = 5;	//删除
	public static int OTHERLEVEL = 6;	//其他
	
}
