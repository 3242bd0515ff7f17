/*
 * Exercises the query-definition transactions on a fresh in-memory database per test.
 * QrydefNewDataTran creates or edits a QRYDEF row, QrydefSelectTran lists definitions by filter,
 * and QryParaInSaveTran stores input parameters. Each transaction runs through QrydefDb.run with a
 * form map. Results are checked by reading the tables back, or by the error description of the
 * GeneralException thrown.
 */
package cn.com.telnovex.qrydef.transaction.qrydef;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import cn.com.freecom.frame.core.dao.DataObject;
import cn.com.telnovex.frame.exception.GeneralException;
import cn.com.telnovex.qrydef.transaction.QrydefDb;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.HashMap;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The rules of the query-definition transactions: create, edit, list, input parameters. */
public class QrydefTransTest {
	private Connection conn;

	@Before
	public void open() throws Exception {
		conn = QrydefDb.open("qrydef");
	}

	@After
	public void close() throws Exception {
		conn.close();
	}

	/**
	 * bzForm picks the mode: "0" creates a row and "1" edits an existing one. The definition
	 * travels in the form map under the key qrydef.
	 */
	private HashMap save(String bzForm, String qryid, String name, String dsid) throws GeneralException {
		DataObject def = new DataObject("QRYDEF");
		def.setString("QRYID", qryid);
		def.setString("QRYNME", name);
		def.setString("DSID", dsid);
		def.setString("LNELMT", "");
		HashMap hm = new HashMap();
		hm.put("qrydef", def);
		hm.put("bzForm", bzForm);
		return QrydefDb.run(new QrydefNewDataTran(), conn, hm);
	}

	@Test
	public void createRefusesADuplicateId() throws Exception {
		save("0", "Q1", "first", "DS01");
		try {
			save("0", "Q1", "again", "DS01");
			fail();
		} catch (GeneralException e) {
			// The expected message is the transaction's own duplicate-record text, compared
			// exactly.
			assertEquals("此记录已经存在,请核对!", e.getErrorDescription());
		}
		assertEquals("first", QrydefDb.value(conn, "select QRYNME from QRYDEF where QRYID='Q1'"));
		// The first save is expected to leave two output-parameter rows, and the refused duplicate
		// leaves that count unchanged.
		assertEquals("2", QrydefDb.value(conn, "select count(*) from PARAOUT where QRYID='Q1'"));
	}

	@Test
	public void editUpdatesTheRowAndKeepsItsTemplate() throws Exception {
		save("0", "Q1", "first", "DS01");
		// DEFAMODEL is set outside the transaction, so the edit can show that it leaves a column
		// it was not given as it was.
		conn.createStatement().execute("update QRYDEF set DEFAMODEL='t.xls' where QRYID='Q1'");
		save("1", "Q1", "renamed", "DS01");
		assertEquals("renamed", QrydefDb.value(conn, "select QRYNME from QRYDEF where QRYID='Q1'"));
		assertEquals("t.xls", QrydefDb.value(conn, "select DEFAMODEL from QRYDEF where QRYID='Q1'"));
		// A single row shows that bzForm "1" updated Q1 rather than inserting a second one.
		assertEquals("1", QrydefDb.value(conn, "select count(*) from QRYDEF where QRYID='Q1'"));
	}

	@Test
	public void listFiltersByIdPrefixNameAndState() throws Exception {
		save("0", "Q1", "first", "DS01");
		save("0", "Q2", "second", "DS01");
		save("0", "X1", "first too", "DS01");
		HashMap hm = new HashMap();
		// The filters combine. Q matches as an id prefix (Q1 and Q2, not X1), irs matches inside
		// the name ("first" and "first too", not "second"), and 0 is the state of new rows. Only
		// Q1 meets all three.
		hm.put("t_qryid", "Q");
		hm.put("t_qrynme", "irs");
		hm.put("t_relestat", "0");
		ArrayList rows = (ArrayList) QrydefDb.run(new QrydefSelectTran(), conn, hm).get("retlist");
		assertEquals(1, rows.size());
		assertEquals("Q1", ((DataObject) rows.get(0)).getString("QRYID"));
	}

	/**
	 * Builds one PARAIN row with its position and parameter id; the query id comes from t_qryid in
	 * the form map.
	 */
	private DataObject parain(String num, String paraid) {
		DataObject row = new DataObject("PARAIN");
		row.setString("PARANUM", num);
		row.setString("PARAID", paraid);
		return row;
	}

	@Test
	public void savingInputParametersReplacesTheRowsAndRejectsAnUnknownParaid() throws Exception {
		save("0", "Q1", "first", "DS01");
		ArrayList rows = new ArrayList();
		rows.add(parain("1", "CLSID"));
		HashMap hm = new HashMap();
		hm.put("t_qryid", "Q1");
		hm.put("retlist", rows);
		QrydefDb.run(new QryParaInSaveTran(), conn, hm);
		assertEquals("1", QrydefDb.value(conn, "select count(*) from PARAIN where QRYID='Q1'"));

		// The same list now holds CLSID and NOSUCH and is saved again. The whole save is expected
		// to fail, with an error description that starts with the unknown id and a comma.
		rows.add(parain("2", "NOSUCH"));
		try {
			QrydefDb.run(new QryParaInSaveTran(), conn, hm);
			fail();
		} catch (GeneralException e) {
			assertTrue(e.getErrorDescription(), e.getErrorDescription().startsWith("NOSUCH,"));
		}
	}
}
