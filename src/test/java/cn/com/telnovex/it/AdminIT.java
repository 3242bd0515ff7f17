/*
 * Drives the running web application over HTTP through Host, logging on as the administrator once
 * before all tests. Helpers build ordered form bodies, post and follow one redirect, find a row's
 * checkbox name or id in the returned HTML with regular expressions, delete a selected row and
 * check the list that comes back, and run SQL on the application's H2 file. Pages fetched and
 * thrown away before a post set up the state that post acts on, as the parameter test shows.
 */
package cn.com.telnovex.it;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The administration jobs through the started application, logged on as the seeded administrator
 * admin / admin.
 */
public class AdminIT {

    /**
     * Runs once before the tests. The page after logon must show the administrator title, and
     * every later request goes out through the same Host.
     */
    @BeforeClass
    public static void logOn() throws Exception {
        Host.newSession();
        assertTrue(post("admin/Logon.do", "logonName", "admin", "password", "admin", "logon", "x").contains("系统管理员"));
    }

    /**
     * The arguments alternate name and value, and the map keeps their order. An odd count throws
     * ArrayIndexOutOfBoundsException on the last name.
     */
    static Map<String, String> form(String... pairs) {
        Map<String, String> form = new LinkedHashMap<String, String>();
        for (int i = 0; i < pairs.length; i += 2) {
            form.put(pairs[i], pairs[i + 1]);
        }
        return form;
    }

    /** Posts the form and follows a redirect; the page's text. */
    static String post(String path, String... pairs) throws Exception {
        Host.Response page = Host.post(path, form(pairs));
        // A 302 is followed by one GET to the part of its Location after /query/, the prefix the
        // application's pages use. For example, /query/admin/userManage.do becomes
        // admin/userManage.do, and that GET must answer 200.
        return page.status == 302 ? get(page.location.substring(page.location.indexOf("/query/") + 7)) : page.body;
    }

    static String get(String path) throws Exception {
        Host.Response page = Host.get(path);
        // Any status other than 200 fails, with the path as the message.
        assertEquals(path, 200, page.status);
        return page.body;
    }

    /** The index of the checkbox of the row whose cell holds the text, paging forward as needed. */
    static String select(String path, String list, String text) throws Exception {
        String page = get(path);
        // Checks up to ten pages: the first page, then pages 2 to 10, each fetched with gotoPage.
        // If the text is on none of them, the search fails.
        for (int i = 2; i < 12; i++) {
            // Looks for the checkbox named list.select[n] and, later on the same line, the text as
            // a whole cell between > and <. The index n is what the row's checkbox name carries.
            Matcher row = Pattern.compile("name=\"" + Pattern.quote(list) + "\\.select\\[(\\d+)\\]\"[^\\n]*>"
                + Pattern.quote(text) + "<").matcher(page);
            if (row.find()) {
                return list + ".select[" + row.group(1) + "]";
            }
            page = get(path + "?paginationAction=gotoPage&pageSelect=" + i);
        }
        throw new AssertionError(text + " not listed by " + path);
    }

    /** The id in the first column of the row that shows the text. */
    static String idOf(String page, String column, String text) {
        // Matches an id cell of the given class followed directly by a cell whose class is letters
        // only and that holds exactly the text. For example, <td class="userId">7</td><td
        // class="x">wangwu< gives 7.
        Matcher row = Pattern.compile("<td class=\"" + column + "\">([^<]*)</td><td class=\"[a-zA-Z]+\">"
            + Pattern.quote(text) + "<").matcher(page);
        assertTrue(text, row.find());
        return row.group(1);
    }

    /** Deletes the row that the list at path shows with the text: the list comes back, with no error, without the gone text. */
    static void delete(String path, String list, String text, String gone) throws Exception {
        // Ticks the row's checkbox and presses delete in a single post.
        String page = post(path, select(path, list, text), "true", "delete", "x");
        // Success means the list page comes back with an empty errors div and without the gone
        // text in any cell.
        assertTrue(page, page.contains("action=\"/query/" + path + "\"") && page.contains("<div class=\"errors\"></div>")
            && !page.contains(">" + gone + "<"));
    }

