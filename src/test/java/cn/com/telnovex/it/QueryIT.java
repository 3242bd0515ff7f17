/*
 * Drives the query engine of the running application over HTTP with one session, logged on once
 * before every test, and checks the pages it returns by substrings and regex captures. Database
 * effects are checked straight through H2 on the same file database; AUTO_SERVER lets the test
 * process and the application share it. Many requests carry no query id and act on whatever the
 * session last opened or ran, so each test opens or runs its own query first. Tests that change
 * seeded rows or settings put them back in finally blocks so later tests see the seed.
 */
package cn.com.telnovex.it;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;
import javax.naming.Context;
import javax.naming.InitialContext;

import jxl.Sheet;
import jxl.Workbook;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The query engine through the started application, logged on as admin, on the seeded class DEMO:
 * DEMO01 (the rows of SAMPLE_TAX by tax office and date, paged by the database) and DEMO02 (tax
 * summed by office and tax type, drilled from city to office, with a pie chart); DEMO04 (the same
 * with the database's subtotals).
 */
public class QueryIT {

    /**
     * Runs once for the class, so every test shares this one logged-on session.
     */
    @BeforeClass
    public static void logOn() throws Exception {
        Host.newSession();
        // The logon page must show the administrator's name; the page itself is the failure
        // message, so a refused logon shows why.
        String main = post("admin/Logon.do", "logonName", "admin", "password", "admin", "logon", "x");
        assertTrue(main, main.contains("系统管理员"));
    }

    /**
     * Only GETs are checked for status 200; post returns the body whatever the status, and tests
     * judge it by its content.
     */
    static String get(String path) throws Exception {
        Host.Response page = Host.get(path);
        assertEquals(path, 200, page.status);
        return page.body;
    }

    static String post(String path, String... pairs) throws Exception {
        Map<String, String> form = new LinkedHashMap<String, String>();
        // Reads the arguments two at a time as name then value, so an odd count throws on the last
        // name. The LinkedHashMap keeps the posting order; a repeated name keeps its first
        // position but takes the later value.
        for (int i = 0; i < pairs.length; i += 2) {
            form.put(pairs[i], pairs[i + 1]);
        }
        return Host.post(path, form).body;
    }

    /**
     * Returns group 1 of the first match, so every pattern passed here needs a capture group; no
     * match fails the test with the regex as its message.
     */
    static String find(String page, String regex) {
        Matcher m = Pattern.compile(regex).matcher(page);
        assertTrue(regex, m.find());
        return m.group(1);
    }

    /** The first column of a query on the application's database, its rows joined by spaces. */
    static String sql(String query) throws Exception {
        StringBuilder rows = new StringBuilder();
        // Each call opens and closes its own connection, so the result reflects what the
        // application has committed.
        try (Connection c = DriverManager.getConnection("jdbc:h2:./target/db/query;MODE=Oracle;AUTO_SERVER=TRUE", "sa", "");
             ResultSet rs = c.createStatement().executeQuery(query)) {
            while (rs.next()) {
                // A space goes only before the second and later rows, so no rows give "" and one
                // row gives its bare value.
                rows.append(rows.length() > 0 ? " " : "").append(rs.getString(1));
            }
        }
        return rows.toString();
    }

    /** DEMO01 run from its input form. */
    static String runDemo01(String org, String from, String to) throws Exception {
        get("query/GetQueryDef.do?qryId=DEMO01&queryFrom=1&cl=list");
        // The preceding GET puts DEMO01 into the session; the post then fills its inputs by index:
        // office, date from, date to. pagecnt sets ten rows per page. Empty dates are passed by
        // several tests.
        return post("query/ExecuteQuery.do?queryFrom=reQuery&query=true", "paramOfInDefs[0].value", org,
            "paramOfInDefs[1].value", from, "paramOfInDefs[2].value", to, "pagecnt", "10", "boxFlag", "1");
    }

    @Test
    public void listsTheClassAndKeepsFavourites() throws Exception {
        // Both seeded query names of class DEMO must be listed.
        String list = get("query/ListAllQuery.do?classId=DEMO");
        assertTrue(list.contains("纳税明细") && list.contains("机关税收汇总"));
        get("query/ListAllQuery.do?classId=DEMO&cl=add&qryid=DEMO02");
        // After cl=add the classId=xx page lists DEMO02; after cl=delete it must not.
        assertTrue(get("query/ListAllQuery.do?classId=xx").contains("<td>DEMO02</td>"));
        get("query/ListAllQuery.do?classId=DEMO&cl=delete&qryid=DEMO02");
        assertFalse(get("query/ListAllQuery.do?classId=xx").contains("<td>DEMO02</td>"));
    }

    @Test
    public void loadsAndClearsAPersonListFromAFile() throws Exception {
        String boundary = "----queryit";
        // A hand-built multipart body: each part opens with "--" and the boundary, and the closing
        // boundary ends with "--". The file holds two tab-separated lines of id and name, encoded
        // as GBK.
        String body = "--" + boundary + "\r\nContent-Disposition: form-data; name=\"personFile\"; filename=\"persons.txt\"\r\n"
            + "Content-Type: text/plain\r\n\r\n91370101001\tone\n91370102002\ttwo\n\r\n--" + boundary + "--\r\n";
        String type = "multipart/form-data; boundary=" + boundary;
        Host.post("query/ListAllQuery.do?classId=DEMO&input=x", type, body.getBytes("GBK"));
        String persons = "SELECT N1 FROM QRYPERSON WHERE USER_ID = 'admin' AND TYPE = '001' ORDER BY N1";
        // The two ids of the file come back sorted under type 001 for admin.
        assertEquals("91370101001 91370102002", sql(persons));
        get("query/GetQueryDef.do?qryId=DEMO02&queryFrom=1&cl=list&queryExecute=true&paraidORGCODE=137"
            + "&paraidDATEBEGIN=2024-04-01&paraidDATEEND=2024-06-30");
        // With the list loaded, DEMO02 for the second quarter of 2024 runs, and the rtforce
        // analysis must still produce its result sentence.
        assertTrue(get("query/force.jsp?forcetype=rtforce&dateBegin=DATEBEGIN&dateEnd=DATEEND&groupBy=ORGCODE"
            + "&facetIndex=AMOUNT").contains("环比值最大"));
        // The same upload with delete=x removes the rows, so the query returns "".
        Host.post("query/ListAllQuery.do?classId=DEMO&delete=x", type, body.getBytes("GBK"));
        assertEquals("", sql(persons));
    }

    @Test
    public void showsTheInputsAndRunsStraightWhenTheyCome() throws Exception {
        // Without queryExecute the definition shows its input form, including the third input.
        String form = get("query/GetQueryDef.do?qryId=DEMO01&queryFrom=1&cl=list");
        assertTrue(form.contains("name=\"paramOfInDefs[2].value\"") && form.contains("入库日期止"));
        String run = get("query/GetQueryDef.do?qryId=DEMO01&queryFrom=1&cl=list&queryExecute=true"
            + "&paraidORGCODE=1370101&paraidDATEBEGIN=2024-01-01&paraidDATEEND=2024-03-31");
        // queryExecute=true with paraid<NAME> values runs at once: office 1370101 in the first
        // quarter of 2024 gives 3 rows.
        assertEquals("3", find(run, "id=\"total\">(\\d+)<"));
    }

    @Test
    public void executesWithCountSumAndDatabasePaging() throws Exception {
        // The whole of 2024 for 137 gives 12 rows; 115971.90 matches the grand total DEMO04 shows
        // for the same inputs.
        String first = runDemo01("137", "2024-01-01", "2024-12-31");
        assertEquals("12", find(first, "id=\"total\">(\\d+)<"));
        assertTrue(first.contains("115971.90"));
        // Splitting on the row marker gives one more piece than there are rows, so 10 rows mean 11
        // pieces.
        assertEquals(10, first.split("class=\"row\"").length - 1);
        // Next from page 1 shows page 2 holding the remaining 12 − 10 = 2 rows.
        String second = get("query/ExecuteQuery.do?current=1&pagecnt=10&paginationAction=Next");
        assertEquals("2", find(second, "id=\"page\">(\\d+)<"));
        assertEquals(2, second.split("class=\"row\"").length - 1);
        assertTrue(second.contains("泉城印刷厂"));
    }

    @Test
    public void subtotalsAndTheTotalComeFromTheDatabase() throws Exception {
        get("query/GetQueryDef.do?qryId=DEMO04&queryFrom=1&cl=list");
        String page = post("query/ExecuteQuery.do?queryFrom=reQuery&query=true", "paramOfInDefs[0].value", "137",
            "paramOfInDefs[1].value", "2024-01-01", "paramOfInDefs[2].value", "2024-12-31", "pagecnt", "10", "boxFlag", "1");
        // 7 rows: four office and tax-type rows, two subtotals and one grand total.
        assertEquals("7", find(page, "id=\"total\">(\\d+)<"));
        // Tags and one word are replaced by spaces and runs of whitespace are collapsed, so the
        // cells read as one line: 49600.50 + 6501.00 = 56101.50, 50850.40 + 9020.00 = 59870.40,
        // and their sum 115971.90.
        assertTrue(page, page.replaceAll("<[^>]*>|详细", " ").replaceAll("\\s+", " ").contains("13701 10101 49600.50 13701 10104 "
            + "6501.00 13701 小计： 56101.50 13702 10101 50850.40 13702 10104 9020.00 13702 小计： 59870.40 合计： 115971.90"));
    }

    @Test
    public void executesThroughTheQueryMgrBeanWhenCqapejbIsOne() throws Exception {
        // The settings map is reached by reflection through the application's class loader, so the
        // put below changes the map the running application holds, not a copy in the test's
        // loader.
        @SuppressWarnings("unchecked")
        Map<String, String> settings = (Map<String, String>) Class.forName("cn.com.telnovex.frame.constant.SystemConfig",
            true, Host.applicationClassLoader()).getField("propMap").get(null);
        String logs = "SELECT COUNT(*) FROM FR_QRLOG WHERE ID = 'DEMO01'";
        // The DEMO01 log count is read before the run so the check after it can expect exactly one
        // more row.
        int before = Integer.parseInt(sql(logs));
        settings.put("CQAPEJB", "1");
        // The finally puts "0" back so other tests run the default path even if an assertion
        // fails.
        try {
            String page = runDemo01("1370102", "2024-01-01", "2024-12-31");
            assertEquals("3", find(page, "id=\"total\">(\\d+)<"));
            // Office 1370102 gives 3 rows, among them this taxpayer.
            assertTrue(page.contains("槐荫食品有限公司"));
        } finally {
            settings.put("CQAPEJB", "0");
        }
        assertEquals(before + 1, Integer.parseInt(sql(logs)));
    }

    @Test
    public void refusesADateRangeOverTheDefinitionsLimit() throws Exception {
        String page = runDemo01("137", "2023-01-01", "2024-12-31");
        assertTrue(page, page.contains("日期范围超过系统限定！"));
        // A refused run reports a total of 0.
        assertEquals("0", find(page, "id=\"total\">(\\d+)<"));
    }

    @Test
    public void refusesAResultOverTheDefinitionsLineLimit() throws Exception {
        try (Connection c = DriverManager.getConnection("jdbc:h2:./target/db/query;MODE=Oracle;AUTO_SERVER=TRUE", "sa", "")) {
            // A line limit of 1 refuses DEMO02 for 137, which yields more than one office row.
            c.createStatement().execute("UPDATE QRYDEF SET LNELMT = 1 WHERE QRYID = 'DEMO02'");
            try {
                String page = get("query/GetQueryDef.do?qryId=DEMO02&queryFrom=1&cl=list&queryExecute=true&paraidORGCODE=137");
                assertTrue(page, page.contains("查询结果超出允许的行数"));
            } finally {
                // Restored to 3000 in finally so later DEMO02 runs are not refused.
                c.createStatement().execute("UPDATE QRYDEF SET LNELMT = 3000 WHERE QRYID = 'DEMO02'");
            }
        }
    }

    @Test
    public void refusesAnEmptyRequiredInputWithItsMessage() throws Exception {
        get("query/GetQueryDef.do?qryId=DEMO03&queryFrom=1&cl=list");
        // An empty first input to DEMO03 is refused and the form comes back with that input.
        String refused = post("query/ExecuteQuery.do?queryFrom=reQuery&query=true", "paramOfInDefs[0].value", "");
        assertTrue(refused, refused.contains("参数值无效") && refused.contains("name=\"paramOfInDefs[0].value\""));
        // After the refusal the session can still open another definition.
        assertTrue(get("query/GetQueryDef.do?qryId=DEMO01&queryFrom=1&cl=list").contains("纳税明细(DEMO01)"));
        get("query/GetQueryDef.do?qryId=DEMO03&queryFrom=1&cl=list");
        // A taxpayer id as the input gives 2 rows.
        String run = post("query/ExecuteQuery.do?queryFrom=reQuery&query=true", "paramOfInDefs[0].value", "91370102002");
        assertEquals("2", find(run, "id=\"total\">(\\d+)<"));
    }

    @Test
    public void drillsRunsChildQueriesAndGoesBack() throws Exception {
        // Office 1370201 with both dates empty; the page must carry the AJAX child-query call and
        // the loading image must be served.
        String page = runDemo01("1370201", "", "");
        assertTrue(page.contains("?query=childAjaxqry\")") && Host.get("../images/ajaxload.gif").status == 200);
        // The AJAX reply starts with a token before "@#" naming the child query's key column and
        // its parent.
        assertEquals("0ORGCODEDEMO01", find(get("query/ExecuteQuery.do?query=childAjaxqry"), "^(\\w+)@#"));
        // DEMO02 opened as a child of DEMO01 for office 137 shows the two titles joined and links
        // to each office, here 13702.
        String child = get("query/ExecuteQuery.do?query=childqry&queryFrom=4&qryId=DEMO02&paraidORGCODE=137&serId=null");
        assertTrue(child.contains("纳税明细(DEMO01)---机关税收汇总(DEMO02)"));
        assertTrue(child.contains(">13702</a>"));
        String drilled = get("query/ExecuteQuery.do?query=drill&queryFrom=reQuery&drillmode=1&rowid=0&colid=0");
        // drillmode=1 on row 0, column 0 narrows to the offices under the first city: 1370101
        // appears, while 13702 and the other city's 1370201 do not.
        assertTrue(drilled.contains(">1370101</a>") && !drilled.contains(">13702</a>") && !drilled.contains(">1370201</a>"));
        // retu goes back from the drilled child to the DEMO01 result.
        assertTrue(get("query/ExecuteQuery.do?querybutton=retu").contains("纳税明细"));
        // The child link is captured from the DEMO01 page without its leading "/query/", the form
        // every other path here takes.
        String link = find(page, "href=\"/query/(ExecuteQuery\\.do\\?query=childqry&queryFrom=4&qryId=DEMO02[^\"]*)\"");
        assertTrue(get(link).contains("纳税明细(DEMO01)---机关税收汇总(DEMO02)"));
        get("query/ExecuteQuery.do?querybutton=retu");
        // Two returns: the first leaves the child, the second goes from the DEMO01 result back to
        // its input form.
        assertTrue(get("query/ExecuteQuery.do?querybutton=retu").contains("name=\"paramOfInDefs[2].value\""));
    }

    @Test
    public void showsARecordPassesKeysAndRunsTheButton() throws Exception {
        runDemo01("1370101", "", "");
        // index=1 opens one record of the last DEMO01 result.
        assertTrue(get("query/DisplayQueryDetail.do?index=1").contains("历下商贸有限公司"));
        assertTrue(post("query/ExecuteQuery.do", "listParamOfOutValuesForm.select[0]", "true", "keysave", "x")
            .contains("济南市第一机械厂"));
        // The first row's taxpayer id is stored under type 101 for admin.
        assertEquals("91370101001", sql("SELECT N1 FROM QRYPERSON WHERE USER_ID = 'admin' AND TYPE = '101'"));
        // The b_modules button lists the module implementations the query uses.
        String modules = post("query/ExecuteQuery.do", "b_modules", "x");
        assertTrue(modules.contains("SQLTranslateImpl") && modules.contains("QryBoxDefImpl"));
    }

    @Test
    public void exportsTheResult() throws Exception {
        runDemo01("1370101", "", "");
        // The file export is GBK text, so it is decoded before searching for a taxpayer name.
        assertTrue(new String(Host.get("query/ExecuteQuery.do?getAllDataByFile=1").bytes, "GBK")
            .contains("济南市第一机械厂"));
        assertTrue(Host.get("query/ExecuteQuery.do?XmlReport=1").body.startsWith("<?xml"));
        byte[] xls = Host.get("query/ExecuteQuery.do?XlsReport=1").bytes;
        // 0xD0 is the first byte of the OLE2 compound file header that .xls workbooks start with.
        assertEquals((byte) 0xD0, xls[0]);
        // ISO-8859-1 maps each byte to one character, so the PDF signature can be compared as
        // text.
        assertTrue(new String(Host.get("query/ExecuteQuery.do?MakeReport=1").bytes, "ISO-8859-1").startsWith("%PDF"));
        // Page 1 of the batch download as txt, decoded as GBK.
        assertTrue(new String(Host.get("query/ExecuteQuery.do?batchDownload=1&currentlyDownloadNum=1&batchFileType=txt")
            .bytes, "GBK").contains("泉城印刷厂"));
        // the Excel total of amounts is rounded to cents: 0.10 + 0.70 is a little under 0.80 as a double
        try (Connection c = DriverManager.getConnection("jdbc:h2:./target/db/query;MODE=Oracle;AUTO_SERVER=TRUE", "sa", "")) {
            // Two amounts under office 9990001, removed in finally. As doubles 0.10 + 0.70 gives
            // 0.7999999999999999, so the sheet shows 0.8 only if the total is rounded.
            c.createStatement().execute("INSERT INTO SAMPLE_TAX VALUES ('9990001', '99900010001', 'one', '10101', '2024-07-01', 0.10),"
                + " ('9990001', '99900010002', 'two', '10104', '2024-07-02', 0.70)");
            try {
                runDemo01("9990001", "", "");
                Sheet sheet = Workbook.getWorkbook(new ByteArrayInputStream(Host.get("query/ExecuteQuery.do?XlsReport=1").bytes))
                    .getSheet(0);
                // Column 5 is the sixth column, the amount, read on the row of the cell labelled
                // as the total.
                assertEquals("0.8", sheet.getCell(5, sheet.findCell("合计").getRow()).getContents());
            } finally {
                c.createStatement().execute("DELETE FROM SAMPLE_TAX WHERE ORGCODE = '9990001'");
            }
        }
    }

    @Test
    public void drawsTheChartOfAChartQuery() throws Exception {
        // The DEMO02 page embeds its chart as a served PNG whose file name is captured here.
        String page = get("query/GetQueryDef.do?qryId=DEMO02&queryFrom=1&cl=list&queryExecute=true&paraidORGCODE=137");
        String chart = find(page, "DisplayChart\\?filename=(jfreechart-\\d+\\.png)");
        Host.Response png = Host.get("servlet/DisplayChart?filename=" + chart);
        // The servlet must answer with image/png, and the bytes must decode as an image.
        assertEquals("image/png", png.contentType);
        BufferedImage image = ImageIO.read(new ByteArrayInputStream(png.bytes));
        int blue = 0; // the second slice (and its legend entry) beside the first, red one
        for (int x = 0; x < image.getWidth(); x++) {
            for (int y = 0; y < image.getHeight(); y++) {
                Color c = new Color(image.getRGB(x, y));
                // Counts strongly blue pixels: blue above 200 while red and green stay under 120.
                blue += c.getBlue() > 200 && c.getRed() < 120 && c.getGreen() < 120 ? 1 : 0;
            }
        }
        // More than 100 such pixels are needed, so a few stray edge pixels cannot pass.
        assertTrue(blue > 100);
    }

    @Test
    public void crossTabsTheResult() throws Exception {
        get("query/GetQueryDef.do?qryId=DEMO02&queryFrom=1&cl=list&queryExecute=true&paraidORGCODE=137");
        String page;
        // another user's cross-tab rows in the same table stay out of this one
        try (Connection c = DriverManager.getConnection("jdbc:h2:./target/db/query;MODE=Oracle;AUTO_SERVER=TRUE", "sa", "")) {
            // A row of another user in the shared table; if it were counted, office 13702's 10101
            // cell would no longer read 50850.40.
            c.createStatement().execute("INSERT INTO TEMP_GROUP (USER_ID, ROW1, ROW2, ROW3) VALUES ('manager', '13702', '10101', '100')");
            try {
                page = post("query/Cortab", "as_row", "ORGCODE", "as_col", "TAXTYPE", "as_value", "AMOUNT");
            } finally {
                c.createStatement().execute("DELETE FROM TEMP_GROUP WHERE USER_ID = 'manager'");
            }
        }
        assertTrue(page, page.contains("<th>税务机关</th><th>合计</th><th>增值税</th><th>企业所得税</th>")
            && page.contains("<td>青岛市税务局</td><td>59870.40</td><td>50850.40</td><td>9020.00</td>"));
        // The same column for rows and columns is refused.
        assertTrue(post("query/Cortab", "as_row", "ORGCODE", "as_col", "ORGCODE").contains("横纵不能一样"));
        // A value column outside the current result is refused.
        assertTrue(post("query/Cortab", "as_row", "ORGCODE", "as_col", "TAXTYPE", "as_value", "TAXDATE")
            .contains("值指标不在当前结果集中"));
        // isCortab=true runs the definition's SQL again with the inputs posted beside it
        page = cortab("137", "2024-03-01", "2024-12-31");
        // March to December 2024 for 137: 15800.25 = 13700.00 + 2100.25.
        assertTrue(page, page.contains("<td>济南市税务局</td><td>15800.25</td><td>13700.00</td><td>2100.25</td>"));
        // an empty tax office drops its own condition, and each date condition keeps its own input
        page = cortab("", "2024-03-01", "2024-12-31");
        // With no office both cities appear, 13702 at 18820.00.
        assertTrue(page, page.contains("<td>济南市税务局</td><td>15800.25</td>") && page.contains("<td>青岛市税务局</td><td>18820.00</td>"));
        // after a condition that is always there, each dynamic condition takes its own input
        try (Connection c = DriverManager.getConnection("jdbc:h2:./target/db/query;MODE=Oracle;AUTO_SERVER=TRUE", "sa", "")) {
            // Turns the optional bracketed office condition into a fixed one; the restore below
            // finds it by "WHERE ORGCODE LIKE ?", so it relies on the condition following WHERE
            // directly.
            c.createStatement().execute("UPDATE QRYDEF SET QRYCNT = REPLACE(QRYCNT, '<<ORGCODE LIKE ?>>', 'ORGCODE LIKE ?') WHERE QRYID = 'DEMO02'");
            try {
                get("query/GetQueryDef.do?qryId=DEMO02&queryFrom=1&cl=list&queryExecute=true&paraidORGCODE=137");
                page = cortab("137", "2024-03-01", "");
            } finally {
                c.createStatement().execute("UPDATE QRYDEF SET QRYCNT = REPLACE(QRYCNT, 'WHERE ORGCODE LIKE ?', 'WHERE <<ORGCODE LIKE ?>>') WHERE QRYID = 'DEMO02'");
            }
        }
        // With an empty end date the total is the same 15800.25 as with an end of 2024-12-31.
        assertTrue(page, page.contains("<td>济南市税务局</td><td>15800.25</td>"));
        // a failure filling the rows is shown, not an empty result: DEMO04 at the city names a column SUBSTR(ORGCODE,1,5)
        get("query/GetQueryDef.do?qryId=DEMO04&queryFrom=1&cl=list&queryExecute=true&paraidORGCODE=137");
        page = cortab("137", "", "");
        // The failed insert into TEMP_GROUP is shown on the page rather than the empty-result
        // message.
        assertTrue(page, !page.contains("查询结果为空") && page.contains("insert into TEMP_GROUP"));
    }

    /**
     * Posts the cross-tab with isCortab and the three inputs, with office on rows, tax type on
     * columns and amount as value.
     */
    static String cortab(String office, String from, String to) throws Exception {
        return post("query/Cortab", "isCortab", "true", "paramOfInDefs[0].value", office, "paramOfInDefs[1].value", from,
            "paramOfInDefs[2].value", to, "as_row", "ORGCODE", "as_col", "TAXTYPE", "as_value", "AMOUNT");
    }

    @Test
    public void analysesTheResult() throws Exception {
        get("query/GetQueryDef.do?qryId=DEMO02&queryFrom=1&cl=list&queryExecute=true&paraidORGCODE=137"
            + "&paraidDATEBEGIN=2024-04-01&paraidDATEEND=2024-06-30");
        // Of the compared periods the largest ratio, 131.28%, is named.
        assertTrue(get("query/force.jsp?forcetype=rtforce&dateBegin=DATEBEGIN&dateEnd=DATEEND&groupBy=ORGCODE"
            + "&facetIndex=AMOUNT").contains("环比值最大,是<font color='red'> 131.28%"));
        get("query/GetQueryDef.do?qryId=DEMO02&queryFrom=1&cl=list&queryExecute=true&paraidORGCODE=137"
            + "&paraidDATEBEGIN=2024-04-01&paraidDATEEND=2024-06-30");
        // topN=1 names only one office.
        assertTrue(get("query/force.jsp?forcetype=topnforce&groupBy=ORGCODE&facetIndex=AMOUNT&sort=1&topN=1")
            .contains("前[1]名,分别为:[济南市税务局]"));
        // The cube page lists one cell per office, tax type and metric.
        assertTrue(get("query/cube.jsp").contains("{ORGCODE=13701, TAXTYPE=10101, metric=AMOUNT, value=13700.00}"));
        runDemo01("1370101", "", "");
        // After a DEMO01 run the page shows a header cell spanning two columns.
        assertTrue(get("query/web4bb.jsp").contains("id='PAYER' colSpan='2'"));
    }

    @Test
    public void analysesAnEmptyResult() throws Exception {
        get("query/GetQueryDef.do?qryId=DEMO02&queryFrom=1&cl=list&queryExecute=true&paraidORGCODE=999");
        // Office 999 yields no rows; the analysis still renders its heading.
        assertTrue(get("query/force.jsp?forcetype=etforce&groupBy=ORGCODE&facetIndex=AMOUNT&sort=1")
            .contains("的8020分析,得到分析结果如下表所示: </p>"));
        get("query/GetQueryDef.do?qryId=DEMO02&queryFrom=1&cl=list&queryExecute=true&paraidORGCODE=999");
        // The comparison against 2023 with an empty result leaves the summary paragraph empty.
        assertTrue(get("query/force.jsp?forcetype=btforce&dateBegin=DATEBEGIN&dateEnd=DATEEND&fdateBegin=2023-01-01"
            + "&fdateEnd=2023-12-31&groupBy=ORGCODE&facetIndex=AMOUNT").contains("<p id=\"summary\"></p>"));
    }

    @Test
    public void dataSetsAndFreeDrill() throws Exception {
        assertTrue(get("query/GetQueryDsDef.do?a_dsid=DS01").contains("查询分类(DS01)"));
        // With % as its input the data set lists the query classes, including DEMO.
        String rows = post("query/ExecuteQueryDs.do", "paramOfInDefs[0].value", "%");
        assertTrue(rows.contains("<td>C01</td><td>系统查询</td>") && rows.contains("<td>DEMO</td>"));
        runDemo01("1370101", "", "");
        // Free drill from the ORGCODE column of DEMO01 links to DEMO02 with the same office.
        assertTrue(get("query/FreeDig.do?queryId=DEMO01&colname=ORGCODE&paramout=ORGCODE=1370101")
            .contains("qryId=DEMO02&paraidORGCODE=1370101"));
    }

    @Test
    public void keepsUserSettingsAndAdHocParameters() throws Exception {
        runDemo01("1370102", "", "");
        // Saves the current inputs as a setting named mine and captures its id from the list.
        String id = find(get("query/usersetting.jsp?save=mine"), "SettingId=(\\w+)\">mine<");
        get("query/GetQueryDef.do?qryId=DEMO02&queryFrom=1&cl=list");
        // Loading DEMO01 by setting id, after DEMO02 has been opened, brings back the saved
        // office.
        assertTrue(get("query/GetQueryDef.do?qryId=DEMO01&SettingId=" + id).contains("value=\"1370102\""));
        // clearing the setting of a query opened from a return link shows that query again
        get("query/GetQueryDef.do?qryId=DEMO01&setting=1&queryFrom=1&cl=list");
        // SettingId=0 clears the setting and shows DEMO01 again.
        assertTrue(get("query/GetQueryDef.do?SettingId=0&queryFrom=1").contains("纳税明细(DEMO01)"));
        assertTrue(get("query/adhoc.jsp").contains("ORGCODE:DATEBEGIN:DATEEND:"));
        // A plain DWR call: newline-separated fields with the session id, and string parameters
        // whose colons are sent as %3A, the same input list the adhoc page shows.
        String call = "callCount=1\npage=/query/query/adhoc.jsp\nhttpSessionId=" + Host.sessionId()
            + "\nscriptSessionId=x\nc0-scriptName=GetHocList\nc0-methodName=getHocList\nc0-id=0\n"
            + "c0-param0=string:ORGCODE%3ADATEBEGIN%3ADATEEND%3A\nc0-param1=string:DEMO01\nbatchId=0\n";
        String hoc = Host.post("query/dwr/call/plaincall/GetHocList.getHocList.dwr", "text/plain", call.getBytes("UTF-8")).body;
        // The reply names DEMO02 and its creator in s0 and returns s0 in its array.
        assertTrue(hoc, hoc.contains("s0.qryid=\"DEMO02\"") && hoc.contains("s0.creator=\"DEMOS02\"") && hoc.contains("[s0]"));
    }

    @Test
    public void servesAjaxAndTheDefinitionAsSql() throws Exception {
        runDemo01("1370101", "", "");
        assertEquals("0", get("util/AjaxService?ajax.service=initBufferQuery&queryType=t").trim());
        assertEquals("请重新选择查询对象", get("util/AjaxService?ajax.service=getCurrBufferQuery&queryType=none").trim());
        assertTrue(get("query/SqlDownload?a_QRYID=DEMO01").contains("'SELECT ORGCODE, TAXPAYER, TAXPAYERNAME"));
    }

    @Test
    public void servesAQueryAsXmlThroughTheLinker() throws Exception {
        String request = "XML=<?xml version=\"1.0\" encoding=\"GBK\"?><business id=\"telnovex.QUERY.GETDATA\"><group>"
            + "<data name=\"QUERYID\" value=\"DEMO01\"/><data name=\"USERID\" value=\"admin\"/><business><group>"
            + "<data name=\"ORGCODE\" value=\"1370102\"/></group></business></group></business>";
        // The XML request goes Base64-encoded in XMLDATA, with PATHNAME naming the service class;
        // the reply is decoded with the MIME decoder, which skips line breaks.
        String reply = new String(Base64.getMimeDecoder().decode(post("linker/ServerServlet",
            "PATHNAME", "cn.com.telnovex.e5s.query.data.service.QueryDataExport",
            "XMLDATA", Base64.getEncoder().encodeToString(request.getBytes("GBK")))), "GBK");
        assertTrue(reply, reply.contains("telnovex.QUERY.GETDATA.RESULT") && reply.contains("槐荫食品有限公司"));
        // Only office 1370102 is asked for, so the other office's taxpayer must be absent.
        assertFalse(reply, reply.contains("济南市第一机械厂"));
    }

    @Test
    public void definitionScreensEditTheModuleRegistry() throws Exception {
        // Looking up module 001 lists the translation implementation.
        assertTrue(post("query/define/module.do", "q_id", "001", "b_query", "x").contains("SQLTranslateImpl"));
        post("query/define/module.do", "moduleid", "099", "modulename", "Test", "moduledesc", "t",
            "moduletype", "1", "interfacename", "a.B", "classname", "a.BImpl", "b_add", "x");
        // The added module 099 appears with its class name.
        assertTrue(post("query/define/module.do", "q_id", "099", "b_query", "x").contains("classname=a.BImpl"));
        // Opening module 012 shows its edit form.
        assertTrue(get("query/define/module.do?a_id=012").contains("value=\"QryDef\""));
        get("query/define/module.do?a_id=099&cd=b_delete");
        // After the delete, module 099 is no longer listed.
        assertFalse(post("query/define/module.do", "q_id", "099", "b_query", "x").contains("classname=a.BImpl"));
        assertTrue(post("query/define/dzcxMain.do", "t_qryid", "DEMO", "b_query", "x").contains("DEMO02"));
        // The DEMO01 definition screen opens with an empty error paragraph.
        assertTrue(get("query/define/dzcxMain.do?a_QRYID=DEMO01").contains("<p id=\"error\"></p>"));
    }

    @Test
    public void anInputMadeOnTheDefinitionScreenHasItsField() throws Exception {
        get("query/define/dzcxParain.do?a_QRYID=DEMO03&a_QRYNME=x&a_ParainFlag=1");
        // Adds input 2 of type 4 to DEMO03; the form must then check it as a date on blur.
        post("query/define/dzcxParain.do", "t_qryid", "DEMO03", "t_paranum", "2", "t_paratp", "4", "t_paranm", "入库日期",
            "t_hascode", "2", "t_isneed", "2", "zt", "1", "b_save", "x");
        try {
            String form = get("query/GetQueryDef.do?qryId=DEMO03&queryFrom=1&cl=list");
            assertTrue(form.contains("name=\"paramOfInDefs[1].value\" OnBlur=\"CheckDate(this)\"") && form.contains("function CheckDate("));
        } finally {
            // Deletes the second row of the input list, which is the new input, so DEMO03 is back
            // to one input.
            post("query/define/dzcxParain.do", "listForm.select[1]", "true", "b_delete", "x");
        }
        assertEquals("1", sql("SELECT COUNT(*) FROM PARAIN WHERE QRYID = 'DEMO03'"));
    }

    @Test
    public void aParameterEditRefusedOnTheDefinitionScreenKeepsItsRow() throws Exception {
        // an input said to be coded, with no code type
        get("query/define/dzcxParain.do?a_QRYID=DEMO03&a_PARANUM=1&a_ParainFlag=2");
        // Marking an input as coded with no code type is refused.
        assertTrue(post("query/define/dzcxParain.do", "t_hascode", "1", "t_codetp", "", "b_save", "x")
            .contains("代码类型和是否代码项不对应"));
        // The refused edit leaves DEMO03 with its single input.
        assertEquals("1", sql("SELECT COUNT(*) FROM PARAIN WHERE QRYID = 'DEMO03'"));
        // an output moved onto the number of another
        get("query/define/dzcxParaout.do?a_QRYID=DEMO03&a_PARANUM=3&a_ParaoutFlag=2");
        // Moving output 3 onto number 2 is refused as a duplicate.
        assertTrue(post("query/define/dzcxParaout.do", "t_paranum", "2", "b_save", "x").contains("此记录已经存在,请核对序号!"));
        // All three output numbers remain after the refusal.
        assertEquals("1 2 3", sql("SELECT PARANUM FROM PARAOUT WHERE QRYID = 'DEMO03' ORDER BY PARANUM"));
    }

    @Test
    public void aButtonEditRefusedOnTheDefinitionScreenKeepsItsRow() throws Exception {
        String list = "query/define/dzcxQrybutton.do?a_QRYID=DEMO01&a_QRYNME=x&a_QrybuttonFlag=1";
        get(list);
        // Adds a button b_two to DEMO01, deleted in finally.
        post("query/define/dzcxQrybutton.do", "t_qryid", "DEMO01", "t_property", "b_two", "t_value", "two", "zt", "1", "b_save", "x");
        try {
            // the new button moved onto the key of the seeded one
            get("query/define/dzcxQrybutton.do?a_QRYID=DEMO01&a_PROPERTY=b_two&a_QrybuttonFlag=2");
            // Renaming the new button onto the seeded b_modules is refused as a duplicate.
            assertTrue(post("query/define/dzcxQrybutton.do", "t_property", "b_modules", "b_save", "x").contains("此记录已经存在,请核对序号!"));
            assertEquals("b_modules b_two", sql("SELECT PROPERTY FROM QRYBUTTON WHERE QRYID = 'DEMO01' ORDER BY PROPERTY"));
        } finally {
            get(list);
            // Deletes the second row of the button list, b_two, so only the seeded button stays.
            post("query/define/dzcxQrybutton.do", "listForm.select[1]", "true", "b_delete", "x");
        }
    }

    @Test
    public void pluginScreenAddsAQueryLoadPluginButNoneWithoutItsClass() throws Exception {
        // A plugin without a class name is refused with the data dictionary's message.
        assertTrue(post("query/define/plugin.do", "qryid", "DEMO02", "plugin_type", "query-load", "plugin_index", "2",
            "classname", "", "b_add", "x").contains("(插件类)的在数据字典中定义不能为空"));
        post("query/define/plugin.do", "qryid", "DEMO02", "plugin_type", "query-load", "plugin_index", "1",
            "classname", "cn.com.telnovex.e5s.query.plugin.test.QueryPluginTest", "b_add", "x");
        try {
            // With the test plugin added, DEMO02's form shows the plugin's label.
            assertTrue(get("query/GetQueryDef.do?qryId=DEMO02&queryFrom=1&cl=list").contains(">测试<"));
        } finally {
            get("query/define/plugin.do?a_qid=DEMO02&a_index=1&cd=b_delete");
        }
        // After the delete the label is gone.
        assertFalse(get("query/GetQueryDef.do?qryId=DEMO02&queryFrom=1&cl=list").contains(">测试<"));
    }

    @Test
    public void childQueryApprovalWithdrawsAndDeploysAChildQuery() throws Exception {
        // RELESTAT of DEMO02 as a child of DEMO01: 1 after deploy, 2 after withdrawal.
        String released = "SELECT RELESTAT FROM QRYEXT WHERE QRYID = 'DEMO01' AND EXTQRYID = 'DEMO02'";
        assertTrue(post("query/define/zcxsp.do", "t_qryid", "DEMO", "t_qrynme", "机关汇总", "t_relestat", "1", "b_query", "x")
            .contains("EXTQRYID=DEMO02"));
        // Withdraws the first listed child query, DEMO02, found by the release-state-1 search.
        post("query/define/zcxsp.do", "listForm.select[0]", "true", "b_undeploy", "x");
        assertEquals("2", sql(released));
        assertTrue(post("query/define/zcxsp.do", "t_qryid", "DEMO", "t_qrynme", "机关汇总", "t_relestat", "2", "b_query", "x")
            .contains("EXTQRYID=DEMO02"));
        // Searching release state 2 finds DEMO02 again, and deploying it sets 1.
        post("query/define/zcxsp.do", "listForm.select[0]", "true", "b_deploy", "x");
        assertEquals("1", sql(released));
    }

    @Test
    public void coreSystemRunsItsSqlThroughTheCommandEjb() throws Exception {
        ClassLoader app = Host.applicationClassLoader();
        Properties env = new Properties();
        env.put(Context.INITIAL_CONTEXT_FACTORY, "org.apache.openejb.core.LocalInitialContextFactory");
        // Looks up the Command bean in OpenEJB's in-process context; its home's create gives the
        // bean, and every call goes through reflection because the types live in the application's
        // loader.
        Object home = new InitialContext(env).lookup("Command");
        Object command = home.getClass().getMethod("create").invoke(home);
        Class<?> view = app.loadClass("cn.com.telnovex.frame.valueobject.TransInfoView");
        Object tv = view.getConstructor().newInstance();
        view.getMethod("setWorkFlowId", String.class).invoke(tv, "query.hxxt.rmi");
        HashMap<String, Object> form = new HashMap<String, Object>();
        // The form's list holds one pair: the key searchSql and the SQL to run.
        form.put("list", new ArrayList<Object>(Arrays.asList(new Object[] {new Object[] {"searchSql",
            "SELECT TAXPAYERNAME FROM SAMPLE_TAX WHERE ORGCODE = '1370201' ORDER BY TAXPAYER"}})));
        view.getMethod("setFormHM", HashMap.class).invoke(tv, form);
        Object done = command.getClass().getMethod("execute", view).invoke(command, tv);
        // The rows come back in the form under searchList as maps, ordered by TAXPAYER.
        assertEquals("[{TAXPAYERNAME=青岛港务物流公司}, {TAXPAYERNAME=市南软件有限公司}]",
            String.valueOf(((Map<?, ?>) view.getMethod("getFormHM").invoke(done)).get("searchList")));
    }

    @Test
    public void aLeoStudioMenuRequestListsTheClass() throws Exception {
        Host.Response page = Host.get("query/any?leostudio.request.serviceID=qry_qrylistall&classId=DEMO");
        // The menu request answers with a redirect, not a page.
        assertEquals(302, page.status);
        // The location is cut after "/query/" (7 characters) so the same get can follow it.
        assertTrue(get(page.location.substring(page.location.indexOf("/query/") + 7)).contains("纳税明细"));
    }
}
