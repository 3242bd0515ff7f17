/*
 * Holds dotted keys under the "err.admin." prefix as public static String fields, one for each
 * administration failure, such as a missing user, role or organisation, a failed create, grant or
 * revoke, or a wrong password. The fields are not final, so any class can reassign one and change
 * the key that every later reader gets. They are also not compile-time constants, so a reader
 * picks up the current value at run time instead of a copy made when it was compiled.
 */
package cn.com.telnovex.e5s.constant;

public final class SysAdminErrorConstant {

    /**
     * Each value is "err.admin." followed by the field name; for example, NoSuchUser gives
     * "err.admin.NoSuchUser".
     */
    public static String NoSuchUser = "err.admin.NoSuchUser";
    public static String NoSuchOrganization = "err.admin.NoSuchOrganization";

    public static String HasNoPermission = "err.admin.HasNoPermission";
    public static String HasNoOperation = "err.admin.HasNoOperation";
    public static String NoSuchTypeUser = "err.admin.NoSuchTypeUser";
    public static String HasNoRole = "err.admin.HasNoRole";
    public static String RoleHasNoPermission = "err.admin.RoleHasNoPermission";
    public static String UserHasNoPermission = "err.admin.UserHasNoPermission";
    public static String CannotGetFatherOrg = "err.admin.CannotGetFatherOrg";
    public static String CannotCreateChildOrg = "err.admin.CannotCreateChildOrg";
    public static String CannotGrantPermission = "err.admin.CannotGrantPermission";
    public static String CannotRevokePermission = "err.admin.CannotRevokePermission";
    public static String OperationHasNoSuchPermission = "err.admin.OperationHasNoSuchPermission";
    public static String CreateUserError = "err.admin.CreateUserError";
    public static String NoSuchLogonUser = "err.admin.NoSuchLogonUser";
    public static String CreateOrganizationError = "err.admin.CreateOrganizationError";
    public static String CreatePermissionError = "err.admin.CreatePermissionError";
    public static String GrantRolePermissionError = "err.admin.GrantRolePermissionError";
    public static String CreateLimitPermissionError = "err.admin.CreateLimitPermissionError";
    public static String CreateSpecialPermissionError = "err.admin.CreateSpecialPermissionError";
    public static String CreateRoleError = "err.admin.CreateRoleError";
    /**
     * CreateSpePermError and CreateSpecialPermissionError are separate keys with different text,
     * as are CreateOrgError and CreateOrganizationError.
     */
    public static String CreateSpePermError = "err.admin.CreateSpePermError";
    public static String CreateAdminUserError = "err.admin.CreateAdminUserError";
    public static String CreateRolePermError = "err.admin.CreateRolePermError";
    public static String CreateOrgError = "err.admin.CreateOrgError";
    public static String CreateDataPartError = "err.admin.CreateDataPartError";
    public static String CreateOrgAdminRoleError = "err.admin.CreateOrgAdminRoleError";
    public static String DeleteSpePermError = "err.admin.DeleteSpePermError";
    public static String LimitUserPermError = "err.admin.LimitUserPermError";
    public static String CancelUserLimitPermError = "err.admin.CancelUserLimitPermError";

    public static String UserPwdNotCorrect = "err.admin.UserPwdNotCorrect";

    /**
     * The three RoleHas keys differ only in the word Permissions, Profiles or Org.
     */
    public static String RoleHasPermissionsError = "err.admin.RoleHasPermissionsError";
    public static String RoleHasProfilesError = "err.admin.RoleHasProfilesError";
    public static String RoleHasOrgError = "err.admin.RoleHasOrgError";

    public static String RevokeRolePermError = "err.admin.RevokeRolePermError";
    public static String CannotDelSuchOrg = "err.admin.CannotDelSuchOrg";
    public static String LoginError = "err.admin.LoginError";
    public static String CreateLogonNameError = "err.admin.CreateLogonNameError";
    public static String CannotGetDataPartition = "err.admin.CannotGetDataPartition";

}