    /** Runs the statement on the application's database; the first column of a query's first row. */
    static String sql(String sql) throws Exception {
        // AUTO_SERVER=TRUE lets this connection open the same H2 file that the running application
        // already has open.
        try (Connection c = DriverManager.getConnection("jdbc:h2:./target/db/query;MODE=Oracle;AUTO_SERVER=TRUE", "sa", "")) {
            // Any statement not starting with lower-case select runs as an update and gives null.
            if (!sql.startsWith("select")) {
                c.createStatement().executeUpdate(sql);
                return null;
            }
            ResultSet rs = c.createStatement().executeQuery(sql);
            // A query with no rows gives null.
            return rs.next() ? rs.getString(1) : null;
        }
    }

    @Test
    public void ownDetailsAndPassword() throws Exception {
        assertTrue(get("admin/selfDetailModify.do").contains("name=\"selfDetail.userFullName\""));
        assertTrue(post("admin/selfDetailModify.do", "selfDetail.userFullName", "系统管理员", "selfDetail.userEmail",
            "admin@localhost", "save", "x").contains("个人信息修改成功"));
        get("admin/selfPasswordModify.do");
        // The new password and its retry differ here, so the change is refused.
        assertTrue(post("admin/selfPasswordModify.do", "oldPassword", "admin", "newPassword", "a1", "retryNewPassword",
            "a2", "save", "x").contains("两次输入的新密码不一致"));
        // With a wrong old password the change is refused with the user-not-found-or-failed
        // message.
        assertTrue(post("admin/selfPasswordModify.do", "oldPassword", "wrong", "newPassword", "a1", "retryNewPassword",
            "a1", "save", "x").contains("用户不存在或操作失败"));
        assertTrue(post("admin/selfPasswordModify.do", "oldPassword", "admin", "newPassword", "a1", "retryNewPassword",
            "a1", "save", "x").contains("密码修改成功"));
        // The password goes back to admin so the seeded logon works again on later runs.
        assertTrue(post("admin/selfPasswordModify.do", "oldPassword", "a1", "newPassword", "admin", "retryNewPassword",
            "admin", "save", "x").contains("密码修改成功"));
        get("admin/selfDepartDetailModify.do");
        assertTrue(post("admin/selfDepartDetailModify.do", "departmentView.departmentName", "总部", "departmentView.address",
            "一号路", "save", "x").contains("本机构信息修改成功"));
    }

    @Test
    public void users() throws Exception {
        get("admin/createUser.do");
        post("admin/createUser.do", "newUser.logonName", "zhangsan", "newUser.userFullName", "张三", "newUser.userPwd", "p",
            "newUser.retryPwd", "p", "save", "x");
        get("admin/createUser.do");
        // The list shown after the second save must contain both new users.
        String list = post("admin/createUser.do", "newUser.logonName", "wangwu", "newUser.userFullName", "王五",
            "newUser.userPwd", "p", "newUser.retryPwd", "p", "save", "x");
        assertTrue(list.contains(">张三<") && list.contains(">王五<"));
        get("admin/createUser.do");
        // A logon name that is already used is refused.
        assertTrue(post("admin/createUser.do", "newUser.logonName", "zhangsan", "newUser.userFullName", "again",
            "newUser.userPwd", "p", "newUser.retryPwd", "p", "save", "x").contains("登录名已存在"));
        // The id is read from the userId cell just before the cell holding the logon name.
        String id = idOf(list, "userId", "wangwu");
        assertTrue(get("admin/userManage.do?detail=" + id).contains("王五"));
        get("admin/userDetail.do?operate=modify&userId=" + id);
        assertTrue(post("admin/userDetail.do", "userDetail.userFullName", "王五一", "modify", "x").contains(">王五一<"));

        get("admin/userManageRole.do?userId=" + id);
        // The role page fetched just above, with the user's id, decides which user the add and
        // delete posts act on, since neither post names the user.
        String role = select("admin/addUserRole.do", "addRoleForm", "查询员");
        assertTrue(post("admin/addUserRole.do", role, "true", "save", "x").contains(">查询员<"));
        // The role row is selected by its id cell R000002, and the delete is confirmed by the role
        // name being gone.
        delete("admin/userManageRole.do", "userRoleForm", "R000002", "查询员");

        get("admin/userManagePerm.do?userId=" + id);
        String perm = select("admin/addUserPerm.do", "addPermForm", "admin.viewRole");
        assertTrue(post("admin/addUserPerm.do", perm, "true", "save", "x").contains(">admin.viewRole<"));
        delete("admin/userManagePerm.do", "userPermForm", "admin.viewRole", "admin.viewRole");

        // The user itself is deleted last, selected by its id and confirmed gone by its changed
        // name.
        delete("admin/userManage.do", "userForm", id, "王五一");
    }

