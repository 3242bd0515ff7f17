/*
 * Integration tests for the query-definition administration screens, driven through Host's shared
 * session and QrydefIT.post, which is called with field names and values in turn. The screens keep
 * state in the session: a GET with enter, b__add or b_edit sets what the next posted b_save,
 * b_query or b_delete acts on, so the steps in each test must keep their order. Grids are posted
 * by repeating the same field names, one group of fields per row. Every record made here has an id
 * starting with IT8.
 */
package cn.com.telnovex.it;

import static cn.com.telnovex.it.QrydefIT.post;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Before;
import org.junit.Test;

/**
 * The catalogues of the query-definition administration: query, service and box classes,
 * query services with their QRYEXT tree, query boxes with their QRYBOX tree, hosts, services and
 * menus, and the semantic dictionary.
 */
public class QrydefCatalogIT {

    @Before
    public void newSession() {
        // Forgetting Host's cookie gives each test a new session, so no screen mode from an
        // earlier test carries over.
        Host.newSession();
    }

    @Test
    public void classesAreSavedEditedListedAndDeleted() throws Exception {
        // Each row gives the screen path, the prefix of its form fields and the parameter naming
        // the record to edit; the three class screens share one flow.
        String[][] screens = {{"qrycls/qrycls", "do1", "t__clsnum"}, {"qryser/qrysercls", "dataObject", "t__clsid"},
            {"qrybox/qryboxcls", "dataObject", "t__clsid"}};
        for (String[] s : screens) {
            Host.get(s[0] + ".do?enter=true");
            Host.get(s[0] + ".do?b__add=true");
            // The save after b__add creates IT8CL; b_edit then loads it so that the next save
            // renames it.
            post(s[0] + ".do", s[1] + ".object(CLSID)", "IT8CL", s[1] + ".object(CLSNME)", "分类", "b_save", "x");
            Host.get(s[0] + ".do?b_edit=true&" + s[2] + "=IT8CL");
            post(s[0] + ".do", s[1] + ".object(CLSNME)", "改名分类", "b_save", "x");
            String list = post(s[0] + ".do", "t_clsid", "IT8CL", "t_clsnme", "", "t_fatid", "", "b_query", "x").body;
            // The list row must show the id and the new name.
            assertTrue(s[0], list.contains("<td>IT8CL</td><td>2</td><td>改名分类</td>"));
            // select[0] marks the first row of the list just queried, IT8CL, for deletion.
            post(s[0] + ".do", "listForm.select[0]", "true", "b_delete", "x");
            assertFalse(s[0], post(s[0] + ".do", "t_clsid", "IT8CL", "t_clsnme", "", "t_fatid", "", "b_query", "x").body
                .contains("<td>IT8CL</td>"));
        }
    }

    @Test
    public void serviceTreeGrowsFromItsRowsAndIsReleased() throws Exception {
        Host.get("qryser/qryserdef.do?enter=true");
        Host.get("qryser/qryserdef.do?b__add=true");
        // Defines service IT8S over query IT8Q1; the b_query on the extension screen then sets the
        // service that the next grid save belongs to.
        post("qryser/qryserdef.do", "dataObject.object(SERID)", "IT8S", "dataObject.object(SERNAME)", "服务",
            "dataObject.object(QRYID)", "IT8Q1", "b_save", "x");
        post("qryser/qryserext.do", "tserid", "IT8S", "sername", "服务", "b_query", "x");
        post("qryser/qryserext.do", "String(QRYID)", "IT8Q1", "String(EXTQRYID)", "IT8Q2", "String(NAME)", "子查询",
            "String(LOCAN)", "L1", "String(TRANPARA)", "a=1&b=2", "b_save", "x");
        String tree = post("qryser/qryserext.do", "tserid", "IT8S", "sername", "服务", "b_query", "x").body;
        // The tree is written as script calls; the new row must appear as a node linking back to
        // the extension screen with its EXTQRYID in the link.
        assertTrue(tree.contains("d.add('002','1','子查询','/query/qryser/qryserext.do?"));
        assertTrue(tree.contains("&tree_extqryid=%49%54%38%51%32&"));
        // Saving the same QRYID and EXTQRYID again is refused with the duplicate message.
        assertTrue(post("qryser/qryserext.do", "String(QRYID)", "IT8Q1", "String(EXTQRYID)", "IT8Q2", "String(NAME)", "x",
            "String(LOCAN)", "L1", "b_save", "x").body.contains("该记录已存在!"));
        // b_edit with the tree_ fields opens one node, whose TRANPARA comes back HTML-escaped.
        String node = post("qryser/qryserext.do", "b_edit", "x", "tree_serid", "IT8S", "tree_qryid", "IT8Q1",
            "tree_extqryid", "IT8Q2", "tree_name", "子查询").body;
        assertTrue(node.contains("value=\"a=1&amp;b=2\""));
        // b_approval releases the service, so the approval query with relestat 1 lists its row.
        Host.get("qryser/qryserdef.do?b_approval=true&t__serid=IT8S");
        assertTrue(post("qryser/qryserext.do", "t_serid", "IT8S", "t_name", "", "t_qryid", "", "t_extqryid", "",
            "t_relestat", "1", "b_queryApproval", "x").body.contains("<td>IT8Q2</td><td>子查询</td>"));
    }

