/*
 * Exercises utilities and the older framework through the running application, over HTTP via Host,
 * and directly on its H2 database. The @Before hook starts a new session for each test, so log-ons
 * never carry from one test to the next. q encodes parameter values in GBK, p pulls the text of a
 * <p class="…"> paragraph out of a page, and sqlString reads one value from the database the
 * application uses. Tests that add rows of their own through JDBC delete them again in finally,
 * and the role test ends by deleting the roles it added, so the data is back as it started for the
 * next run.
 */
package cn.com.telnovex.it;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;

/**
 * The utilities and the older framework through the started application: the menu tree
 * of SYS_TREECONFIG, the cached code tables loaded by LoadCachedEJB, the leo log-on, a LeoStudio
 * user's rights and the feedback screen through BaseAction and the message router.
 */
public class UtilsIT {

    @Before
    public void newSession() {
        // Each test starts without a log-on, so the log-on and data-grant checks see only their
        // own session.
        Host.newSession();
    }

    private static String q(String value) throws Exception {
        // Each character is percent-escaped as its GBK bytes; for example the ★★ separators of the
        // menu service are sent this way.
        return URLEncoder.encode(value, "GBK");
    }

    private static String p(Host.Response page, String cls) {
        // The helper returns the text between the first such opening tag and the next </p>, or
        // null when the page has no paragraph of that class; tests use null to assert that a
        // paragraph is absent.
        String start = "<p class=\"" + cls + "\">";
        int i = page.body.indexOf(start);
        return i < 0 ? null : page.body.substring(i + start.length(), page.body.indexOf("</p>", i));
    }

    private static String sqlString(String sql) throws Exception {
        // AUTO_SERVER=TRUE lets this connection open the same database file that the running
        // application holds open, in Oracle mode.
        try (Connection c = DriverManager.getConnection(
                "jdbc:h2:./target/db/query;MODE=Oracle;AUTO_SERVER=TRUE", "sa", "");
             ResultSet rs = c.createStatement().executeQuery(sql)) {
            // Only the first column of the first row is read; null means that no row matched,
            // which tests use to prove a row was deleted.
            return rs.next() ? rs.getString(1) : null;
        }
    }

    @Test
    public void treeGivesTheChildNodesOfAMenuInTheirOrder() throws Exception {
        // menuId=0 asks for the root nodes, and the answer is a script array of objects rather
        // than JSON with quoted keys.
        String roots = Host.get("tree/treeData.jsp?treeId=menu&menuId=0").body;
        assertTrue(roots, roots.startsWith("[{id:'U01',treeId:'menu',menuId:'U01',menuName:'综合查询'"));
        // The branch U01 (leaf:false) comes before U02 in the menu order.
        assertTrue(roots, roots.indexOf("leaf:false") < roots.indexOf("menuId:'U02'"));
        assertTrue(roots, roots.contains("leaf:true,url:'/advice/advice.do'"));
        String children = Host.get("tree/treeData.jsp?treeId=menu&menuId=U01").body;
        assertTrue(children, children.contains("menuId:'U0101'") && children.contains("parentId:'U01'"));
        // An unknown treeId yields no nodes at all.
        assertFalse(Host.get("tree/treeData.jsp?treeId=nosuch&menuId=0").body.contains("menuId"));
    }

    @Test
    public void cachedCodeTablesAreLoadedThroughTheSessionBean() throws Exception {
        // refresh=true reloads the cached code tables before the page lists them.
        Host.Response page = Host.get("system/cache.jsp?refresh=true");
        assertEquals(200, page.status);
        assertTrue(page.body, page.body.contains("loaded: true"));
        String table = page.body.substring(page.body.indexOf("<table id=\"dm_swjg\">"));
        // Within the tax office table, the parent 110000 is listed before its child 110100.
        assertTrue(table, table.indexOf("<td>110000</td><td>北京市局</td>") < table.indexOf("<td>110100</td><td>东城分局</td>"));
        // the static codes of a type under a parent code are that code's children (CodeImpl)
        Object code = Host.applicationClassLoader().loadClass("cn.com.telnovex.e5s.utility.CodeImpl").getConstructor().newInstance();
        // The result is copied into a list so that get(0) works whatever collection the method
        // returns.
        List<?> children = new ArrayList<>((Collection<?>) code.getClass().getMethod("getStaticCodes", String.class, String.class)
            .invoke(code, "DM_DEMO_SWJG", "13702"));
        assertEquals(2, children.size());
        assertEquals("1370201", children.get(0).getClass().getMethod("getCodeNo").invoke(children.get(0)));
    }