    @Test
    public void lastPageOfAnEmptyListIsItsFirstPage() throws Exception {
        // the administrator has no limited permissions
        get("admin/userManageDisPerm.do?userId=admin");
        // Paging to Last on an empty list must still render the list table.
        assertTrue(get("admin/userManageDisPerm.do?paginationAction=Last").contains("<table class=\"list\">"));
    }

    @Test
    public void departments() throws Exception {
        get("admin/createDepart.do");
        post("admin/createDepart.do", "newDepart.departmentName", "一分部", "save", "x");
        get("admin/createDepart.do");
        // createNewDataPart is sent only with the second department.
        String list = post("admin/createDepart.do", "newDepart.departmentName", "二分部", "createNewDataPart", "true", "save", "x");
        assertTrue(list.contains(">一分部<") && list.contains(">二分部<"));
        get("admin/createDepart.do");
        // An empty name is refused with the enter-department-name message.
        assertTrue(post("admin/createDepart.do", "newDepart.departmentName", "", "save", "x").contains("请输入部门名称"));
        String id = idOf(list, "departmentId", "一分部");
        assertTrue(get("admin/departDetail.do?departmentId=" + id).contains("一分部"));
        // Id 0 matches no department.
        assertTrue(get("admin/departDetail.do?departmentId=0").contains("部门不存在"));
        get("admin/departDetail.do?operate=modify&departmentId=" + id);
        assertTrue(post("admin/departDetail.do", "departDetail.departmentName", "第一分部", "modify", "x").contains(">第一分部<"));

        get("admin/departAdmin.do?departmentId=" + id);
        get("admin/createAdmin.do");
        // The new administrator goes to the department opened by departAdmin above, since this
        // post names no department. The second post shows a taken logon name is refused here too.
        assertTrue(post("admin/createAdmin.do", "newAdmin.logonName", "fenbu1", "newAdmin.userFullName", "分部管理员",
            "newAdmin.userPwd", "p", "newAdmin.retryPwd", "p", "save", "x").contains(">分部管理员<"));
        get("admin/createAdmin.do");
        assertTrue(post("admin/createAdmin.do", "newAdmin.logonName", "fenbu1", "newAdmin.userFullName", "重名",
            "newAdmin.userPwd", "p", "newAdmin.retryPwd", "p", "save", "x").contains("登录名已存在"));

        get("admin/departPerm.do?depaermentId=" + id);
        String perm = select("admin/addDepartPerm.do", "addDepartPermForm", "admin.viewUser");
        assertTrue(post("admin/addDepartPerm.do", perm, "true", "save", "x").contains(">admin.viewUser<"));
        delete("admin/departPerm.do", "departPermForm", "admin.viewUser", "admin.viewUser");

        // The department is deleted last, by its id, and confirmed gone by its changed name.
        delete("admin/departManage.do", "departForm", id, "第一分部");
    }