    @Test
    public void boxTreeGrowsFromItsRowsAndANodeIsSavedAlone() throws Exception {
        Host.get("qrybox/qryboxdef.do?enter=true");
        Host.get("qrybox/qryboxdef.do?b__add=true");
        post("qrybox/qryboxdef.do", "dataObject.object(BOXID)", "IT8B", "dataObject.object(BOXNAME)", "模块",
            "dataObject.object(QRYSERID)", "IT8S0", "b_save", "x");
        post("qrybox/qrybox.do", "tserid", "IT8B", "sername", "模块", "b_query", "x");
        // BOXID is left empty; the box comes from the b_query just before.
        post("qrybox/qrybox.do", "String(BOXID)", "", "String(QRYSERID)", "IT8S0", "String(NAME)", "服务节点",
            "String(LOCAN)", "L1", "b_save", "x");
        assertTrue(post("qrybox/qrybox.do", "tserid", "IT8B", "sername", "模块", "b_query", "x").body
            .contains("d.add('002','1','服务节点','/query/qrybox/qrybox.do?"));
        // b_edit opens a single node, and b_singleSave changes only that node, so its old name
        // must be gone from the rows.
        post("qrybox/qrybox.do", "b_edit", "x", "tree_boxid", "IT8B", "tree_qryserid", "IT8S0", "tree_name", "服务节点");
        post("qrybox/qrybox.do", "tree_dataObject.object(NAME)", "改名节点", "tree_dataObject.object(TRANPARA)", "",
            "b_singleSave", "x");
        String rows = post("qrybox/qrybox.do", "t_boxid", "IT8B", "t_name", "", "t_qryserid", "", "t_qryserflag", "",
            "t_relestat", "", "b_queryApproval", "x").body;
        assertTrue(rows.contains("<td>改名节点</td>"));
        assertFalse(rows.contains("<td>服务节点</td>"));
    }

    @Test
    public void boxItemsSavedFromTheGridAreNumberedAndAnItemOfAnotherServiceLeavesTheTreeWhole() throws Exception {
        Host.get("qrybox/qryboxdef.do?b__add=true");
        post("qrybox/qryboxdef.do", "dataObject.object(BOXID)", "IT8B2", "dataObject.object(QRYSERID)", "IT8S0", "b_save", "x");
        post("qrybox/qrybox.do", "tserid", "IT8B2", "sername", "模块", "b_query", "x");
        // Two grid rows in one post, the second naming another service, IT8S9; the tree must still
        // build and show the first row.
        post("qrybox/qrybox.do", "String(BOXID)", "", "String(QRYSERID)", "IT8S0", "String(NAME)", "甲", "String(LOCAN)", "L1",
            "String(BOXID)", "", "String(QRYSERID)", "IT8S9", "String(NAME)", "乙", "String(LOCAN)", "L2", "b_save", "x");
        assertTrue(post("qrybox/qrybox.do", "tserid", "IT8B2", "sername", "模块", "b_query", "x").body.contains("'甲'"));
        post("qrybox/qrybox.do", "b_edit", "x", "tree_boxid", "IT8B2", "tree_qryserid", "IT8S0", "tree_name", "甲");
        post("qrybox/qrybox.do", "tree_dataObject.object(NAME)", "丙", "b_singleSave", "x");
        assertTrue(post("qrybox/qrybox.do", "t_boxid", "IT8B2", "t_name", "", "t_qryserid", "", "t_qryserflag", "",
            "t_relestat", "", "b_queryApproval", "x").body.contains("<td>丙</td>"));
    }

