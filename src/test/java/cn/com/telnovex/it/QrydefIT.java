/*
 * Drives the query-definition screens over HTTP, with the HTML each screen returns as the thing
 * checked: definitions are created from data set DS01, then edited, released, halted, cloned,
 * deleted, exported as SQL, filled through their grid editors and run in the query engine. post
 * turns a flat name/value list into a form whose repeated names post grid rows, and create and
 * list wrap the add-then-save and search posts that most tests begin with. Many steps lean on the
 * state the previous request left in the session: a save lands in the record the last b__add,
 * b_edit or b_clone opened, and b_delete or b_sqldl act on row 0 of the list the last search
 * showed.
 */
package cn.com.telnovex.it;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Properties;

import org.junit.Before;
import org.junit.Test;

/**
 * Query definitions of the query-definition administration: /qrydef/qrydef.do and its
 * grid editors, through BaseAction and the message router to the qrydef transactions.
 */
public class QrydefIT {

    /**
     * Runs before every test, so each one starts from Host.newSession instead of carrying the open
     * record or last list of the test before.
     */
    @Before
    public void newSession() {
        Host.newSession();
    }

    /** posts the fields, given as name, value, name, value ...; a name given again posts another row */
    static Host.Response post(String path, String... fields) throws Exception {
        // Keeps the names in the order they were first given, each mapped to all of its values.
        Map<String, String[]> form = new LinkedHashMap<>();
        // Steps two at a time; an odd argument count makes fields[i + 1] throw for the last name.
        for (int i = 0; i < fields.length; i += 2) {
            String[] had = form.get(fields[i]);
            // A repeated name grows its array by one: "String(PARANUM)", "1", "String(PARANUM)",
            // "01" ends as {"1", "01"}, one value per grid row.
            String[] values = had == null ? new String[1] : Arrays.copyOf(had, had.length + 1);
            values[values.length - 1] = fields[i + 1];
            form.put(fields[i], values);
        }
        return Host.post(path, form);
    }

    static Host.Response create(String qryid, String name) throws Exception {
        // b__add with data_qryid=DS01 opens a new definition tied to data set DS01, so the save
        // below writes into it and the list later shows DS01 in its data set column.
        Host.get("qrydef/qrydef.do?b__add=true&data_qryid=DS01");
        // The save's response is returned so callers can look for an error in the page.
        return post("qrydef/qrydef.do", "dataObject.object(QRYID)", qryid, "dataObject.object(QRYNME)", name,
            "dataObject.object(CLSID)", "C01", "dataObject.object(QRYCNT)", "SELECT a.CLSID, a.CLSNME FROM QRYCLS a",
            "dataObject.object(LNELMT)", "100", "b_save", "x");
    }

    /**
     * All other filters are posted empty; besides returning the page, this leaves the result as
     * the session's current list, which later select[0] posts refer to.
     */
    static String list(String qryid) throws Exception {
        return post("qrydef/qrydef.do", "t_qryid", qryid, "t_qrynme", "", "t_clsid", "", "t_dsid", "", "t_relestat", "",
            "b_query", "x").body;
    }

    @Test
    public void definitionMadeFromADataSetTakesItsParameters() throws Exception {
        // A save with no class="error" element in the page counts as accepted.
        assertFalse(create("IT8A", "统计查询").body.contains("class=\"error\""));
        // The new row reads name, class C01, data set DS01 and state 0.
        assertTrue(list("IT8A").contains("<td>统计查询</td><td>C01</td><td>DS01</td><td>0</td>"));
        // The input-parameter editor of the new definition already holds DS01's CLSID parameter,
        // taken from the data set when the definition was made.
        String parain = Host.get("qrydef/qryParaIn.do?b_query=true&tqryid=IT8A").body;
        assertTrue(parain.contains("name=\"String(PARAID)\" value=\"CLSID\""));
    }

    @Test
    public void editedDefinitionIsSavedOverItsRow() throws Exception {
        create("IT8B", "before");
        // b_edit opens IT8B, so the next save, which posts only the name, writes over that row
        // instead of adding one.
        assertTrue(Host.get("qrydef/qrydef.do?b_edit=true&t__qryid=IT8B").body.contains("value=\"before\""));
        post("qrydef/qrydef.do", "dataObject.object(QRYNME)", "after", "b_save", "x");
        assertTrue(list("IT8B").contains("<td>IT8B</td><td>after</td>"));
    }