    @Test
    public void leoLogonKeepsTheUserViewOrTheError() throws Exception {
        Map<String, String> form = new LinkedHashMap<>();
        form.put("userid", "leo01");
        form.put("pwd", "wrong");
        // A wrong password shows the error paragraph, and the next page shows no user.
        assertEquals("请输入正确的用户名或密码!", p(Host.post("leo/logon.jsp", form), "error"));
        assertEquals(null, p(Host.get("leo/logon.jsp"), "user"));
        form.put("pwd", "leo123");
        // The session id is taken before the log-on so that it can be compared with the id
        // afterwards.
        String before = Host.sessionId();
        Host.Response page = Host.post("leo/logon.jsp", form);
        // The user view shows the name, the department code and the department name.
        assertEquals("李明 110000 北京市局", p(page, "user"));
        assertEquals(null, p(page, "error"));
        // the log-on gives the session a new id, and the user stays logged on under it
        assertFalse(before.equals(Host.sessionId()));
        assertEquals("李明 110000 北京市局", p(Host.get("leo/logon.jsp"), "user"));
    }

    @Test
    public void leostudioUserRightsComeFromTheSysTables() throws Exception {
        // The password is appended last, so each request below adds its own value and serviceId.
        String user = "leostudio/userInfo.jsp?logonid=sysadm&subsys=01&password=";
        // The correct password and a service the user holds give true for both checks, and the
        // menu shown is that service.
        Host.Response granted = Host.get(user + "111111&serviceId=leostudio.user");
        assertEquals("王芳 110100 东城分局", p(granted, "user"));
        assertEquals("true", p(granted, "password"));
        assertEquals("true", p(granted, "service"));
        assertEquals("leostudio.user", p(granted, "menu"));
        // A wrong password and a service the user lacks both give false.
        Host.Response refused = Host.get(user + "111112&serviceId=leostudio.depart");
        assertEquals("false", p(refused, "password"));
        assertEquals("false", p(refused, "service"));
        // A service that is not set up as a function is not refused.
        assertEquals("true", p(Host.get(user + "x&serviceId=not.a.function"), "service"));
        // An unknown logon id gives the error "no user".
        assertEquals("no user", p(Host.get("leostudio/userInfo.jsp?logonid=nobody"), "error"));
        // a user whose role holds the menu function 01 with a data right on 110100, and whose identity
        // signs the property PASSWORD of function 0101 (leostudio.user)
        String[] rows = {"INSERT INTO SYS_USER (LOGONID, DEPARTID, NAME, PASSWORD, STATE, IDENTID) VALUES ('itsigner', '110100', '签收员', 'lueSGJZetyySpUndWjMBEg==', '1', 'IT9')",
            "INSERT INTO SYS_USERROLEGRANT VALUES ('RIT9', 'itsigner')", "INSERT INTO SYS_ROLEFUNITEMGRANT VALUES ('RIT9', '01')",
            "INSERT INTO SYS_ROLEDEPARTGROUPGRANT VALUES ('RIT9', 'DIT9')", "INSERT INTO SYS_DATAGRANT VALUES ('DIT9', '110100')",
            "INSERT INTO SYS_ROLE VALUES ('RIT9', '签收', NULL, '1')", "INSERT INTO SYS_DEPARTGROUP VALUES ('DIT9', '东城', NULL)",
            "INSERT INTO SYS_IDENTITY (IDENTID, IDENTNAME, STATE) VALUES ('IT9', '签收', '1')", "INSERT INTO SYS_IDENTGRANT VALUES ('IT9', '0101', 'PASSWORD')",
            "INSERT INTO SYS_INPUTITEM (FUNID, SERVICEID, FUNNAME, PROPERTY, INPUTNAME, STATE) VALUES ('0101', 'leostudio.user', '用户管理', 'PASSWORD', '密码', '1')"};
        // The rows are inserted directly over JDBC; with the default auto-commit the application
        // sees them at once.
        try (Connection c = DriverManager.getConnection("jdbc:h2:./target/db/query;MODE=Oracle;AUTO_SERVER=TRUE", "sa", "")) {
            for (String row : rows) {
                c.createStatement().executeUpdate(row);
            }
            try {
                // logon=1 logs itsigner on in this session, and the page shows the logon id.
                assertEquals("itsigner", p(Host.get("leostudio/userInfo.jsp?logonid=itsigner&password=111111&logon=1"), "logon"));
                // The menu request passes the data grant check for leostudio.admin.
                assertEquals(200, Host.get("util/menu?PID=0&CAT=00&cqap.query.data=leostudio.admin").status);
                Class<?> userInfo = Host.applicationClassLoader().loadClass("cn.com.telnovex.leostudio.auth.UserInfo");
                Object signer = userInfo.getConstructor(String.class).newInstance("itsigner");
                // initDataRight loads the data groups for the service named.
                userInfo.getMethod("initDataRight", String.class).invoke(signer, "leostudio.admin");
                // The granted department 110100 comes back as the pattern 1101%.
                assertEquals("[1101%]", String.valueOf(userInfo.getMethod("getDataGroupids").invoke(signer)));
                // checkIdentity reads the identity grant of function 0101 (leostudio.user), which
                // signs the property PASSWORD.
                userInfo.getMethod("checkIdentity", String.class).invoke(signer, "leostudio.user");
                assertEquals(true, userInfo.getMethod("isNeedIdentityRight").invoke(signer));
                assertEquals(true, userInfo.getMethod("hasInputRight", String.class).invoke(signer, "PASSWORD"));
            } finally {
                // The deletes run even when an assertion fails, so a later run can insert the same
                // keys again.
                for (String delete : new String[] {"SYS_USER WHERE LOGONID = 'itsigner'", "SYS_USERROLEGRANT WHERE ROLEID = 'RIT9'",
                        "SYS_ROLEFUNITEMGRANT WHERE ROLEID = 'RIT9'", "SYS_ROLEDEPARTGROUPGRANT WHERE ROLEID = 'RIT9'",
                        "SYS_DATAGRANT WHERE DEPARTGROUPID = 'DIT9'", "SYS_ROLE WHERE ROLEID = 'RIT9'", "SYS_DEPARTGROUP WHERE DEPARTGROUPID = 'DIT9'",
                        "SYS_IDENTITY WHERE IDENTID = 'IT9'", "SYS_IDENTGRANT WHERE IDENTID = 'IT9'", "SYS_INPUTITEM WHERE FUNID = '0101'"}) {
                    c.createStatement().executeUpdate("DELETE FROM " + delete);
                }
            }
        }
    }


