package cn.com.telnovex.e5s.constant;

/**业务常量类 
 */
public final class BusinessConstant {
  
	/** 审核信息的id **/
	public static String auditInformationID = "auditInformationID";
	
	
  /** 查询操作权限级别*/
  public static int QUERYLEVEL = 1;
  /** 统计操作权限级别*/
  public static int STATISTICLEVEL = 2;
  /** 添加新记录操作权限级别*/
  public static int ADDLEVEL = 3;
  /** 修改操作权限级别*/
  public static int MODIFYLEVEL = 4;
  /** 删除操作权限级别*/
  public static int DELETELEVEL = 5;
  /** 其他操作权限级别*/
  public static int OTHERLEVEL = 6;
}