    @Test
    public void releaseAndHaltSetTheState() throws Exception {
        create("IT8C", "state");
        // Approval moves the state column from 0 to 1.
        Host.get("qrydef/qrydef.do?b_approval=true&t__qryid=IT8C");
        assertTrue(list("IT8C").contains("<td>DS01</td><td>1</td>"));
        // Halt then moves it from 1 to 2.
        Host.get("qrydef/qrydef.do?b_halt=true&t__qryid=IT8C");
        assertTrue(list("IT8C").contains("<td>DS01</td><td>2</td>"));
    }

    @Test
    public void clonedDefinitionIsCopiedAndTheSelectedOneDeleted() throws Exception {
        create("IT8D", "source");
        // Clone opens a form prefilled from IT8D; saving it with the new QRYID IT8E makes the
        // copy.
        assertTrue(Host.get("qrydef/qrydef.do?b_clone=true&t__qryid=IT8D").body.contains("value=\"source\""));
        post("qrydef/qrydef.do", "dataObject.object(QRYID)", "IT8E", "b_save", "x");
        assertTrue(list("IT8E").contains("<td>IT8E</td><td>source</td>"));
        // Listing IT8D alone makes it row 0 of the session's list, the row that select[0] marks
        // for delete.
        list("IT8D");
        post("qrydef/qrydef.do", "listForm.select[0]", "true", "b_delete", "x");
        assertFalse(list("IT8D").contains("<td>IT8D</td>"));
        // The delete also removes the definition's input parameters.
        assertFalse(Host.get("qrydef/qryParaIn.do?b_query=true&tqryid=IT8D").body.contains("String(PARAID)"));
    }

    @Test
    public void selectedDefinitionIsExportedAsSql() throws Exception {
        create("IT8F", "export");
        // Puts IT8F at row 0 so select[0] exports only it.
        list("IT8F");
        // The response carries the download link; &amp; is the HTML-escaped & that the next
        // request sends.
        assertTrue(post("qrydef/qrydef.do", "listForm.select[0]", "true", "b_sqldl", "x").body
            .contains("qrydef/SqlDownloadServlet?sqlnum=qrySqlDownload&amp;sqldl=1"));
        Host.Response file = Host.get("qrydef/SqlDownloadServlet?sqlnum=qrySqlDownload&sqldl=1");
        // The script holds a DELETE for the selected id, and the query text appears as a quoted
        // literal.
        assertTrue(file.body.contains("DELETE QRYDEF WHERE QRYID='IT8F';"));
        assertTrue(file.body.contains("'SELECT a.CLSID, a.CLSNME FROM QRYCLS a'"));
    }

    @Test
    public void gridEditorsSaveTheirRows() throws Exception {
        create("IT8H", "grids");
        // Each row is an editor name followed by three name/value pairs; all three fill one grid
        // row and only the third is read back, e.g. qryParaIn posts PARANUM 1, PARAID CLSID,
        // PARANM 分类 and expects the PARANM field to show 分类.
        String[][] editors = {
            {"qryParaIn", "PARANUM", "1", "PARAID", "CLSID", "PARANM", "分类"},
            {"qryParaOut", "PARANUM", "1", "PARAID", "CLSNME", "PARANM", "名称"},
            {"qryAngle", "ANGLENUM", "1", "ANGLENM", "按分类", "PARAID", "CLSID"},
            {"qryAngleLev", "PARAID", "CLSID", "LEV", "1", "LEVNAME", "一级"},
            {"qryButton", "PROPERTY", "b_more", "VALUE", "更多", "FUNCID", "F1"},
            {"qryPlugin", "PLUGIN_TYPE", "query-load", "PLUGIN_INDEX", "1", "CLASSNAME", "a.Plugin"},
            {"qryTabHeader", "PARAID", "CLSNME", "PARAFATID", "", "PARANAME", "表头"}};
        for (String[] e : editors) {
            // with no rows yet, a first row is added on the screen
            assertTrue(e[0], Host.get("qrydef/" + e[0] + ".do?b_query=true&tqryid=IT8H").body.contains("value=\"增加行\""));
            // Posts to the editor that the b_query just above opened for IT8H, which is what ties
            // the row to that definition.
            post("qrydef/" + e[0] + ".do", "String(" + e[1] + ")", e[2], "String(" + e[3] + ")", e[4],
                "String(" + e[5] + ")", e[6], "b_save", "x");
            String page = Host.get("qrydef/" + e[0] + ".do?b_query=true&tqryid=IT8H").body;
            // e[0] is the failure message, naming the editor that did not keep its row.
            assertTrue(e[0], page.contains("name=\"String(" + e[5] + ")\" value=\"" + e[6] + "\""));
        }
    }

