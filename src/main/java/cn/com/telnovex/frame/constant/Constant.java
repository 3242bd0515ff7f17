package cn.com.telnovex.frame.constant;

/**
 * System level constant covering all business layer
 */
public interface Constant {

	/** 有效用户 */
	public static final String ACTIVE_USER = "0";
	/** 受限用户 */
	public static final String LIMIT_USER = "1";
	/** 普通用户 */
	public static final String COMMON_USER = "0";
	/** 管理用户 */
	public static final String MANAGE_USER = "1";
	/** 权限仅能使用 */
	public static final String ONLY_USE_USER = "0";
	/** 权限仅能授权 */
	public static final String ONLY_GRANT_USER = "1";
	/** 权限既能使用又能授权 */
	public static final String USE_GRANT_USER = "2";
	/** 安全性数据分区 */
	public static final String SECURE_DATAPARTITION = "0";
	/** 全局性数据分区 */
	public static final String GLOBAL_DATAPARTITION = "1";
	/** 保险公司 */
	public static final String INSURANCE_ORG = "0";
	/** 保险公司分公司 */
	public static final String INSURANCE_BRANCH_ORG = "1";
	/** 业务单位 */
	public static final String OPERATION_ORG = "2";
	
	//EJB调本地方法还是pc机方法
	/** EJB调PC机方法 */
	public static final String CALLEJBMETHOD = "1"; 
	
}
