/*
 * Checks that SelectParamTran turns a SELECT into PARAIN and PARAOUT rows for a query id, through
 * a DataManagerWapper on a fresh database. spitParamIn and spitParamOut take the same SQL, id and
 * data manager. The stored rows are read back joined in PARANUM order.
 */
package cn.com.telnovex.qrydef.transaction.qrycls;

import static org.junit.Assert.assertEquals;

import cn.com.telnovex.frame.valueobject.UserView;
import cn.com.telnovex.qrydef.transaction.QrydefDb;
import cn.com.telnovex.util.datamanager.DataManagerWapper;

import java.sql.Connection;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** Parsing a query's SQL into its input parameters (the ? after WHERE) and output parameters. */
public class SelectParamTranTest {
	private Connection conn;

	@Before
	public void open() throws Exception {
		conn = QrydefDb.open("selectparam");
	}

	@After
	public void close() throws Exception {
		conn.close();
	}

	@Test
	public void parametersComeFromTheConditionsAndTheSelectList() throws Exception {
		// The three placeholders use different operators (=, >=, LIKE), so each condition's column
		// must be taken whatever its comparison; the second output column carries the alias NAME.
		String sql = "SELECT a.CLSID, a.CLSNME AS NAME FROM QRYCLS a WHERE a.CLSID = ? AND a.FATID >= ? AND a.CLSNME LIKE ?";
		DataManagerWapper dm = new DataManagerWapper(conn, new UserView());
		SelectParamTran tran = new SelectParamTran();
		tran.spitParamIn(sql, "Q1", dm);
		tran.spitParamOut(sql, "Q1", dm);
		// The input ids come in condition order, CLSID, FATID, CLSNME, each without its a. prefix.
		assertEquals("CLSID,FATID,CLSNME", QrydefDb.value(conn,
				"select listagg(PARAID, ',') within group (order by PARANUM) from PARAIN where QRYID='Q1'"));
		assertEquals("CLSID,CLSNME", QrydefDb.value(conn,
				"select listagg(PARAID, ',') within group (order by PARANUM) from PARAOUT where QRYID='Q1'"));
		// The second output row keeps the whole expression, upper-cased with its prefix
		// (A.CLSNME), in FIELD, while its PARAID is the bare CLSNME rather than the alias NAME.
		assertEquals("A.CLSNME", QrydefDb.value(conn, "select FIELD from PARAOUT where QRYID='Q1' and PARANUM=2"));
	}
}