    @Test
    public void roles() throws Exception {
        get("admin/createRole.do");
        post("admin/createRole.do", "newRole.roleName", "稽核员", "newRole.roleDesc", "稽核", "save", "x");
        get("admin/createRole.do");
        // The second role is saved without a description and still appears in the list.
        String list = post("admin/createRole.do", "newRole.roleName", "统计员", "save", "x");
        assertTrue(list.contains(">稽核员<") && list.contains(">统计员<"));
        get("admin/createRole.do");
        // An empty role name is refused with the enter-role-name message.
        assertTrue(post("admin/createRole.do", "newRole.roleName", "", "save", "x").contains("请输入角色名称"));
        String id = idOf(list, "roleId", "稽核员");
        assertTrue(get("admin/roleDetail.do?roleId=" + id).contains("稽核员"));
        get("admin/roleDetail.do?operate=modify&roleId=" + id);
        assertTrue(post("admin/roleDetail.do", "roleDetail.roleName", "稽核组", "modify", "x").contains(">稽核组<"));

        get("admin/rolePermission.do?roleId=" + id);
        String perm = select("admin/addRolePerm.do", "addRolePermForm", "admin.viewRole");
        assertTrue(post("admin/addRolePerm.do", perm, "true", "save", "x").contains(">admin.viewRole<"));
        delete("admin/rolePermission.do", "rolePermForm", "admin.viewRole", "admin.viewRole");

        // The role is deleted last, by its id, and confirmed gone by its changed name.
        delete("admin/roleManage.do", "roleForm", id, "稽核组");
    }

    @Test
    public void theMainPageLoadsTheScriptThatItsLinksCall() throws Exception {
        String main = get("admin/Main.do");
        // The first script tag's source, minus /query/, is fetched and must define the
        // showSubmitStatus function that the page's links call on click.
        Matcher script = Pattern.compile("<script src=\"/query/([^\"]+)\"").matcher(main);
        assertTrue(main.contains("onclick=\"showSubmitStatus();\"") && script.find());
        assertTrue(get(script.group(1)).contains("function showSubmitStatus("));
    }

    @Test
    public void codeTables() throws Exception {
        assertTrue(get("param/mdi/code/codeType.do").contains("listCodes.do?codeType=mtcd"));
        assertTrue(get("param/mdi/code/listCodes.do?codeType=mtcd").contains(">普通门诊<"));
        // Each create follows an add post on the code list, which sets up the form that createCode
        // then saves.
        post("param/mdi/code/listCodes.do", "add", "x");
        post("param/mdi/code/createCode.do", "newCode.codeId", "31", "newCode.codeName", "特殊门诊", "save", "x");
        post("param/mdi/code/listCodes.do", "add", "x");
        String list = post("param/mdi/code/createCode.do", "newCode.codeId", "32", "newCode.codeName", "家庭病床", "save", "x");
        assertTrue(list.contains(">特殊门诊<") && list.contains(">家庭病床<"));
        post("param/mdi/code/listCodes.do", "add", "x");
        // Code 11 is expected to clash with an existing code, giving an errors div that opens with
        // the remote call error message.
        assertTrue(post("param/mdi/code/createCode.do", "newCode.codeId", "11", "newCode.codeName", "重复", "save", "x")
            .contains("class=\"errors\">远程调用错误"));
        get("param/mdi/code/modifyCode.do?codeId=31");
        // selectCode is the code opened by modifyCode.do?codeId=31 just before.
        assertTrue(post("param/mdi/code/modifyCode.do", "selectCode.codeName", "特殊病门诊", "modify", "x").contains(">特殊病门诊<"));
        delete("param/mdi/code/listCodes.do", "listCodeForm", "32", "家庭病床");
        // its audit record names the type and the codes that were deleted
        assertEquals("删除剂型代码： 编码(32),名称(家庭病床)", sql("select DESCRIPTION from AUDITINFORMATION"
            + " where COMMAND_NAME = '删除剂型代码' order by OPERATE_TIME desc"));
        // the cash write-off list has a page and entity bean of its own
        get("param/mdi/code/listCodes.do?codeType=CashWriteOut");
        post("param/mdi/code/listCodes.do", "add", "x");
        // This type's form takes its own field names in place of codeId and codeName.
        assertTrue(post("param/mdi/code/createCode.do", "newCode.writeOutDirCode", "W1", "newCode.writeOutDirName", "核销一",
            "newCode.settleItemCode", "01", "newCode.attributeType", "1", "save", "x").contains(">核销一<"));
    }

