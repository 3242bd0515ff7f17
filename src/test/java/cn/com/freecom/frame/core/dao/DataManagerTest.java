package cn.com.freecom.frame.core.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import cn.com.freecom.frame.core.exception.InvalidParameterException;

import java.sql.Connection;
import java.sql.DriverManager;
import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The DataManager stand-in against H2 in Oracle mode, as the qrydef transactions use it. */
public class DataManagerTest {
	private Connection conn;
	private DataManager dm;

	@Before
	public void open() throws Exception {
		conn = DriverManager.getConnection("jdbc:h2:mem:freecom;MODE=Oracle;DB_CLOSE_DELAY=-1");
		conn.createStatement().execute("DROP ALL OBJECTS");
		conn.createStatement().execute(
				"CREATE TABLE QRYCLS (CLSID VARCHAR2(10) PRIMARY KEY, CLSNAME VARCHAR2(40), CLSNUM NUMBER(5))");
		conn.createStatement().execute("CREATE TABLE QRYLOG (ID VARCHAR2(10))");
		dm = DataManager.getInstance(conn);
	}

	@After
	public void close() {
		dm.close();
	}

	private DataObject cls(String id, String name, int num) {
		DataObject obj = new DataObject("QRYCLS");
		obj.setString("clsid", id);
		obj.setString("ClsName", name);
		obj.setInt("CLSNUM", num);
		obj.setString("FORMONLY", "not a column");
		return obj;
	}

	@Test
	public void insertFindUpdateDeleteByModelAndPrimaryKey() throws Exception {
		assertEquals(1, dm.insert(cls("01", "first", 1)));
		DataObject max = (DataObject) new ArrayList(dm.find("select max(CLSNUM) from qrycls")).get(0);
		assertEquals(1, max.getInt("max(CLSNUM)"));

		DataObject changed = cls("01", "renamed", 2);
		assertEquals(1, dm.update(changed));
		DataObject key = new DataObject("QRYCLS");
		key.setString("CLSID", "01");
		DataObject found = dm.findByPrimaryKey(key);
		assertEquals("renamed", found.getString("clsname"));
		assertEquals("QRYCLS", found.getModelName());

		assertEquals(1, dm.delete(changed));
		assertEquals(0, dm.find("select * from QRYCLS where CLSID = ?", "01").size());
	}

	@Test
	public void rowFoundIsKeyedWithoutCaseAndNumberedFromOne() throws Exception {
		dm.insert(cls("02", "second", 5));
		DataObject row = (DataObject) new ArrayList(
				dm.find("select CLSID, CLSNAME as NAME from QRYCLS where CLSID = ? and CLSNUM = ?", new String[] {"02", "5"})).get(0);
		assertEquals("{CLSID=02, NAME=second}", row.toString());
		assertEquals("second", row.getString(2));
		assertEquals("NAME", row.getFieldProperties()[2].getFieldName());
		assertEquals("second", row.getString("name"));
	}

	@Test
	public void batchInsertsEachObjectOnceAndEmpties() throws Exception {
		dm.addBatch(cls("03", "a", 1));
		dm.addBatch(cls("04", "b", 2));
		assertEquals(2, dm.insertBatch());
		assertEquals(0, dm.insertBatch());
		assertEquals(2, dm.find("select * from QRYCLS").size());
	}

	@Test
	public void tableWithoutPrimaryKeyIsNotChangedByObject() throws Exception {
		DataObject log = new DataObject("QRYLOG");
		log.setString("ID", "1");
		dm.insert(log);
		try {
			dm.delete(log);
			fail("deleted by an object without a key");
		} catch (InvalidParameterException expected) {
		}
		assertEquals(1, dm.find("select * from QRYLOG").size());
	}
}
