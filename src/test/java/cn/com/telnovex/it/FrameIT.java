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
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;

/**
 * The request pipeline of the framework core (issue 4), through the sample screen /frame/test.do:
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
    public void failingStepRollsBackTheWorkflowTransaction() throws Exception {
        String done = "select count(*) from FR_TXLOG where ID='frame.test.square'";
        int before = sql(done);
        // test000 fails on a non-numeric ID; the transaction log row written in the same
        // transaction is rolled back with it
        assertEquals("err.system.NumberFormatException", span(post("b_query", "abc"), "error"));
        assertEquals(before, sql(done));
        post("b_query", "3");
        assertEquals(before + 1, sql(done));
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
    public void otpServer20RunsItsWorkflowOnAConnectionOfBeanDBConnection() throws Exception {
        // version 2.0: TxServerServiceImplOtp opens the connection of bean DBConnection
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

    @Test
    public void requestLogLineIsLoadedIntoTheLogTableOnceItsFileIsFull() throws Exception {
        // the log directory of the seed's code type logPath, relative to the host's directory
        File dir = new File("target/filelog");
        File[] old = dir.listFiles();
        for (int i = 0; old != null && i < old.length; i++) {
            old[i].delete();
        }
        post("b_query", "6");
        File[] files = dir.listFiles();
        assertEquals(1, files.length);
        List<String> lines = Files.readAllLines(files[0].toPath(), Charset.defaultCharset());
        // the action's line comes last, after its workflow step's line
        String line = lines.get(lines.size() - 1);
        assertTrue(line, line.contains("type=FUNCTIONAL") && line.contains("/query/frame/test.do"));
        String id = line.substring(line.indexOf("logFunId=") + 9, line.indexOf(", dealClassName"));
        // the loader takes files of 1 MB, as a day's requests fill them: copies of the line fill it
        int copies = 1;
        try (FileWriter w = new FileWriter(files[0], true)) {
            for (long size = files[0].length(); size <= 1048576; size += line.getBytes().length + 2, copies++) {
                w.write(line + "\r\n");
            }
        }
        String count = "select count(*) from TB_SYS_FUNCTIONAL_LOG where LOG_ID='" + id + "'";
        // the loader looks every 30 s
        for (int i = 0; i < 140 && sql(count) < copies; i++) {
            Thread.sleep(500);
        }
        assertEquals(copies, sql(count + " and FORWARD='/frame/test.jsp' and ASSOCIATED_ID='query'"));
        // the file's first record is stored, so the next round does not load it again
        Thread.sleep(35000);
        assertEquals(copies, sql(count));
    }
}