    @Test
    public void systemParameters() throws Exception {
        // a parameter or record opened for change before any listing in this session finds none to change
        assertTrue(get("parameter/listlatestsimpleparameter.do?parameterID=InsuranceYear").contains("缺少参数"));
        assertTrue(get("parameter/modifytableparameter.do?parameterID=HospitalGrade&keyCode=HospitalGradeGrade1").contains("缺少参数"));
        assertTrue(get("parameter/listparametercategory.do").contains(">医疗保险<"));
        assertTrue(get("parameter/listlatestsimpleparameter.do?categoryID=MDI").contains(">50000<"));
        get("parameter/listlatestsimpleparameter.do?parameterID=InsuranceYear");
        // Month 13 is refused as a bad date. The same post with month 1 then saves.
        assertTrue(post("parameter/modifysimpleparameter.do", "parameter.value", "7", "year", "2024", "month", "13", "date", "1",
            "save", "x").contains("日期格式不正确"));
        assertTrue(post("parameter/modifysimpleparameter.do", "parameter.value", "7", "year", "2024", "month", "1", "date", "1",
            "save", "x").contains("保存成功"));
        // The history now includes value 7.
        assertTrue(get("parameter/listsimpleparameterhistory.do?parameterID=InsuranceYear").contains(">7<"));

        // Without categoryID the table list reports a missing parameter.
        assertTrue(get("parameter/listtableparameter.do").contains("缺少参数"));
        assertTrue(get("parameter/listtableparameter.do?categoryID=MDI").contains(">医院等级起付标准<"));
        assertTrue(get("parameter/tableparametermgr.do?parameterID=HospitalGrade").contains(">HospitalGradeGrade1<"));
        get("parameter/modifytableparameter.do?parameterID=HospitalGrade&keyCode=HospitalGradeGrade1");
        // value[2] is a field of the row opened just above. The year, month and date fields give
        // the 2024-02-01 that the history then shows.
        assertTrue(post("parameter/savetableparameter.do", "value[2]", "900", "year", "2024", "month", "2", "date", "1",
            "save", "x").contains("保存成功"));
        assertTrue(get("parameter/listtableparameterhistory.do?parameterID=HospitalGrade&keyCode=HospitalGradeGrade1")
            .contains("2024-02-01"));
        // a row opened for change after a look at its history shows the value of the listed (current) row
        get("parameter/tableparametermgr.do?parameterID=HospitalGrade");
        get("parameter/listtableparameterhistory.do?parameterID=HospitalGrade&keyCode=HospitalGradeGrade1");
        assertTrue(get("parameter/modifytableparameter.do?parameterID=HospitalGrade&keyCode=HospitalGradeGrade1")
            .contains("name=\"value[2]\" value=\"900\""));
        get("parameter/addtableparameter.do?parameterID=HospitalGrade");
        // A new row whose key field is 3 is listed as HospitalGradeGrade3. Adding the same key
        // again is refused as an existing record.
        assertTrue(post("parameter/saveaddtableparameter.do", "value[1]", "3", "value[2]", "1200", "save", "x").contains("保存成功"));
        get("parameter/addtableparameter.do?parameterID=HospitalGrade");
        assertTrue(post("parameter/saveaddtableparameter.do", "value[1]", "3", "value[2]", "1300", "save", "x")
            .contains("此关键字的记录已存在"));
        assertTrue(get("parameter/tableparametermgr.do?parameterID=HospitalGrade").contains(">HospitalGradeGrade3<"));
        get("parameter/deltableparameter.do?parameterID=HospitalGrade&keyCode=HospitalGradeGrade3");
        // After the delete, row 3 is gone and row 1 remains.
        String rows = get("parameter/tableparametermgr.do?parameterID=HospitalGrade");
        assertTrue(rows.contains(">HospitalGradeGrade1<") && !rows.contains(">HospitalGradeGrade3<"));
    }

