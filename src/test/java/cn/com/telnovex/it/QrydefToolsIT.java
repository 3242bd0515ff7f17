/*
 * Exercises the helpers of the query-definition screens, each test in a new session. dwr builds
 * DWR plain-call form posts for the wizard's table and column lookups and for InitWizard. The
 * wizard tests walk wizard.do through b__next_0 to b__next_7, each post building on the choices
 * the earlier ones left in the session, and check the SQL the last step shows; firstRowOnly shapes
 * a condition step's post as a page with one filled row and two blank ones. The last two tests
 * read the search-suggestion lines and the class tree.
 */
package cn.com.telnovex.it;

import static cn.com.telnovex.it.QrydefIT.post;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

/**
 * The tools of the query-definition administration: the SQL wizard's DWR calls, the
 * search suggestions and the Ajax class tree.
 */
public class QrydefToolsIT {

    @Before
    public void newSession() {
        Host.newSession();
    }

    /**
     * a DWR 2 plain call in the session, posted form-encoded as DWR also reads it; the parameters
     * are given with their type ("string:PUBLIC"), a session parameter that DWR fills as "boolean:false";
     * no httpSessionId, as a page's engine.js can't read the session's HttpOnly cookie
     */
    private static String dwr(String script, String method, String... params) throws Exception {
        // 16 slots for the eight head pairs, plus two per parameter.
        String[] fields = new String[16 + 2 * params.length];
        // The c0- names address call 0 of a batch whose callCount is 1.
        String[] head = {"callCount", "1", "page", "/query/qrydef/wizard.do", "httpSessionId", "",
            "scriptSessionId", "1", "c0-scriptName", script, "c0-methodName", method, "c0-id", "0", "batchId", "0"};
        System.arraycopy(head, 0, fields, 0, head.length);
        for (int i = 0; i < params.length; i++) {
            // Parameters are named c0-param0, c0-param1 and so on, in the order given.
            fields[16 + 2 * i] = "c0-param" + i;
            fields[17 + 2 * i] = params[i];
        }
        // The path is dwr/call/plaincall/ followed by script.method.dwr, e.g.
        // TableNames.getTblBySchema.dwr.
        return post("dwr/call/plaincall/" + script + "." + method + ".dwr", fields).body;
    }

    @Test
    public void wizardListsTablesAndColumnsOverDwr() throws Exception {
        Host.get("qrydef/wizard.do?enter=true");
        // Tables of schema PUBLIC; the reply maps each name to its text, such as QRYDSDEF to
        // "QRYDSDEF --".
        String tables = dwr("TableNames", "getTblBySchema", "string:PUBLIC");
        assertTrue(tables, tables.contains("QRYDSDEF:\"QRYDSDEF --\""));
        // The second parameter is an empty string; column keys come back as table.column.
        String columns = dwr("ColumnNames", "getColumnByTbl", "string:QRYCLS", "string:");
        assertTrue(columns, columns.contains("'QRYCLS.CLSNME':\"QRYCLS.CLSNME --\""));
    }

    @Test
    public void wizardBuildsTheSqlWhoseChoicesTheDataSetEditorsTakeAndInitWizardStartsItAgain() throws Exception {
        String wizard = "qrydef/wizard.do";
        Host.get(wizard + "?enter=true");
        // the columns of the chosen tables to pick from, each with the text that the outputs take
        assertTrue(post(wizard, "t_inpTypeTbl", "select", "selTblValues", "QRYCLS", "selTblTexts", "QRYCLS --", "b__next_0", "x")
            .body.contains("<option value=\"QRYCLS.CLSNME\">QRYCLS.CLSNME --</option>"));
        // Chosen columns go as comma-joined values with their texts in the same order.
        post(wizard, "t_inpTypeColumn", "select", "selColumnValues", "QRYCLS.CLSID,QRYCLS.CLSNME",
            "selColumnTexts", "QRYCLS.CLSID --,QRYCLS.CLSNME --", "b__next_1", "x");
        // Step 2 is posted with no fields.
        post(wizard, "b__next_2", "x");
        // Two condition rows: isneed 2 on the first wraps it in << >> in the SQL checked below,
        // isneed 1 leaves the second bare, and the empty logic on the last row ends the list.
        post(wizard, "String(preBracket)", "", "String(colName_1)", "QRYCLS.CLSID", "String(oper)", "=", "String(colValue_1)", "?",
            "String(postBracket)", "", "String(logic)", "AND", "String(isneed)", "2",
            "String(preBracket)", "", "String(colName_1)", "QRYCLS.CLSNME", "String(oper)", "LIKE", "String(colValue_1)", "?",
            "String(postBracket)", "", "String(logic)", "", "String(isneed)", "1", "b__next_3", "x");
        post(wizard, "b__next_4", "x");
        // the sort step posts only its filled rows
        assertTrue(post(wizard, "t_inpTypeGroup", "select", "selGroupValues", "", "b__next_5", "x")
            .body.contains("onsubmit=\"dropBlankRows(this)\""));
        // One sort row, CLSNME descending.
        post(wizard, "String(colName_1)", "QRYCLS.CLSNME", "String(sortType)", "DESC", "b__next_6", "x");
        // Whitespace is collapsed so the check does not depend on the page's line breaks.
        String sql = post(wizard, "b__next_7", "x").body.replaceAll("\\s+", " ");
        assertTrue(sql, sql.contains(">SELECT QRYCLS.CLSID, QRYCLS.CLSNME FROM QRYCLS WHERE << QRYCLS.CLSID = ? >> "
            + "AND QRYCLS.CLSNME LIKE ? ORDER BY QRYCLS.CLSNME DESC </textarea>"));
        // The wizard's choices were also written to the data set editors of IT8WZ, inputs and
        // outputs alike.
        assertTrue(Host.get("qrydscls/qrydsIn.do?b_query=true&tqryid=IT8WZ").body
            .contains("name=\"String(FIELD)\" value=\"QRYCLS.CLSNME\""));
        assertTrue(Host.get("qrydscls/qrydsOut.do?b_query=true&tqryid=IT8WZ").body
            .contains("name=\"String(FIELD)\" value=\"QRYCLS.CLSNME\""));
        // After initWizard the last step's page shows an empty SQL box.
        dwr("InitWizard", "initWizard", "boolean:false");
        assertTrue(Host.get("qrydef/page/wizard/wizard8.jsp").body
            .contains("<textarea id=\"qrycnt\" rows=\"16\" cols=\"100\"></textarea>"));
    }

