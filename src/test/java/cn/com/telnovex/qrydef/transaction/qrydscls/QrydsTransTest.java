/*
 * Checks that QrydsdefSaveTran stores a data set's SQL text unchanged in QRYDSDEF. It also checks
 * that QrydsCountTran finds the data set by id, runs its SQL, and returns the column names and
 * rows. Both run through QrydefDb.run on a fresh database, and the count relies on the row the
 * save wrote.
 */
package cn.com.telnovex.qrydef.transaction.qrydscls;

import static org.junit.Assert.assertEquals;

import cn.com.freecom.frame.core.dao.DataObject;
import cn.com.telnovex.qrydef.transaction.QrydefDb;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** Data sets: their SQL is saved with them, and counting runs it. */
public class QrydsTransTest {
	private Connection conn;

	@Before
	public void open() throws Exception {
		conn = QrydefDb.open("qryds");
	}

	@After
	public void close() throws Exception {
		conn.close();
	}

	@Test
	public void saveKeepsTheDataSetSqlAndCountRunsIt() throws Exception {
		DataObject ds = new DataObject("QRYDSDEF");
		ds.setString("DSID", "DS02");
		ds.setString("DSNME", "classes");
		ds.setString("DSCNT", "SELECT CLSID, CLSNME FROM QRYCLS WHERE CLSID LIKE 'C%' ORDER BY CLSID");
		HashMap hm = new HashMap();
		hm.put("qrydsdef", ds);
		hm.put("bzForm", "0");
		QrydefDb.run(new QrydsdefSaveTran(), conn, hm);
		assertEquals("SELECT CLSID, CLSNME FROM QRYCLS WHERE CLSID LIKE 'C%' ORDER BY CLSID",
				QrydefDb.value(conn, "select DSCNT from QRYDSDEF where DSID='DS02'"));

		hm = new HashMap();
		// The count transaction takes the data set id under t__qryid, spelled with two
		// underscores.
		hm.put("t__qryid", "DS02");
		QrydefDb.run(new QrydsCountTran(), conn, hm);
		// Column names come back in select-list order under fieldsArray, and the rows under
		// qdscountlist as DataObject entries.
		assertEquals(Arrays.asList("CLSID", "CLSNME"), hm.get("fieldsArray"));
		ArrayList rows = (ArrayList) hm.get("qdscountlist");
		// Of the seeded classes, only C01 is expected to match LIKE 'C%', so a single row comes
		// back.
		assertEquals(1, rows.size());
		assertEquals("C01", ((DataObject) rows.get(0)).getString("CLSID"));
	}
}