    @Test
    public void eachCommandLeavesAnAuditRecordUnderANewId() throws Exception {
        String count = "select count(*) from AUDITINFORMATION where COMMAND_NAME = '查询部门角色'"
            + " and OPERATOR = 'admin' and DATA_PART_ID = '000001'";
        // Counting before and after keeps the check independent of audit rows left by earlier
        // tests. Each of the two list requests must add exactly one row for this command, operator
        // and data part.
        int before = Integer.parseInt(sql(count));
        get("admin/roleManage.do");
        get("admin/roleManage.do");
        assertEquals(before + 2, Integer.parseInt(sql(count)));
    }

    @Test
    public void codeTableIsKeptFromTheStartUntilItIsReloaded() throws Exception {
        String topN = "query/force.jsp?forcetype=topnforce&groupBy=ORGCODE&facetIndex=AMOUNT&sort=1&topN=1";
        get("query/GetQueryDef.do?qryId=DEMO02&queryFrom=1&cl=list&queryExecute=true&paraidORGCODE=137"
            + "&paraidDATEBEGIN=2024-04-01&paraidDATEEND=2024-06-30");
        // The code's name changes in the database only. The top-N page keeps the old name until
        // reLoadCodeCache answers 1, then shows the new one.
        sql("update CODE set CODENAME = '济南市局' where ID = 'QRY1'");
        try {
            assertTrue(get(topN).contains("分别为:[济南市税务局]"));
            assertEquals("1", get("util/AjaxService?ajax.service=reLoadCodeCache").trim());
            assertTrue(get(topN).contains("分别为:[济南市局]"));
        } finally {
            // The name is restored and the cache reloaded even when an assertion fails, so other
            // tests see the seeded name.
            sql("update CODE set CODENAME = '济南市税务局' where ID = 'QRY1'");
            get("util/AjaxService?ajax.service=reLoadCodeCache");
        }
    }

    @Test
    public void searchRunsTheQueryOfTheSessionWithTheValuesOfTheRequest() throws Exception {
        get("query/GetQueryDef.do?qryId=DEMO01&queryFrom=1&cl=list");
        // GetQueryDef has put DEMO01 in the session. Each flagged search runs it with this
        // request's values: org 1370101 over one quarter totals 3, and 137 over the year totals
        // 12.
        assertTrue(get("search/DoSearch.do?flag=1&ORGCODE=1370101&DATEBEGIN=2024-01-01&DATEEND=2024-03-31")
            .contains("id=\"total\">3<"));
        assertTrue(get("search/DoSearch.do?flag=1&ORGCODE=137&DATEBEGIN=2024-01-01&DATEEND=2024-12-31")
            .contains("id=\"total\">12<"));
        // without flag nothing runs: the page shows the last result
        assertTrue(get("search/DoSearch.do?ORGCODE=1370101").contains("id=\"total\">12<"));
        // A range from 2023-01-01 to 2024-12-31 is refused as beyond the system's date range
        // limit.
        assertTrue(get("search/DoSearch.do?flag=1&ORGCODE=137&DATEBEGIN=2023-01-01&DATEEND=2024-12-31")
            .contains("日期范围超过系统限定！"));
    }
}