    @Test
    public void aParameterNumberWrittenWithALeadingZeroIsRefusedAsRepeated() throws Exception {
        create("IT8N", "numbers");
        // Opens IT8N's input editor so the save goes to its rows.
        Host.get("qrydef/qryParaIn.do?b_query=true&tqryid=IT8N");
        // Two rows numbered "1" and "01" are refused with the repeated-number message, so the
        // numbers are compared as numbers and not as text.
        assertTrue(post("qrydef/qryParaIn.do", "String(PARANUM)", "1", "String(PARANUM)", "01", "String(PARAID)", "CLSID",
            "String(PARAID)", "CLSNME", "b_save", "x").body.contains("参数序号重复！"));
    }

    @Test
    public void tableHeadersNestUnderAPostedHeadingAndAnUnknownHeadingIsRefused() throws Exception {
        create("IT8G", "headers");
        String editor = "qrydef/qryTabHeader.do";
        Host.get(editor + "?b_query=true&tqryid=IT8G");
        // Two rows in one post: NAMES with an empty parent, then CLSNME under NAMES; the parent is
        // accepted because NAMES is posted in the same save.
        post(editor, "String(PARAID)", "NAMES", "String(PARAID)", "CLSNME", "String(PARAFATID)", "", "String(PARAFATID)", "NAMES",
            "String(PARANAME)", "名称组", "String(PARANAME)", "名称", "b_save", "x");
        assertTrue(Host.get(editor + "?b_query=true&tqryid=IT8G").body.contains("name=\"String(PARAFATID)\" value=\"NAMES\""));
        // A later save whose parent NOSUCH matches no PARAID is refused with the page's message.
        assertTrue(post(editor, "String(PARAID)", "CLSID", "String(PARAFATID)", "NOSUCH", "String(PARANAME)", "分类", "b_save", "x")
            .body.contains("上级语义ID必须为语义ID或为空!"));
    }

    @Test
    public void outputParametersRefuseAnUnknownParaidAndKeepTheRowsCommittedBeforeIt() throws Exception {
        create("IT8O", "outputs");
        String editor = "qrydef/qryParaOut.do";
        Host.get(editor + "?b_query=true&tqryid=IT8O");
        // Rows CLSNME and NOSUCH are posted; the page names NOSUCH followed by a comma.
        assertTrue(post(editor, "String(PARANUM)", "1", "String(PARANUM)", "2", "String(PARAID)", "CLSNME", "String(PARAID)", "NOSUCH",
            "String(PARANM)", "名称", "String(PARANM)", "无", "b_save", "x").body.contains("NOSUCH,"));
        String rows = Host.get(editor + "?b_query=true&tqryid=IT8O").body;
        // After the refusal the CLSNME row is still stored, and no CLSID row appears.
        assertTrue(rows.contains("name=\"String(PARANM)\" value=\"名称\"") && !rows.contains("value=\"CLSID\""));
        // With numbers 1 and 3 posted, b_addcol offers a new row numbered 4, one past the highest
        // number and not past the row count of 2.
        assertTrue(post(editor, "String(PARANUM)", "1", "String(PARANUM)", "3", "b_addcol", "x").body
            .contains("name=\"String(PARANUM)\" value=\"4\""));
    }

