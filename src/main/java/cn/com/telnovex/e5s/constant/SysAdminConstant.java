/*
 * Holds string settings as public static fields that are not final, so any class may reassign them
 * at run time and every later reader sees the new value. Many share "0" or "1"; for example,
 * NotDeleteFlag, OnlyUsePermission, ManagerRole and ManagerUser all hold "0", so the field
 * compared against decides the meaning.
 */
package cn.com.telnovex.e5s.constant;

public final class SysAdminConstant {
    public static String NotDeleteFlag = "0";
    public static String AlreadyDeleteFlag = "1";
    public static String OnlyUsePermission = "0";
    public static String OnlyGrantPermission = "1";
    public static String BothUseAndGrantPermission = "2";
    public static String ManagerRole = "0";
    public static String NormalRole = "1";
    public static String ManagerRoleName = "manager";
    public static String ManagerUser = "0";
    public static String NormalUser = "1";
    public static String RootOrg = "1";
    public static String SimbCenter = "0";
    public static String SimbBranch = "1";
    public static String GlobalDataPart = "0";
    public static String SecureDataPart = "1";
    public static String Profile = "profile";
    public static String Permission = "permission";
    public static String Organization = "organization";
    public static String Operation = "operation";
    public static String Role = "role";
    public static String PermissionGroup = "permissiongroup";
    public static String DataPartition = "datapartition";
}