    @Test
    public void boxItemsPastNinetyNineAreNumberedOnAndNotAgainOneHundred() throws Exception {
        Host.get("qrybox/qryboxdef.do?b__add=true");
        post("qrybox/qryboxdef.do", "dataObject.object(BOXID)", "IT8B3", "dataObject.object(QRYSERID)", "IT8S0", "b_save", "x");
        post("qrybox/qrybox.do", "tserid", "IT8B3", "sername", "模块", "b_query", "x");
        List<String> grid = new ArrayList<>();
        // 110 rows in one post; the check below needs 110 distinct item numbers, so numbering goes
        // past 99 without repeating.
        for (int i = 0; i < 110; i++) {
            grid.addAll(Arrays.asList("String(BOXID)", "", "String(QRYSERID)", "IT8S0", "String(NAME)", "项" + i, "String(LOCAN)", "L" + i));
        }
        grid.addAll(Arrays.asList("b_save", "x"));
        post("qrybox/qrybox.do", grid.toArray(new String[0]));
        Matcher xh = Pattern.compile("<td>IT8B3</td><td>(\\d+)</td>").matcher(post("qrybox/qrybox.do", "t_boxid", "IT8B3",
            "t_name", "", "t_qryserid", "", "t_qryserflag", "", "t_relestat", "", "b_queryApproval", "x").body);
        Set<String> numbers = new HashSet<>();
        while (xh.find()) {
            numbers.add(xh.group(1));
        }
        assertEquals(110, numbers.size());
    }

    @Test
    public void hostsServicesMenusAndSemanticsAreSavedAndListed() throws Exception {
        // Each row gives the screen path, field prefix, key field and value, name field and value,
        // and the filter fields that b_query needs present.
        String[][] screens = {
            {"qryurl/qryurl", "do1", "HOSTCODE", "IT8H", "HOSTNAME", "主机", "t_hostcode,t_hostname"},
            {"qryurl/qryhstser", "do1", "SERVICEID", "IT8V", "PATHNAME", "服务", "t_serviceid,t_pathname,t_hostaddress,t_servicetype"},
            {"qryurl/qrymenu", "do1", "MENU_ID", "IT8M", "MENU_MC", "菜单", "t_menuid,t_menuname,t_hostaddress"},
            {"semantic/semantic", "dataObject", "SEMANTICID", "IT8SE", "SEMANTICCODE", "CODE", "t_semanticid,t_semanticcode,t_semanticname"}};
        for (String[] s : screens) {
            Host.get(s[0] + ".do?enter=true");
            Host.get(s[0] + ".do?b__add=true");
            post(s[0] + ".do", s[1] + ".object(" + s[2] + ")", s[3], s[1] + ".object(" + s[4] + ")", s[5], "b_save", "x");
            // A second add with the same key must be refused with the duplicate message.
            Host.get(s[0] + ".do?b__add=true");
            assertTrue(s[0], post(s[0] + ".do", s[1] + ".object(" + s[2] + ")", s[3], "b_save", "x").body
                .contains("此记录已经存在,请核对!"));
            // Every filter field is sent empty, so the list is not narrowed and must show the new
            // record with its name.
            StringBuilder query = new StringBuilder(s[0] + ".do?b_query=x");
            for (String field : s[6].split(",")) {
                query.append('&').append(field).append('=');
            }
            assertTrue(s[0], Host.get(query.toString()).body.contains("<td>" + s[3] + "</td><td>" + s[5] + "</td>"));
        }
    }
}
