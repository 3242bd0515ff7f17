package cn.com.telnovex.frame.constant;

/**
 * System Error Constant for SysAdmin.Add error constant here every time 
 */
public final class SysAdminErrorConstant {

	/** 没有该用户 */
	public static String NoSuchUser = "err.admin.NoSuchUser";
	/** 没有这个组织 */
	public static String NoSuchOrganization = "err.admin.NoSuchOrganization";
	/** 该用户在用户相应组织中没有相应的权限 */
	public static String HasNoPermission = "err.admin.HasNoPermission";
	/** 该用户在用户相应组织中没有相应的业务*/
	public static String HasNoOperation = "err.admin.HasNoOperation";
	/** 用户不是该角色结合中的成员 */
	public static String NoSuchTypeUser = "err.admin.NoSuchTypeUser";
	/** 该用户不在这个角色的成员中 */
	public static String HasNoRole = "err.admin.HasNoRole";
	/** 角色缺少权限 */
	public static String RoleHasNoPermission = "err.admin.RoleHasNoPermission";
	/** 用户缺少权限 */
	public static String UserHasNoPermission = "err.admin.UserHasNoPermission";
	/** 无法获取父组织 */
	public static String CannotGetFatherOrg = "err.admin.CannotGetFatherOrg";
	/** 不能创建组织 */
	public static String CannotCreateChildOrg = "err.admin.CannotCreateChildOrg";
	/** 不能给相应组织某种权限 */
	public static String CannotGrantPermission = "err.admin.CannotGrantPermission";
	/** 不能将相应组织的某种权限收回 */
	public static String CannotRevokePermission = "err.admin.CannotRevokePermission";
	/** 该业务在该组织不存在该权限 */
	public static String OperationHasNoSuchPermission = "err.admin.OperationHasNoSuchPermission";
	/** 创建用户错误 */
	public static String CreateUserError = "err.admin.CreateUserError";
	/** 用户登陆验证信息不正确，或者无登陆信息的用户 */
	public static String NoSuchLogonUser = "err.admin.NoSuchLogonUser";
	/** 创建组织错误 */
	public static String CreateOrganizationError = "err.admin.CreateOrganizationError";
	/** 创建权限错误 */
	public static String CreatePermissionError = "err.admin.CreatePermissionError";
	/** 授权限到角色错误 */
	public static String GrantRolePermissionError = "err.admin.GrantRolePermissionError";
	/** 授权错误 */
	public static String CreateLimitPermissionError = "err.admin.CreateLimitPermissionError";
	/** 角色权限授权出现错误 */
	public static String CreateSpecialPermissionError = "err.admin.CreateSpecialPermissionError";
	/** 创建角色错误 */
	public static String CreateRoleError = "err.admin.CreateRoleError";
	/** 创建特殊权限出现错误 */
	public static String CreateSpePermError = "err.admin.CreateSpePermError";
	/** 创建管理员用户出现错误 */
	public static String CreateAdminUserError = "err.admin.CreateAdminUserError";
	/** 给管理员角色配权限出现错误 */
	public static String CreateRolePermError = "err.admin.CreateRolePermError";
	/** 创建组织错误 */
	public static String CreateOrgError = "err.admin.CreateOrgError";
	/** 创建默认安全性权限分区错误 */
	public static String CreateDataPartError = "err.admin.CreateDataPartError";
	/** 创建管理员角色错误 */
	public static String CreateOrgAdminRoleError = "err.admin.CreateOrgAdminRoleError";
	/** 删除角色权限出现错误 */
	public static String DeleteSpePermError = "err.admin.DeleteSpePermError";
	/** 对用户进行授权产生错误 */
	public static String LimitUserPermError = "err.admin.LimitUserPermError";
	/** 取消用户权限组错误 */
	public static String CancelUserLimitPermError = "err.admin.CancelUserLimitPermError";
	/** 用户密码错误 */
	public static String UserPwdNotCorrect = "err.admin.UserPwdNotCorrect";
	/** 该角色有权限记录存在，不能删除 */
	public static String RoleHasPermissionsError = "err.admin.RoleHasPermissionsError";
	/** 该角色下有用户存在，不能删除  */
	public static String RoleHasProfilesError = "err.admin.RoleHasProfilesError";
	/** 该角色存在组织中，不能删除 */
	public static String RoleHasOrgError = "err.admin.RoleHasOrgError";
	/** 收回角色权限出错*/
	public static String RevokeRolePermError = "err.admin.RevokeRolePermError";
	/** 无法删除该组织 */
	public static String CannotDelSuchOrg = "err.admin.CannotDelSuchOrg";
	/** 客户端登录错误 */
	public static String LoginError = "err.admin.LoginError";
	/**客户端登录到参保所帐号错误*/
	public static String CreateLogonNameError = "err.admin.CreateLogonNameError";
	/**无法获得组织所在的分区*/
	public static String CannotGetDataPartition = "err.admin.CannotGetDataPartition";
	
}
