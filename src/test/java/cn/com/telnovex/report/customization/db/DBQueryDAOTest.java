/*
 * Checks that DBQueryDAO.search runs SQL with positional parameters on a JDBC connection. It
 * returns a DBRowSet of column metadata and cell values as strings. The test creates its own H2
 * table, queries it with and without parameters, and reads columns and cells back by index.
 */
package cn.com.telnovex.report.customization.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.util.Arrays;

import org.junit.Test;

/**
 * A report query read into the row set that the customised PDF and the XLS template fill from.
 */
public class DBQueryDAOTest {

	@Test
	public void readsColumnsAndTextValuesWithBoundParameters() throws Exception {
		Connection conn = DriverManager.getConnection("jdbc:h2:mem:rptdao;MODE=Oracle;DB_CLOSE_DELAY=-1");
		Statement st = conn.createStatement();
		st.execute("CREATE TABLE UNITS (NAME VARCHAR(20), AMT DECIMAL(10,2), KIND VARCHAR(2))");
		// Row B has a NULL amount to test null cells, and row C has another KIND, so binding X
		// must filter it out.
		st.execute("INSERT INTO UNITS VALUES ('A', 12.50, 'X'), ('B', NULL, 'X'), ('C', 1, 'Y')");

		DBRowSet data = new DBQueryDAO(conn).search(
				"SELECT NAME, AMT FROM UNITS WHERE KIND = ? ORDER BY NAME", Arrays.asList("X"));

		assertEquals(2, data.getColumnCount());
		assertEquals(2, data.getRowCount());
		assertEquals("NAME", ((DBColumn) data.getColumns().get(0)).getColumnName());
		// The column type is the database's type name, not a Java class name.
		assertEquals("DECIMAL", ((DBColumn) data.getColumns().get(1)).getColumnType());
		// DECIMAL(10,2) keeps two fraction digits, so 12.50 is read as the text "12.50", not
		// "12.5".
		assertEquals("12.50", data.getValueAt(0, 1));
		// A SQL NULL stays null rather than becoming an empty string.
		assertNull(data.getValueAt(1, 1));
		// The overload without parameters, on a query that matches nothing, gives a row set with
		// zero rows.
		assertEquals(0, new DBQueryDAO(conn).search("SELECT NAME FROM UNITS WHERE 1 = 0").getRowCount());
		conn.close();
	}
}