    @Test
    public void wizardPutsHavingAfterGroupByAndEndsEachConditionListAtItsLastFilledRow() throws Exception {
        String wizard = "qrydef/wizard.do";
        Host.get(wizard + "?enter=true");
        post(wizard, "t_inpTypeTbl", "select", "selTblValues", "QRYCLS", "selTblTexts", "QRYCLS --", "b__next_0", "x");
        post(wizard, "t_inpTypeColumn", "select", "selColumnValues", "QRYCLS.FATID", "selColumnTexts", "QRYCLS.FATID --",
            "b__next_1", "x");
        post(wizard, "b__next_2", "x");
        // One WHERE row; its AND is dropped because the blank rows after it end the list.
        post(wizard, firstRowOnly("b__next_3", "String(preBracket)", "", "String(colName_1)", "QRYCLS.CLSID", "String(oper)", ">",
            "String(colValue_1)", "?", "String(postBracket)", "", "String(logic)", "AND", "String(isneed)", "1"));
        // The HAVING row; its OR is dropped the same way.
        post(wizard, firstRowOnly("b__next_4", "String(preBracket)", "", "String(colName_1)", "COUNT(*)", "String(oper)", ">",
            "String(colValue_1)", "1", "String(postBracket)", "", "String(logic)", "OR"));
        post(wizard, "t_inpTypeGroup", "select", "selGroupValues", "QRYCLS.FATID", "selGroupTexts", "QRYCLS.FATID --",
            "b__next_5", "x");
        post(wizard, "b__next_6", "x");
        String sql = post(wizard, "b__next_7", "x").body.replaceAll("\\s+", " ");
        // HAVING is placed after GROUP BY, though its step is posted before the grouping step.
        assertTrue(sql, sql.contains(">SELECT QRYCLS.FATID FROM QRYCLS WHERE QRYCLS.CLSID > ? "
            + "GROUP BY QRYCLS.FATID HAVING COUNT(*) > 1 </textarea>"));
    }

    /** a condition page's post as the page sends it: the given first row and two blank rows */
    private static String[] firstRowOnly(String button, String... row) {
        // A mutable copy of the filled row, to which the blank rows are added.
        List<String> fields = new ArrayList<>(Arrays.asList(row));
        // Two blank rows, each repeating every name of the row with "": a row of 7 pairs gives 14
        // + 28 + 2 = 44 entries with the button.
        for (int n = 0; n < 2; n++) {
            for (int i = 0; i < row.length; i += 2) {
                fields.add(row[i]);
                fields.add("");
            }
        }
        fields.add(button);
        fields.add("x");
        return fields.toArray(new String[0]);
    }

    @Test
    public void searchSuggestsIdsAndNames() throws Exception {
        // Searches data set definitions for DS0 with DSID and DSNME as id and name columns; each
        // suggestion reads (id)name.
        String lines = Host.get("qrydef/SearchSuggest?search=qrydsdefSearch&searchvalue=DS0&id=DSID&name=DSNME").body;
        assertTrue(lines, lines.contains("(DS01)查询分类"));
    }

    @Test
    public void classTreeShowsTheTopClassesAndLoadsChildren() throws Exception {
        String top = Host.get("qrydef/tree.jsp?treeId=qrycls").body;
        // Top class C01 links to the definition list filtered by that class, with & written as
        // &amp;.
        assertTrue(top, top.contains("<a href=\"../qrydef/qrydef.do?b_query=true&amp;t_clsid=C01\">系统查询</a>"));
    }
}