    @Test
    public void definitionMadeHereRunsInTheQueryEngine() throws Exception {
        // No data_qryid here, so the definition starts without data set parameters and gets its
        // SQL below.
        Host.get("qrydef/qrydef.do?b__add=true");
        // The condition inside << >> takes its ? from input parameter ORGCODE, defined in the next
        // post.
        post("qrydef/qrydef.do", "dataObject.object(QRYID)", "IT8Q", "dataObject.object(QRYNME)", "机关纳税人",
            "dataObject.object(CLSID)", "DEMO", "dataObject.object(LNELMT)", "100", "dataObject.object(QRYCNT)",
            "SELECT ORGCODE, TAXPAYERNAME FROM SAMPLE_TAX WHERE <<ORGCODE = ?>> ORDER BY TAXDATE", "b_save", "x");
        Host.get("qrydef/qryParaIn.do?b_query=true&tqryid=IT8Q");
        post("qrydef/qryParaIn.do", "String(PARANUM)", "1", "String(PARATP)", "1", "String(PARANM)", "税务机关",
            "String(ISHIDDEN)", "2", "String(PARAID)", "ORGCODE", "String(INPUTTYPE)", "1", "String(FIELD)", "ORGCODE", "b_save", "x");
        Host.get("qrydef/qryParaOut.do?b_query=true&tqryid=IT8Q");
        post("qrydef/qryParaOut.do", "String(PARANUM)", "1", "String(PARANM)", "机关", "String(FIELD)", "ORGCODE",
            "String(PARAID)", "ORGCODE", "String(PARANUM)", "2", "String(PARANM)", "纳税人", "String(FIELD)", "TAXPAYERNAME",
            "String(PARAID)", "TAXPAYERNAME", "b_save", "x");
        // Releases IT8Q before QueryIT's helpers log on and open it through the query screens.
        Host.get("qrydef/qrydef.do?b_approval=true&t__qryid=IT8Q");
        QueryIT.logOn();
        QueryIT.get("query/GetQueryDef.do?qryId=IT8Q&queryFrom=1&cl=list");
        // 1370101 goes in as the first input value, with 10 rows a page.
        String rows = QueryIT.post("query/ExecuteQuery.do?queryFrom=reQuery&query=true", "paramOfInDefs[0].value", "1370101",
            "pagecnt", "10", "boxFlag", "1");
        // The total the page reports for that ORGCODE must be 4.
        assertEquals("4", QueryIT.find(rows, "id=\"total\">(\\d+)<"));
        assertTrue(rows.contains("<th>机关</th><th>纳税人</th>") && rows.contains("<td>泉城印刷厂</td>"));
    }

    @Test
    public void templateUploadedWithANewDefinitionIsStoredAndNamed() throws Exception {
        // the form comes from a session of its own: b__add, then the multipart save in it
        HttpURLConnection add = (HttpURLConnection) new URL(Host.url("qrydef/qrydef.do?b__add=true")).openConnection();
        // Keeps only name=value, the part before the first ';', so the multipart save below lands
        // in the session b__add opened.
        String cookie = add.getHeaderField("Set-Cookie").split(";")[0];
        // Reading the response completes the b__add request before the save is sent.
        add.getInputStream().close();
        String boundary = "----qrydefit";
        StringBuilder body = new StringBuilder();
        String[] fields = {"dataObject.object(QRYID)", "IT8T", "dataObject.object(QRYNME)", "template", "b_save", "x"};
        // Each field becomes a part: boundary line, Content-Disposition with its name, a blank
        // line, then the value.
        for (int i = 0; i < fields.length; i += 2) {
            body.append("--").append(boundary).append("\r\nContent-Disposition: form-data; name=\"").append(fields[i])
                .append("\"\r\n\r\n").append(fields[i + 1]).append("\r\n");
        }
        // The file part names a Windows-style path; the checks below expect only the last part,
        // it8-template.xls, to be stored and listed.
        body.append("--").append(boundary).append("\r\nContent-Disposition: form-data; name=\"templateFile\"; ")
            .append("filename=\"C:\\reports\\it8-template.xls\"\r\nContent-Type: application/vnd.ms-excel\r\n\r\n")
            .append("template bytes\r\n--").append(boundary).append("--\r\n");
        HttpURLConnection save = (HttpURLConnection) new URL(Host.url("qrydef/qrydef.do")).openConnection();
        save.setDoOutput(true);
        save.setRequestProperty("Cookie", cookie);
        save.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
        try (OutputStream out = save.getOutputStream()) {
            out.write(body.toString().getBytes("GBK"));
        }
        assertEquals(200, save.getResponseCode());
        // stored in the folder of the setting ReportTemplatePath, which the host resolves as this test does
        Properties config = new Properties();
        // The path is relative, so the test must run from the project root to read the same
        // settings the host uses.
        try (InputStream in = new FileInputStream("src/main/resources/report-config.properties")) {
            config.load(in);
        }
        File stored = new File(config.getProperty("ReportTemplatePath"), "it8-template.xls");
        try {
            assertTrue(stored.isFile());
            assertTrue(list("IT8T").contains("<td>it8-template.xls</td>"));
        } finally {
            // Runs even when an assertion fails, so the stored file never outlives the test.
            stored.delete();
        }
    }
}
