/*
 * Tests for the menu documentation tools. The first test stores TO_FUNCTION forward rows and
 * checks the service order, parent and master links that DisplayForm.getService derives from them.
 * It then stores those service rows and TO_MENU rows, and checks the HTML that createFile writes
 * for one menu, with whitespace collapsed first. The second test hands Config.toForm a Service and
 * its Forward objects, whose getters carry the property names that test expects to be read. It
 * then checks the filled ConfigForm and the objects that Command.save returns.
 */
package cn.com.telnovex.leostudio.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import cn.com.freecom.frame.core.dao.DataManager;
import cn.com.freecom.frame.core.dao.DataObject;
import cn.com.telnovex.qrydef.transaction.QrydefDb;

import java.io.StringWriter;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.util.ArrayList;
import java.util.Iterator;

import org.junit.Test;

/**
 * The documentation tools as a tool calls them: DisplayForm orders the services along TO_FUNCTION's
 * forwards and writes a menu's documentation through the doc/ templates; Config fills a ConfigForm
 * from a service's configuration through tools-config-mapping.xml, and Command stamps its id on
 * the forwards.
 */
public class DocumentationToolsTest {

    @Test
    public void displayFormOrdersTheForwardChainAndWritesTheMenuDocumentation() throws Exception {
        Connection conn = QrydefDb.open("tools");
        rows(conn, "INSERT INTO TO_FUNCTION (FUNCTION_ID, SERVICE_ID, FORWARD_LEVEL, FORWARD_SERVICE_ID, FORWARD_NAME, FORWARD_PAGE, FUNCTION_NAME) VALUES (?, ?, ?, ?, ?, ?, ?)",
                new Object[][] {{"F01", "S1", 0, "S2", "list", "/sb/list.jsp", "Title:申报\nDescription:按月"},
                        {"F01", "S2", 1, "S3", null, "/sb/edit.jsp", null}, {"F01", "S3", 2, "S1", null, "/sb/back.jsp", null},
                        {"F02", "S5", 0, "S3", null, "/cx/cx.jsp", null}, {"G01", "S9", 0, "S8", null, "/x.jsp", null}});
        DisplayForm form = new DisplayForm();
        form.setModelName("F");
        DataManager dm = DataManager.getInstance(conn);
        StringBuilder order = new StringBuilder();
        // Each row is printed as SERVICE<FATHER^MASTER#ORDER: S1 is a root with no father and is
        // its own master, S2 and S3 hang below it, and S5 starts a new root while ORDER_NUMBER
        // keeps counting (3).
        for (Iterator iter = form.getService(conn).iterator(); iter.hasNext();) {
            DataObject row = (DataObject) iter.next();
            order.append(row.getString("SERVICE_ID")).append('<').append(row.getString("FATHER_SERVICE_ID")).append('^')
                    .append(row.getString("MASTER_SERVICE_ID")).append('#').append(row.getInt("ORDER_NUMBER")).append(' ');
            // The derived service rows are stored before createFile runs, because the
            // documentation is checked against them.
            dm.insert(row);
        }
        assertEquals("S1<null^S1#0 S2<S1^S1#1 S3<S2^S1#2 S5<null^S5#3 ", order.toString());

        rows(conn, "INSERT INTO TO_MENU (FUNID, FATFUNID, FUNNAME, SERVICEID) VALUES (?, ?, ?, ?)",
                new Object[][] {{"M0", null, "税务文档", null}, {"M01", "M0", "申报", "S1"}, {"M0101", "M01", "查询", "S5"},
                        {"M0199", "M0", "不列", "S9"}});
        StringWriter out = new StringWriter();
        form.createFile("M0", out);
        // Whitespace is collapsed to single spaces, so the template's line breaks and indentation
        // do not affect the string checks.
        String doc = out.toString().replaceAll("\\s+", " ");
        assertTrue(doc, doc.startsWith("<html> <head><title>税务文档</title></head> <body> <h1>税务文档</h1> <h1>申报</h1> "));
        // FUNCTION_NAME "Title:...\nDescription:..." is expected as 名称/描述 joined by <br>, and each
        // forward arrow is HTML-escaped to -&gt;.
        assertTrue(doc, doc.contains("<p>S1 名称：申报<br>描述：按月 list /sb/list.jsp -&gt; S2</p>"));
        assertTrue(doc, doc.contains("<p>S3 /sb/back.jsp -&gt; S1</p>"));
        assertTrue(doc, doc.contains("<h2>查询</h2> <p>S5 /cx/cx.jsp -&gt; S3</p> </body>"));
        assertTrue(doc, !doc.contains("不列"));
        conn.close();
    }

    @Test
    public void configFillsTheFormAndCommandStampsTheServiceOnItsForwards() throws Exception {
        Config config = new Config();
        // load() must come first, because toForm is passed config.config.
        config.load();
        Service service = new Service();
        service.forwards = new Forward[] {new Forward("list"), null, new Forward("edit")};
        ConfigForm form = new ConfigForm();
        config.toForm(form, service, config.config);
        assertEquals("S1", form.getServiceId());
        assertEquals(2, form.getServiceForward().size());

        ArrayList saved = new ArrayList(new Command().save(form));
        assertEquals(3, saved.size());
        assertEquals("list", ((DataObject) saved.get(0)).getString("FORWARD_NAME"));
        assertEquals("S1", ((DataObject) saved.get(1)).getString("SERVICE_ID"));
        assertEquals(form.getService(), saved.get(2));
    }

    /**
     * The one prepared statement is reused for every row, and values are bound by position with
     * 1-based parameter indexes.
     */
    private static void rows(Connection conn, String sql, Object[][] rows) throws Exception {
        PreparedStatement ps = conn.prepareStatement(sql);
        for (Object[] row : rows) {
            for (int i = 0; i < row.length; i++) {
                ps.setObject(i + 1, row[i]);
            }
            ps.executeUpdate();
        }
        ps.close();
    }

    /** a service's configuration as the mapping reads it: its columns as properties, and its forwards */
    public static class Service {
        Forward[] forwards;

        public String getService_id() {
            return "S1";
        }

        public Forward[] getForwards() {
            return forwards;
        }
    }

    public static class Forward {
        private final String name;

        Forward(String name) {
            this.name = name;
        }

        public String getForward_name() {
            return name;
        }
    }
}
