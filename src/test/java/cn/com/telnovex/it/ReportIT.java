package cn.com.telnovex.it;

import static cn.com.telnovex.it.QueryIT.get;
import static cn.com.telnovex.it.QueryIT.post;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.BeforeClass;
import org.junit.Test;

import jxl.Cell;
import jxl.Sheet;
import jxl.Workbook;
import raldatix.PDF.util.PdfEncodingTest;

/**
 * Report definitions, creation and history through the started application, logged on as admin,
 * on the seeded class 01: RPT001 (a PDF from an .xml template, with a required tax office),
 * RPT002 (an Excel file from an .xls template) and RPT003 (RPT002 queued to MsgReportBean).
 */
public class ReportIT {

    @BeforeClass
    public static void logOn() throws Exception {
        Host.newSession();
        assertTrue(post("admin/Logon.do", "logonName", "admin", "password", "admin", "logon", "x").contains("系统管理员"));
    }

    /** The definition shown, then the report created from it with the parameter values given. */
    static String create(String reportId, String... values) throws Exception {
        get("report/GetReportDef.do?reportId=" + reportId);
        String[] form = { "reportId", reportId, "print", "x" };
        for (int i = 0; i < values.length; i++) {
            form = Arrays.copyOf(form, form.length + 2);
            form[form.length - 2] = "paramOfInDefs[" + i + "].value";
            form[form.length - 1] = values[i];
        }
        return post("report/CreateReport.do", form);
    }

    /** The bytes of the newest file in the report's history whose condition shows the text. */
    static byte[] newestFile(String reportId, String remark) throws Exception {
        Matcher row = Pattern.compile("<td class=\"remark\">[^<]*" + Pattern.quote(remark)
            + "[^<]*</td><td class=\"operator\">admin</td><td class=\"fileName\"><a href=\"/query/([^\"]+)\"")
            .matcher(get("report/ListReportHis.do?reportId=" + reportId));
        assertTrue(remark, row.find());
        return Host.get(row.group(1)).bytes;
    }

    @Test
    public void listsTheReportsOfAClass() throws Exception {
        String list = get("report/ListAllReports.do?classId=01");
        assertTrue(list.contains("<h3 class=\"title\">样例报表</h3>"));
        assertTrue(list.contains("<td class=\"reportId\">RPT001</td><td class=\"reportName\">纳税清单(PDF)</td>"));
        assertTrue(list.contains("<td class=\"xmlFile\">rptsample.xls</td>"));
    }

    /** A class of eleven definitions, and eleven reports of one of them: the eleventh rows are listed too. */
    @Test
    public void listsEveryRowOfAClassAndOfAHistory() throws Exception {
        AdminIT.sql("MERGE INTO RPTCLS (CLSID, CLSNUM, CLSNME) KEY (CLSID) VALUES ('11', 11, '十一')");
        AdminIT.sql("MERGE INTO RPTDEF (RPTID, CLSID, DATA_PART_ID, XMLFILE) KEY (RPTID) SELECT 'R' || X, '11', '1', 'x.xls' FROM SYSTEM_RANGE(10, 20)");
        AdminIT.sql("MERGE INTO RPTHIS (RPTID, CRTDATE, FILENAME, OPER) KEY (RPTID, CRTDATE) SELECT 'R20', X, 'h' || X, 'admin' FROM SYSTEM_RANGE(10, 20)");
        assertTrue(get("report/ListAllReports.do?classId=11").contains("<td class=\"reportId\">R20</td>"));
        assertTrue(get("report/ListReportHis.do?reportId=R20").contains(">h10</a>"));
    }

    @Test
    public void showsADefinitionWithItsParameters() throws Exception {
        String def = get("report/GetReportDef.do?reportId=RPT001");
        assertTrue(def.contains("<h3 class=\"title\">纳税清单(PDF)</h3>"));
        assertTrue(def.contains("<span class=\"className\">样例报表</span>"));
        assertTrue(def.contains("税务机关*") && def.contains("name=\"paramOfInDefs[0].value\""));
    }

    @Test
    public void createsAPdfReport() throws Exception {
        assertTrue(create("RPT001", "1370102").contains("报表已提交"));
        byte[] pdf = newestFile("RPT001", "税务机关=1370102");
        assertEquals("%PDF-", new String(pdf, 0, 5, "ISO-8859-1"));
        Matcher stream = Pattern.compile("(?<!end)stream\n([^~]*~>)").matcher(new String(pdf, "ISO-8859-1"));
        assertTrue(stream.find());
        String text = new String(PdfEncodingTest.lzwDecode(PdfEncodingTest.ascii85Decode(stream.group(1))), "GBK");
        assertTrue(text, text.contains("(市中建筑工程公司)Tj\n") && text.contains("(11100.75)Tj\n"));
        assertFalse(text.contains("青岛港务物流公司"));
    }

