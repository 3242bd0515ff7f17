package cn.com.telnovex.frame.utility;

import static org.junit.Assert.assertEquals;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Types;

import org.junit.Test;

/** P_XT_GENID as IDFactoryBean calls it: each call takes cnt numbers of its own counter. */
public class GenIdProcedureTest {

    private static String[] call(Connection c, String seq, String swjg, int cnt) throws Exception {
        CallableStatement cs = c.prepareCall("{call P_XT_GENID (?,?,?,?,?,?)}");
        cs.setString(1, seq);
        cs.setString(2, swjg);
        cs.setInt(3, cnt);
        for (int i = 4; i <= 6; i++) {
            cs.registerOutParameter(i, Types.VARCHAR);
        }
        cs.execute();
        return new String[] { cs.getString(4), cs.getString(5), cs.getString(6) };
    }

    @Test
    public void countersAdvanceByTheCountPerSequenceAndOffice() throws Exception {
        try (Connection c = DriverManager.getConnection("jdbc:h2:mem:genid;MODE=Oracle")) {
            c.createStatement().execute("CREATE TABLE XT_GENID (SEQNAME VARCHAR2(60) NOT NULL, SWJG VARCHAR2(20),"
                + " SEQNUM NUMBER(18) NOT NULL, PREFIX VARCHAR2(20), SUFFIX VARCHAR2(20))");
            c.createStatement().execute(
                "CREATE ALIAS P_XT_GENID FOR \"cn.com.telnovex.frame.utility.GenIdProcedure.genId\"");
            assertEquals("1", call(c, "user", "", 1)[0]);
            assertEquals("2", call(c, "user", "", 3)[0]);
            assertEquals("5", call(c, "user", "", 1)[0]);
            assertEquals("1", call(c, "user", "2301", 1)[0]);
            c.createStatement().execute("UPDATE XT_GENID SET PREFIX='U', SUFFIX='X' WHERE SWJG='2301'");
            String[] id = call(c, "user", "2301", 1);
            assertEquals("2", id[0]);
            assertEquals("U", id[1]);
            assertEquals("X", id[2]);
        }
    }
}