    @Test
    public void leostudioRolesAreAddedChangedAndDeleted() throws Exception {
        // These fields are posted to role.jsp as the role form; op picks add, modify or delete,
        // and the changed paragraph reports the row count.
        Map<String, String> role = new LinkedHashMap<>();
        role.put("op", "add");
        role.put("roleid", "RIT1");
        role.put("rolename", "查询员");
        role.put("remark", "it");
        role.put("state", "1");
        // The first add inserts RIT1, and the second below, with only the id changed, inserts
        // RIT2.
        assertEquals("1", p(Host.post("leostudio/role.jsp", role), "changed"));
        role.put("roleid", "RIT2");
        assertEquals("1", p(Host.post("leostudio/role.jsp", role), "changed"));
        // the same id again: the insert fails and nothing changes
        assertEquals("0", p(Host.post("leostudio/role.jsp", role), "changed"));
        role.put("op", "modify");
        role.put("rolename", "审核员");
        role.put("state", "0");
        // modify changes the name and state of the current id, RIT2.
        assertEquals("1", p(Host.post("leostudio/role.jsp", role), "changed"));
        role.put("op", "delete");
        role.put("roleid", "RIT1");
        // RIT1 is deleted, which leaves only RIT2 among ids starting with RIT.
        assertEquals("1", p(Host.post("leostudio/role.jsp", role), "changed"));
        String list = Host.get("leostudio/role.jsp?find=RIT").body;
        // The list shows RIT2 with its changed name and state 0.
        assertTrue(list, list.contains("<table id=\"roles\"><tr><td>RIT2</td><td>审核员</td><td>0</td></tr></table>"));
        role.put("roleid", "RIT2");
        // RIT2 is deleted too, so the role table is left as it was found.
        assertEquals("1", p(Host.post("leostudio/role.jsp", role), "changed"));
    }