    /** The report's rows (the definitions) below the template's title and header rows. */
    static void assertHoldsTheDefinitions(byte[] xls) throws Exception {
        Sheet sheet = Workbook.getWorkbook(new ByteArrayInputStream(xls)).getSheet(0);
        Cell id = sheet.findCell("RPT001");
        assertTrue(id.getRow() >= 2);
        assertEquals("纳税清单(PDF)", sheet.getCell(id.getColumn() + 1, id.getRow()).getContents());
    }

    /** The report, and a line of the report log. */
    @Test
    public void createsAnXlsReport() throws Exception {
        int logged = Integer.parseInt(AdminIT.sql("select count(*) from FR_QRLOG where ID = 'RPT002'"));
        assertTrue(create("RPT002").contains("报表已提交"));
        assertHoldsTheDefinitions(newestFile("RPT002", ""));
        assertEquals(logged + 1, Integer.parseInt(AdminIT.sql("select count(*) from FR_QRLOG where ID = 'RPT002'")));
    }

    /** A date in a data cell of the .xls template is written as it is. */
    @Test
    public void createsAnXlsReportWithADate() throws Exception {
        AdminIT.sql("MERGE INTO RPTDEF (RPTID, CLSID, RPTNM, FNMPRE, STOREPL, DATA_PART_ID, QRYSQL, IMPLTYPE, XMLFILE, PRINTMOD) KEY (RPTID)"
            + " VALUES ('RPTD', '01', '日期', 'rptd_', '', '1', 'SELECT ''2026-12-17'', RPTNM FROM RPTDEF ORDER BY RPTID', '1', 'rptsample.xls', '1')");
        assertTrue(create("RPTD").contains("报表已提交"));
        assertTrue(Workbook.getWorkbook(new ByteArrayInputStream(newestFile("RPTD", ""))).getSheet(0).findCell("2026-12-17") != null);
    }

    /** A tax office outside the user's data part (admin's is 000001) is refused. */
    @Test
    public void refusesATaxOfficeOutsideTheDataPart() throws Exception {
        AdminIT.sql("MERGE INTO RPTDEF (RPTID, CLSID, RPTNM, FNMPRE, STOREPL, DATA_PART_ID, QRYSQL, IMPLTYPE, XMLFILE, PRINTMOD) KEY (RPTID)"
            + " VALUES ('RPTP', '01', '分局', 'rptp_', '', '1', 'SELECT RPTID, RPTNM FROM RPTDEF ORDER BY RPTID', '1', 'rptsample.xls', '1')");
        AdminIT.sql("MERGE INTO RPTPARAIN (RPTID, PARANUM, PARATP, PARANM, HASCODE, ISNEED, LENGTH, ISPROPARA, ISSELECTALL) KEY (RPTID, PARANUM)"
            + " VALUES ('RPTP', 1, '6', '税务机关', '0', '1', 20, '0', '0')");
        AdminIT.sql("DELETE FROM XT_RPTCTL WHERE RPT_ID = 'RPTP'"); // a refused report stays submitted for the day
        String page = create("RPTP", "110000");
        assertTrue(page, page.contains("税务机关=110000的数据权限"));
        assertFalse(page.contains("报表已提交"));
    }

    @Test
    public void queuedReportIsMadeByTheMessageBean() throws Exception {
        assertTrue(create("RPT003").contains("报表已提交"));
        for (int i = 0; i < 50 && !get("report/ListReportHis.do?reportId=RPT003").contains("rpt003_"); i++) {
            Thread.sleep(200);
        }
        assertHoldsTheDefinitions(newestFile("RPT003", ""));
    }

    /** The user's reports of one definition, newest first, each linked under ReportUrl. */
    @Test
    public void listsTheHistoryOfAReport() throws Exception {
        create("RPT001", "1370101");
        Thread.sleep(1100);
        create("RPT001", "1370201");
        String his = get("report/ListReportHis.do?reportId=RPT001");
        assertTrue(his.contains("<h3 class=\"title\">纳税清单(PDF)</h3>"));
        assertTrue(his.indexOf("税务机关=1370201") < his.indexOf("税务机关=1370101"));
        assertTrue(his.contains("href=\"/query/report/rpt001_"));
        assertFalse(his.contains("rpt002_"));
    }

    /** A required parameter left empty, and a report that is not defined: the page gives the reason. */
    @Test
    public void refusesAMissingParameterAndAnUnknownReport() throws Exception {
        String page = create("RPT001", " ");
        assertTrue(page.contains("<div class=\"errors\">参数值无效</div>"));
        assertFalse(page.contains("报表已提交"));
        assertTrue(get("report/GetReportDef.do?reportId=NONE").contains("<p class=\"errordesc\">该报表没有定义</p>"));
    }
}
