package cn.com.telnovex.it;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileWriter;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;

/**
 * The request pipeline of the framework core, through the sample screen /frame/test.do:
 * BaseAction -> MsgRouter -> OTP container -> MsgRouterOTP -> CommandBean -> IBusiness test000
 * (NAME = ID squared), as config/frame-EventFunc.xml and frame-FuncSeq.xml route it.
 */
public class FrameIT {

    @Before
    public void newSession() {
        Host.newSession();
    }

    private static Host.Response post(String button, String id) throws Exception {
        Map<String, String> form = new LinkedHashMap<>();
        form.put("ID", id);
        form.put("DM_FLAG", "1");
        form.put(button, "x");
        return Host.post("frame/test.do", form);
    }

    private static String span(Host.Response page, String id) {
        String start = "<span id=\"" + id + "\">";
        int i = page.body.indexOf(start) + start.length();
        return page.body.substring(i, page.body.indexOf("</span>", i));
    }

    /** Runs SQL on the application's database (H2 serves a second connection to its file). */
    private static int sql(String sql) throws Exception {
        try (Connection c = DriverManager.getConnection(
                "jdbc:h2:./target/db/query;MODE=Oracle;AUTO_SERVER=TRUE", "sa", "");
             Statement s = c.createStatement()) {
            if (!sql.startsWith("select")) {
                return s.executeUpdate(sql);
            }
            ResultSet rs = s.executeQuery(sql);
            rs.next();
            return rs.getInt(1);
        }
    }

    @Test
    public void eventRunsItsWorkflowAndTheResultComesBackIntoTheForm() throws Exception {
        Host.Response page = post("b_query", "12");
        assertEquals(200, page.status);
        assertEquals("144.00", span(page, "NAME"));
        assertEquals("", span(page, "error"));
    }

    @Test
    public void aOneLetterParameterIsNoEventAndTheButtonStillRuns() throws Exception {
        Map<String, String> form = new LinkedHashMap<>();
        form.put("q", "1");
        form.put("ID", "12");
        form.put("DM_FLAG", "1");
        form.put("b_query", "x");
        Host.Response page = Host.post("frame/test.do", form);
        assertEquals("", span(page, "error"));
        assertEquals("144.00", span(page, "NAME"));
    }

    @Test
    public void failedRunLeavesItsFailedRowInTheTransactionLog() throws Exception {
        // test000 fails on a non-numeric ID; the log row is written outside the run's transaction
        // (component otp.otplog), so the rollback keeps it, in CommandBean and in Command2PcBean
        String failed = "select count(*) from FR_TXLOG where ID='frame.test.square'"
            + " and EXECSTATUS='\u4ea4\u6613\u5931\u8d25' and ERRORMSG like '%For input string: \"abc\"'";
        int before = sql(failed);
        assertEquals("err.system.NumberFormatException", span(post("b_query", "abc"), "error"));
        assertEquals(before + 1, sql(failed));
        post("b_twoPhase", "abc");
        assertEquals(before + 2, sql(failed));
    }

    @Test
    public void unknownRequestIdIsAnError() throws Exception {
        Host.Response page = post("b_nosuch", "3");
        assertEquals("Invoke OTP3.0 Server Error.", span(page, "error"));
        assertEquals("", span(page, "NAME"));
    }

    @Test
    public void doubleUnderscoreEventForwardsWithoutService() throws Exception {
        Host.Response page = post("b__back", "3");
        assertEquals("", span(page, "NAME"));
        assertEquals("", span(page, "error"));
    }

    @Test
    public void b1EventRunsOnlyAfterConfirmation() throws Exception {
        Host.Response confirm = post("b_1confirm", "5");
        assertTrue(confirm.body.contains("action=\"/query/frame/test.do\""));
        assertTrue(confirm.body.contains("name=\"ensure\""));
        Map<String, String> ensure = new LinkedHashMap<>();
        ensure.put("ensure", "1");
        assertEquals("25.00", span(Host.post("frame/test.do", ensure), "NAME"));
    }

    @Test
    public void lockedWorkflowIsRefusedUntilUnlocked() throws Exception {
        sql("insert into FR_TXLOCK(ID,LOCKTIME) values('frame.test.locked','-')");
        try {
            assertEquals("err.funcid.locked", span(post("b_locked", "4"), "error"));
        } finally {
            sql("delete from FR_TXLOCK where ID='frame.test.locked'");
        }
        assertEquals("16.00", span(post("b_locked", "4"), "NAME"));
        // a run takes the lock and gives it back
        assertEquals(0, sql("select count(*) from FR_TXLOCK"));
    }

    @Test
    public void workflowRunsThroughTheCommandLocalAndCommand2PcEjbs() throws Exception {
        // worktype 1 with calllocal=1: the local view of the Command EJB
        assertEquals("49.00", span(post("b_ejb", "7"), "NAME"));
        assertEquals("64.00", span(post("b_twoPhase", "8"), "NAME"));
    }

    @Test
    public void otpServer20RunsItsEmptyWorkflowAndReturnsTheForm() throws Exception {
        // version 2.0: TxServerServiceImplOtp opens the connection of bean DBConnection and runs
        // the workflow's sequences, which are empty (no business TxCommand ships): the request
        // comes back to the form without an error
        Host.Response page = post("b_otp2", "3");
        assertEquals("", span(page, "error"));
        assertTrue(page.body.contains("name=\"ID\" value=\"3\""));
    }

