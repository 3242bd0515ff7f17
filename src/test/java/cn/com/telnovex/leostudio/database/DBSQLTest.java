package cn.com.telnovex.leostudio.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;

import org.junit.Test;

/**
 * DBSQL builds the update of its table from the field names and values that its TableHeader
 * describes; the update by where fields tells whether a row was changed.
 */
public class DBSQLTest {

    @Test
    public void updateByWhereFieldsTellsWhetherARowChanged() throws Exception {
        try (Connection c = DriverManager.getConnection("jdbc:h2:mem:dbsql;MODE=Oracle")) {
            c.createStatement().executeUpdate("CREATE TABLE T_CODE (DM VARCHAR2(10), MC VARCHAR2(20))");
            c.createStatement().executeUpdate("INSERT INTO T_CODE VALUES ('01', '男')");
            DBBean dbbean = new DBBean() {
                public Connection getConnection() {
                    return c;
                }
            };
            TableHeader codes = new TableHeader();
            codes.fieldNames = new String[] {"DM", "MC"};
            codes.dataTypes = new int[] {TableHeader.STR, TableHeader.STR};
            codes.valuesLength = new int[] {10, 20};
            codes.allowNull = new boolean[] {false, true};
            DBSQL table = new DBSQL() {
                {
                    init(codes);
                    setTable("T_CODE");
                }
            };
            table.setDBBean(dbbean);

            assertTrue(table.update(new String[] {"MC"}, new Object[] {"女"}, new String[] {"DM"}, new Object[] {"01"}));
            ResultSet rs = c.createStatement().executeQuery("SELECT MC FROM T_CODE WHERE DM = '01'");
            rs.next();
            assertEquals("女", rs.getString(1));
            // no row has the code: nothing is changed, and the update says so
            assertFalse(table.update(new String[] {"MC"}, new Object[] {"女"}, new String[] {"DM"}, new Object[] {"02"}));
        }
    }
}
