package cn.com.telnovex.frame.constant;

/**
 * System Constant for SysAdmin
 */
public final class SysAdminConstant {

	/** 未被删除标识 */
	public static String NotDeleteFlag = "0"; 
	/** 已经被标识删除标识 */
	public static String AlreadyDeleteFlag = "1";
	/** 权限仅能使用 */
	public static String OnlyUsePermission = "0"; 
	/** 权限仅能授权 */
	public static String OnlyGrantPermission = "1";
	/** 权限既能使用又能授权 */
	public static String BothUseAndGrantPermission = "2";
	/** 管理员角色标识 */
	public static String ManagerRole = "0";
	/** 普通用户角色标识 */
	public static String NormalRole = "1";
	/** 管理员角色名称 */
	public static String ManagerRoleName = "manager";
	/** 管理用户标识 */
	public static String ManagerUser = "0";
	/** 普通用户标识 */
	public static String NormalUser = "1";
	
	/** 根组织 */
	public static String RootOrg = "1";
	/** 医保中心 */
	public static String SimbCenter = "0";
	/** 医保分中心*/
	public static String SimbBranch = "1";


	/** 全局性数据分区 */
	public static String GlobalDataPart = "0";
	/** 安全性数据分区 */
	public static String SecureDataPart = "1"; 
	
	/** 角色管理 */
	public static String Profile = "profile";
	/** 权限管理 */
	public static String Permission = "permission";
	/** 组织管理 */
	public static String Organization = "organization";
	/** 业务管理 */
	public static String Operation = "operation";
	/** 组织自带角色管理*/
	public static String Role = "role";
	/** 角色授权*/
	public static String PermissionGroup = "permissiongroup";
	/** 数据分区管理*/
	public static String DataPartition = "datapartition";
}