    @Test
    public void idsComeThroughTheIdFactoryEjbAndItsLocalView() throws Exception {
        // IDMgr -> IDFactory (remote) or IDFactoryLocal -> P_XT_GENID: one counter per sequence name
        int first = Integer.parseInt(Host.get("frame/id.jsp?seq=frameit").body.trim());
        assertEquals(first + 1, Integer.parseInt(Host.get("frame/id.jsp?seq=frameit&local=1").body.trim()));
        assertEquals(first + 2, Integer.parseInt(Host.get("frame/id.jsp?seq=frameit").body.trim()));
    }

    @Test
    public void testEjbAddsARowOfWzTestAndListsTheTable() throws Exception {
        int rows = Integer.parseInt(span(Host.post("frame/testejb.do", new LinkedHashMap<>()), "rows"));
        assertTrue(rows > 0);
        assertEquals(rows + 1, Integer.parseInt(span(Host.post("frame/testejb.do", new LinkedHashMap<>()), "rows")));
    }

    @Test
    public void queuedWorkflowRunsInMessageServerBean() throws Exception {
        String done = "select count(*) from FR_TXLOG where ID='frame.test.queued' and EXECSTATUS='\u6210\u529f'";
        int before = sql(done);
        Host.Response page = post("b_queue", "9");
        assertEquals("", span(page, "error"));
        // the request returns at once; the JMS listener runs the workflow through the Command EJB
        for (int i = 0; i < 50 && sql(done) == before; i++) {
            Thread.sleep(200);
        }
        assertEquals(before + 1, sql(done));
    }

    @Test
    public void requestsAreLoggedInMemoryAndInTheDatabase() throws Exception {
        post("b_query", "2");
        Host.Response list = Host.get("frame/test.do?telnovex.otp.weblog.filter.control.action=list");
        assertTrue(list.body.contains("/frame/test#b_query"));
        // the detail page of the request's sequence id shows its log lines
        String link = "action=detail&telnovex.otp.weblog.filter.data.sequenceid=";
        int at = list.body.lastIndexOf(link, list.body.lastIndexOf("/frame/test#b_query")) + link.length();
        String detail = Host.get("frame/test.do?telnovex.otp.weblog.filter.control.action=detail"
            + "&telnovex.otp.weblog.filter.data.sequenceid=" + list.body.substring(at, list.body.indexOf('"', at))).body;
        assertTrue(detail, detail.contains("tx end.serviceid=/frame/test#b_query"));
        assertTrue(sql("select count(*) from OTP_LOG where REQUESTID='/frame/test#b_query'"
            + " and APPLICATIONTYPE='TX' and MESSAGE like 'tx end.%'") > 0);
    }

    /** Posts a request and gives its action's line, the last of the newest of the log's files. */
    private static String logRequest(File dir, int files) throws Exception {
        post("b_query", "6");
        File[] all = dir.listFiles();
        Arrays.sort(all);
        // the writer goes on in a new file once the last is full
        assertEquals(files, all.length);
        List<String> lines = Files.readAllLines(all[files - 1].toPath(), Charset.defaultCharset());
        // the action's line comes last, after its workflow step's line
        String line = lines.get(lines.size() - 1);
        assertTrue(line, line.contains("type=FUNCTIONAL") && line.contains("/query/frame/test.do"));
        return line;
    }

    /** Fills the newest file to 1 MB, as a day's requests fill it, with copies of its last line. */
    private static int fill(File dir, String line) throws Exception {
        File[] all = dir.listFiles();
        Arrays.sort(all);
        int copies = 1;
        try (FileWriter w = new FileWriter(all[all.length - 1], true)) {
            for (long size = all[all.length - 1].length(); size <= 1048576; size += line.getBytes().length + 2, copies++) {
                w.write(line + "\r\n");
            }
        }
        return copies;
    }

    /** The rows of TB_SYS_FUNCTIONAL_LOG loaded from a line (and its copies). */
    private static int loaded(String line, String and) throws Exception {
        String id = line.substring(line.indexOf("logFunId=") + 9, line.indexOf(", dealClassName"));
        return sql("select count(*) from TB_SYS_FUNCTIONAL_LOG where LOG_ID='" + id + "'" + and);
    }

    @Test
    public void requestLogGoesOnInNewFilesAndTheLoaderLoadsEachFullFileOnce() throws Exception {
        // the log directory of the seed's code type logPath, relative to the host's directory
        File dir = new File("target/filelog");
        File[] old = dir.listFiles();
        for (int i = 0; old != null && i < old.length; i++) {
            old[i].delete();
        }
        String[] lines = new String[4];
        int[] copies = new int[3];
        for (int f = 0; f < 3; f++) {
            lines[f] = logRequest(dir, f + 1);
            if (f < 2) {
                copies[f] = fill(dir, lines[f]);
            }
            if (f == 1) {
                // the second file ends in a record cut short, as a stop in the middle of a write
                // leaves it: the loader loads the whole records before it
                File[] all = dir.listFiles();
                Arrays.sort(all);
                try (FileWriter w = new FileWriter(all[1], true)) {
                    w.write(lines[1].substring(0, lines[1].indexOf(", backstageSql")));
                }
            }
        }
        // the loader looks every 30 s: it loads the two full files, not the third, being written
        for (int i = 0; i < 140 && loaded(lines[1], "") < copies[1]; i++) {
            Thread.sleep(500);
        }
        assertEquals(0, loaded(lines[2], ""));
        copies[2] = fill(dir, lines[2]);
        lines[3] = logRequest(dir, 4);
        for (int i = 0; i < 140 && loaded(lines[2], "") < copies[2]; i++) {
            Thread.sleep(500);
        }
        // the first record of each loaded file is stored, so later rounds load none again
        for (int f = 0; f < 3; f++) {
            assertEquals(copies[f], loaded(lines[f], " and FORWARD='/frame/test.jsp' and ASSOCIATED_ID='query'"));
        }
        assertEquals(0, loaded(lines[3], ""));
    }
}
