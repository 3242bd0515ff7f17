/*
 * Fills a 12-row table in an in-memory H2 database running in Oracle mode, then runs the paging
 * SQL that QueryMgrBean produces against it.
 */
package cn.com.telnovex.e5s.query.ejb;

import static org.junit.Assert.assertEquals;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;

import org.junit.Test;

/** The engine's paging: page n of size s is rows (n-1)*s+1 .. n*s of the query, by Oracle's rownum. */
public class QueryMgrBeanTest {

	@Test
	public void aPageHoldsItsRowsOnly() throws Exception {
		Connection conn = DriverManager.getConnection("jdbc:h2:mem:paging;MODE=Oracle;DB_CLOSE_DELAY=-1");
		Statement st = conn.createStatement();
		st.execute("CREATE TABLE N (V NUMBER(3))");
		for (int i = 1; i <= 12; i++) {
			st.execute("INSERT INTO N VALUES (" + i + ")");
		}
		// Page 2 of size 5 over 12 rows covers rows (2-1)*5+1=6 through 2*5=10.
		ResultSet rs = st.executeQuery(new QueryMgrBean().processPagiSql("SELECT V FROM N ORDER BY V", 2, 5, 12));
		StringBuilder page = new StringBuilder();
		while (rs.next()) {
			page.append(rs.getInt("V")).append(' ');
		}
		assertEquals("6 7 8 9 10 ", page.toString());
		// Page 0 returns the SQL unchanged, with no paging added.
		assertEquals("SELECT V FROM N", new QueryMgrBean().processPagiSql("SELECT V FROM N", 0, 5, 12));
		conn.close();
	}
}
