package cn.com.telnovex.it;

import static cn.com.telnovex.it.AdminIT.delete;
import static cn.com.telnovex.it.AdminIT.get;
import static cn.com.telnovex.it.AdminIT.idOf;
import static cn.com.telnovex.it.AdminIT.post;
import static cn.com.telnovex.it.AdminIT.select;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * The log-on (a screen asked before it sends back to the log-on page) and the operation
 * permissions: an operation that is not listed is allowed, a granted
 * permission opens its operation and a limited one takes it away.
 */
public class AdminPermissionIT {

    private static String logOn(String name, String password) throws Exception {
        Host.newSession();
        return post("admin/Logon.do", "logonName", name, "password", password, "logon", "x");
    }

    @Test
    public void logOnChecksNameAndPassword() throws Exception {
        Host.newSession();
        assertTrue(get("admin/userManage.do").contains("您还没有登录，请先登录"));
        assertTrue(logOn("", "admin").contains("请输入登录名"));
        assertTrue(logOn("admin", "wrong").contains("登录名或密码错误"));
        assertTrue(logOn("admin", "admin").contains("当前用户：系统管理员"));
        // the log-on name of a deleted user serves a new user
        get("admin/createUser.do");
        String id = idOf(post("admin/createUser.do", "newUser.logonName", "zhaoliu", "newUser.userFullName", "赵六",
            "newUser.userPwd", "p", "newUser.retryPwd", "p", "save", "x"), "userId", "zhaoliu");
        delete("admin/userManage.do", "userForm", id, "赵六");
        get("admin/createUser.do");
        post("admin/createUser.do", "newUser.logonName", "zhaoliu", "newUser.userFullName", "赵六六", "newUser.userPwd", "q",
            "newUser.retryPwd", "q", "save", "x");
        assertTrue(logOn("zhaoliu", "q").contains("当前用户：赵六六"));
    }

    @Test
    public void grantedAndLimitedPermissions() throws Exception {
        logOn("admin", "admin");
        get("admin/createUser.do");
        String id = idOf(post("admin/createUser.do", "newUser.logonName", "lisi", "newUser.userFullName", "李四",
            "newUser.userPwd", "p", "newUser.retryPwd", "p", "save", "x"), "userId", "lisi");
        get("admin/userManagePerm.do?userId=" + id);
        post("admin/addUserPerm.do", select("admin/addUserPerm.do", "addPermForm", "admin.viewDepartment"), "true", "save", "x");

        String main = logOn("lisi", "p");
        // the main page links only the screens whose operation the user may run (e5s link tag)
        assertTrue(main, main.contains("admin/departManage.do") && !main.contains("admin/userManage.do"));
        // the code link has no operation of its own: with the parameter LinkControl Y (read through
        // ParameterAccess) its address names it, which OPERATIONPERMISSION gives to mdicode.modifyCode
        assertFalse(main.contains("code/codeType.do"));
        assertTrue(get("param/mdi/code/codeType.do").contains("代码管理"));
        assertTrue(get("admin/userManage.do").contains("您没有执行此操作的权限"));
        assertFalse(get("admin/departManage.do").contains("您没有执行此操作的权限"));
        // the e5s submit tag shows the button of an operation that the user may not run disabled
        String disabledSave = "(?s).*name=\"b_save\"[^>]* disabled=\"disabled\".*";
        assertTrue(get("ui/e5s.jsp").matches(disabledSave));

        assertTrue(logOn("manager", "manager").contains("code/codeType.do"));
        assertFalse(get("ui/e5s.jsp").matches(disabledSave));
        get("admin/userManageDisPerm.do?userId=" + id);
        post("admin/addUserDisPerm.do", select("admin/addUserDisPerm.do", "addDisPermForm", "admin.viewDepartment"), "true",
            "save", "x");

        assertFalse(logOn("lisi", "p").contains("admin/departManage.do"));
        assertTrue(get("admin/departManage.do").contains("您没有执行此操作的权限"));
    }
}