    /** Posts the edit form of the feedback screen as multipart, with one attached text file. */
    private static String saveAdvice(Map<String, String> fields, String fileName, String content) throws Exception {
        // The boundary is fixed, so it must not occur in any field or file content.
        String boundary = "----utilsIT";
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        for (Map.Entry<String, String> e : fields.entrySet()) {
            // Fields are encoded in GBK because the titles are Chinese, for example 查询太慢.
            body.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + e.getKey()
                + "\"\r\n\r\n" + e.getValue() + "\r\n").getBytes("GBK"));
        }
        // An empty fileName still sends a file part, with filename="" and no content.
        body.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"templateFile\"; filename=\""
            + fileName + "\"\r\nContent-Type: text/plain\r\n\r\n" + content + "\r\n--" + boundary + "--\r\n")
            .getBytes("GBK"));
        HttpURLConnection c = (HttpURLConnection) new URL(Host.url("advice/advice.do")).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.toByteArray());
        }
        // The status is read before the body, so a failing save stops the test at this assertion.
        assertEquals(200, c.getResponseCode());
        try (InputStream in = c.getInputStream()) {
            String page = new String(in.readAllBytes(), "GBK");
            String start = "<span id=\"ID\">";
            // The saved record's id is the text of the span whose id is ID on the answer page.
            int i = page.indexOf(start) + start.length();
            return page.substring(i, page.indexOf("</span>", i));
        }
    }

    @Test
    public void feedbackIsSavedWithItsFileListedEditedAndDeleted() throws Exception {
        Map<String, String> fields = new LinkedHashMap<>();
        fields.put("do1.object(XMID)", "ITX1");
        fields.put("do1.object(BT)", "查询太慢");
        fields.put("do1.object(ZT)", "1");
        fields.put("do1.object(COMMITOR)", "leo01");
        fields.put("b_save", "1");
        String id = saveAdvice(fields, "note.txt", "第一行\r\nline 2");
        // A new feedback record gets an id of 32 characters.
        assertEquals(32, id.length());
        assertEquals("查询太慢", sqlString("select BT from ADVICE where ID='" + id + "'"));
        Host.Response file = Host.get("advice/download.jsp?t_id=" + id);
        // The download is labelled gb2312, and its bytes decoded in GBK give the content back,
        // CRLF line ends included.
        assertTrue(file.contentType, file.contentType.contains("gb2312"));
        assertEquals("第一行\r\nline 2", new String(file.bytes, "GBK"));

        fields.put("do1.object(XMID)", "ITX2");
        fields.put("do1.object(BT)", "second");
        // A second record, ITX2, is saved without a file.
        saveAdvice(fields, "", "");

        // The query filter t_xmid=ITX1 must leave ITX2 out of the list.
        Host.Response list = Host.get("advice/advice.do?b_query=1&t_xmid=ITX1");
        assertTrue(list.body, list.body.contains("<td>ITX1</td>") && !list.body.contains("<td>ITX2</td>"));
        // A record with a file lists the file's name as a link to its download.
        assertTrue(list.body, list.body.contains("download.jsp?t_id=" + id + "\">note.txt</a>"));
        Host.Response edit = Host.get("advice/advice.do?b_edit=1&t_id=" + id);
        assertTrue(edit.body, edit.body.contains("id=\"BT\" value=\"查询太慢\""));

        Map<String, String> delete = new LinkedHashMap<>();
        // Row 0 of the listed rows is selected; ITX2 was filtered out of the list, and it must
        // still exist after the delete.
        delete.put("listForm.select[0]", "true");
        delete.put("b_delete", "1");
        Host.post("advice/advice.do", delete);
        assertEquals(null, sqlString("select ID from ADVICE where ID='" + id + "'"));
        assertEquals("second", sqlString("select BT from ADVICE where XMID='ITX2'"));
    }


    private static void logOnAsLeo01() throws Exception {
        Map<String, String> logon = new LinkedHashMap<>();
        logon.put("userid", "leo01");
        logon.put("pwd", "leo123");
        // The answer is not checked here; the tests that call this check what the log-on allows.
        Host.post("leo/logon.jsp", logon);
    }

    @Test
    public void menusGiveTheRowsOfAParentAndMyQueryFoldersChangeThroughTheAjaxService() throws Exception {
        logOnAsLeo01();
        // Each menu row is an array of id, name, leaf flag ('0' branch, '1' leaf), script URL,
        // title, a flag and the target frame.
        String roots = Host.get("util/menu?PID=0&CAT=00").body;
        assertTrue(roots, roots.startsWith("[['U01','综合查询','0',\"\",'null','1','cqapmain'],['U02','意见反馈','1',"
            + "\"javascript:addDiv('意见反馈','意见反馈','/advice/advice.do')\""));
        // PID=01 with CAT=20 lists the children of 01, here the department functions.
        assertTrue(Host.get("util/menu?PID=01&CAT=20").body.contains("['0102','部门管理','1',"));
        // two queries at once (names and addresses joined by ★★), one renamed, then the folder emptied
        String add = "util/AjaxService?ajax.service=addMyQueryMenuFloder&CZYDM=itmenu&ISLEAF=Y&FJFLBM=0&QRYMODULE=M1"
            + "&FLMC=" + q("Q1★★Q2") + "&URL=" + q("javascript:q1()★★javascript:q2()");
        // One call adds two queries and answers with the number added.
        assertEquals("2", Host.get(add).body);
        String mine = "util/menu?PID=0&CAT=10&CZYDM=itmenu&QRYMODULE=M1";
        // The queries get codes 01 and 02 in the order given, under the parent 0.
        assertTrue(Host.get(mine).body.contains("['01','Q1','1',\"javascript:q1()\",'Q1','1','cqapmain'],['02','Q2'"));
        assertEquals("1", Host.get("util/AjaxService?ajax.service=modifyMyQueryMenu&FLBM=02&CZYDM=itmenu&QRYMODULE=M1&FLMC=Q3").body);
        // Renaming changes the name and title but keeps the URL javascript:q2().
        assertTrue(Host.get(mine).body.contains("['02','Q3','1',\"javascript:q2()\",'Q3'"));
        // Emptying the folder removes both queries, so the list becomes [].
        assertEquals("2", Host.get("util/AjaxService?ajax.service=delAllFuncFromFl&CZYDM=itmenu&ISLEAF=Y&FJFLBM=0&QRYMODULE=M1").body);
        assertEquals("[]", Host.get(mine).body.trim());
        // a folder is deleted with the queries under it (CONNECT BY, which the stand-in driver runs)
        String folder = "util/AjaxService?ajax.service=addMyQueryMenuFloder&CZYDM=itmenu&QRYMODULE=M1&ISLEAF=";
        // With the list empty the folders F1 and F2 get codes 01 and 02.
        Host.get(folder + "N&FJFLBM=0&FLMC=F1&URL=-");
        Host.get(folder + "N&FJFLBM=0&FLMC=F2&URL=-");
        // The two queries are added under folder 01 (FJFLBM=01).
        assertEquals("2", Host.get(folder + "Y&FJFLBM=01&FLMC=" + q("Q1★★Q2") + "&URL=" + q("q1★★q2")).body);
        String delete = "util/AjaxService?ajax.service=delMyQueryMenu&CZYDM=itmenu&QRYMODULE=M1&FLBM=";
        // Deleting folder 01 removes it and its two queries: 3 rows.
        assertEquals("3", Host.get(delete + "01").body);
        // F2 is left, still under the code 02.
        assertTrue(Host.get(mine).body.startsWith("[['02','F2'"));
        assertEquals("1", Host.get(delete + "02").body);
        assertEquals("1", Host.get("util/AjaxService?ajax.service=reLoadCodeCache").body);
        // An unknown service answers -2.
        assertEquals("-2", Host.get("util/AjaxService?ajax.service=noSuchService").body);
    }

    @Test
    public void theEleventhQueryOfAFolderGetsItsOwnCode() throws Exception {
        logOnAsLeo01();
        // The names are Q1 to Q11 and the URLs q1 to q11, joined by ★★ in the same order.
        StringBuilder names = new StringBuilder("Q1");
        StringBuilder urls = new StringBuilder("q1");
        for (int i = 2; i <= 11; i++) {
            names.append("★★Q").append(i);
            urls.append("★★q").append(i);
        }
        // The answer is the count of queries added, 11.
        assertEquals("11", Host.get("util/AjaxService?ajax.service=addMyQueryMenuFloder&CZYDM=tenmenu&ISLEAF=Y&FJFLBM=0"
            + "&QRYMODULE=M1&FLMC=" + q(names.toString()) + "&URL=" + q(urls.toString())).body);
        // codes go on as numbers: '09', '010', '011', not '010' twice
        String mine = Host.get("util/menu?PID=0&CAT=10&CZYDM=tenmenu&QRYMODULE=M1").body;
        assertTrue(mine, mine.contains("['010','Q10',") && mine.contains("['011','Q11',"));
    }

    @Test
    public void leostudioUserSeesMenusMarkedPassesTheDataGrantAndLogsMenus() throws Exception {
        // the data grant refuses a user view that can't check a service (the leo log-on's)
        logOnAsLeo01();
        // Logged on as leo01, the data grant refuses the menu with 403.
        assertEquals(403, Host.get("util/menu?PID=0&CAT=00&cqap.query.data=leostudio.user").status);
        Host.newSession();
        // A new session with no log-on is refused as well.
        assertEquals(403, Host.get("util/menu?PID=0&CAT=00&cqap.query.data=leostudio.user").status);
        assertEquals("sysadm", p(Host.get("leostudio/userInfo.jsp?logonid=sysadm&password=111111&logon=1"), "logon"));
        // After the leostudio log-on of sysadm, the same request passes.
        assertEquals(200, Host.get("util/menu?PID=0&CAT=00&cqap.query.data=leostudio.user").status);
        // the menu rights are the data rights of the user's department: the rows are kept, marked 0
        String roots = Host.get("util/menu?PID=0&CAT=00").body;
        // The U01 row keeps its place but carries 0 in the rights column instead of 1.
        assertTrue(roots, roots.startsWith("[['U01','综合查询','0',\"\",'null','0','cqapmain']"));
        Host.get("util/menu?PID=0&CAT=30&title=itmenu");
        // The CAT=30 request with a title writes a MENULOG row holding the user's name and
        // department name.
        assertEquals("王芳 东城分局", sqlString("select NAME || ' ' || DEPARTNAME from MENULOG where LOGONID='sysadm' and TITLE='itmenu'"));
    }

    private static String findInsured(String record, String page) throws Exception {
        Map<String, String> form = new LinkedHashMap<>();
        form.put("serviceID", "/cqap/cqap#b_query");
        // record is spliced in as one JSON object, and page is either empty or a ",\"page\":{…}"
        // fragment appended to the dataset.
        form.put("jsonData", "[{\"dsName\":\"input\",\"records\":[" + record + "],\"states\":[[\"0\"]]" + page + "}]");
        form.put("requestDataSet", "input");
        form.put("responseDataSet", "output");
        return Host.post("otpajax/ajaxServlet", form).body;
    }

    @Test
    public void insuredPersonsArePagedThroughFindResult() throws Exception {
        String second = findInsured("{\"DWSBH\":\"D01\"}", ",\"page\":{\"pageSize\":2,\"currentPage\":2}");
        // For unit D01 there are 3 rows; page 2 of size 2 starts at row (2 − 1) × 2 = 2 and holds
        // only G003.
        assertEquals("[{dsName:\"output\",records:[{\"GRSBH\":\"G003\",\"DWSBH\":\"D01\",\"XM\":\"王五\","
            + "\"SFZH\":\"110101199003030033\",\"SWJG_DM\":\"110100\",\"NSR_MC\":\"北京宏达公司\"}],"
            + "pageSize:2,start:2,totalRecords:3}]", second);
        // The % wildcards in NSR_MC act as a LIKE pattern, so only G004 matches within office
        // 110100.
        String byName = findInsured("{\"NSR_MC\":\"%商贸%\",\"SWJG_DM\":\"110100\"}", "");
        assertTrue(byName, byName.contains("\"GRSBH\":\"G004\"") && byName.contains("totalRecords:1}"));
        // a question mark in a value is text of that value, not a place for the next one
        String byMark = findInsured("{\"NSR_MC\":\"%商贸?%\",\"SWJG_DM\":\"110100\"}", "");
        assertTrue(byMark, byMark.startsWith("[{dsName:\"output\",records:[]") && byMark.contains("totalRecords:0}"));
        // the form's dates (fields of type date in CQAP_INPUT) bound the insurance date
        String byDate = findInsured("{\"DWSBH\":\"D01\",\"SB_CBRQS\":\"2021-01-01\",\"SB_CBRQZ\":\"2022-06-30 00:00:00\"}", "");
        // The date bounds pick G002 and G003 of unit D01, 2 rows.
        assertTrue(byDate, byDate.contains("\"GRSBH\":\"G002\"") && byDate.contains("\"GRSBH\":\"G003\"") && byDate.contains("totalRecords:2}"));
    }

    private static boolean contains(byte[] bytes, String text) throws Exception {
        // Both byte alignments are tried, because a UTF-16LE string in the file may start at an
        // odd offset, which a decode from offset 0 would misread.
        return new String(bytes, "UTF-16LE").contains(text) || new String(bytes, 1, bytes.length - 1, "UTF-16LE").contains(text);
    }

    @Test
    public void toolWritesACodeTableWorkbookPerSubsystem() throws Exception {
        // The .xls files already in the working directory are noted, so that only the files the
        // tool writes are read and deleted.
        List<File> before = new ArrayList<>();
        for (File f : new File(".").listFiles((dir, name) -> name.endsWith(".xls"))) {
            before.add(f);
        }
        // The tool servlet runs the named class, which writes the workbooks into the working
        // directory.
        Host.get("leostudio/tool?classname=cn.com.telnovex.leostudio.tools.code.Main");
        byte[] book = null;
        for (File f : new File(".").listFiles((dir, name) -> name.endsWith(".xls"))) {
            if (!before.contains(f)) {
                byte[] bytes = Files.readAllBytes(f.toPath());
                // Of the new files the largest is kept for the checks, and every new file is
                // deleted.
                if (book == null || bytes.length > book.length) {
                    book = bytes;
                }
                f.delete();
            }
        }
        // The workbook's first byte must equal the fixed value.
        assertEquals((byte) 0xD0, book[0]);
        // The table name, a code's name and its source text must all be in the strings of the
        // workbook.
        assertTrue(contains(book, "性别代码") && contains(book, "女") && contains(book, "国家标准"));
        // codes out of use are left out unless the table shows their status
        assertFalse(contains(book, "未说明"));
        // A class that is not a servlet or an executer is not run, and the answer says so.
        assertTrue(Host.get("leostudio/tool?classname=java.lang.String").body.contains("is not a servlet or executer."));
        // a class that is neither is not made: one without a no-argument constructor gets the same answer
        assertTrue(Host.get("leostudio/tool?classname=java.lang.Integer").body.contains("is not a servlet or executer."));
    }
}
