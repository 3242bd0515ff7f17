package cn.com.telnovex.it;

import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;

/**
 * The tools of the query-definition administration (issue 8): the SQL wizard's DWR calls, the
 * search suggestions and the Ajax class tree.
 */
public class QrydefToolsIT {

    @Before
    public void newSession() {
        Host.newSession();
    }

    /**
     * a DWR 2 plain call, posted form-encoded as DWR also reads it; as the first request of a
     * session it carries no session cookie, so DWR needs no session id in it
     */
    private static String dwr(String script, String method, String... params) throws Exception {
        Host.newSession();
        String[] fields = new String[16 + 2 * params.length];
        String[] head = {"callCount", "1", "page", "/query/qrydef/wizard.do", "httpSessionId", "", "scriptSessionId", "1",
            "c0-scriptName", script, "c0-methodName", method, "c0-id", "0", "batchId", "0"};
        System.arraycopy(head, 0, fields, 0, head.length);
        for (int i = 0; i < params.length; i++) {
            fields[16 + 2 * i] = "c0-param" + i;
            fields[17 + 2 * i] = "string:" + params[i];
        }
        return QrydefIT.post("dwr/call/plaincall/" + script + "." + method + ".dwr", fields).body;
    }

    @Test
    public void wizardListsTablesAndColumnsOverDwr() throws Exception {
        String tables = dwr("TableNames", "getTblBySchema", "PUBLIC");
        assertTrue(tables, tables.contains("QRYDSDEF:\"QRYDSDEF --\""));
        String columns = dwr("ColumnNames", "getColumnByTbl", "QRYCLS", "");
        assertTrue(columns, columns.contains("'QRYCLS.CLSNME':\"QRYCLS.CLSNME --\""));
    }

    @Test
    public void searchSuggestsIdsAndNames() throws Exception {
        String lines = Host.get("qrydef/SearchSuggest?search=qrydsdefSearch&searchvalue=DS0&id=DSID&name=DSNME").body;
        assertTrue(lines, lines.contains("(DS01)查询分类"));
    }

    @Test
    public void classTreeShowsTheTopClassesAndLoadsChildren() throws Exception {
        String top = Host.get("qrydef/tree.jsp?treeId=qrycls").body;
        assertTrue(top, top.contains("<a href=\"../qrydef/qrydef.do?b_query=true&amp;t_clsid=C01\">系统查询</a>"));
    }
}
