/*
 * Helpers for the query-definition tests. open builds a named H2 in-memory database from schema
 * and seed scripts on the classpath. run hands a transaction its form map, a fixed user and the
 * connection, then executes it. value reads one scalar from a query. Tests call open in setup,
 * then run and value against that same connection.
 */
package cn.com.telnovex.qrydef.transaction;

import cn.com.telnovex.frame.busirealization.transaction.IBusiness;
import cn.com.telnovex.frame.exception.GeneralException;
import cn.com.telnovex.frame.valueobject.UserView;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.util.HashMap;

import org.h2.tools.RunScript;

/** A fresh in-memory database from the shipped schema and seed, and a transaction run on it. */
public final class QrydefDb {
	private QrydefDb() {
	}

	public static Connection open(String name) throws Exception {
		// Oracle mode lets the SQL written for Oracle run on H2, NON_KEYWORDS=VALUE lets VALUE
		// serve as an identifier, and DB_CLOSE_DELAY=-1 keeps the named database alive until the
		// JVM exits, even with no connection open.
		Connection conn = DriverManager.getConnection("jdbc:h2:mem:" + name + ";MODE=Oracle;NON_KEYWORDS=VALUE;DB_CLOSE_DELAY=-1");
		// The database outlives its connections, so a reused name would still hold earlier tables
		// and rows; dropping all objects gives each open a fresh start.
		conn.createStatement().execute("DROP ALL OBJECTS");
		for (String file : new String[] {"/db/schema.sql", "/db/seed.sql"}) {
			// The schema runs before the seed so that the seed's inserts find their tables.
			RunScript.execute(conn, new InputStreamReader(QrydefDb.class.getResourceAsStream(file), StandardCharsets.UTF_8));
		}
		return conn;
	}

	/** runs the transaction as the message router's workflow step does, as user admin */
	public static HashMap run(IBusiness tran, Connection conn, HashMap formHM) throws GeneralException {
		UserView user = new UserView();
		user.setUserId("admin");
		user.setOrgId("96000");
		// All three inputs must be set before execute, which reads them; the same map is returned
		// so the caller can read the transaction's outputs from it.
		tran.setFormHM(formHM);
		tran.setUser(user);
		tran.setFrameconn(conn);
		tran.execute();
		return formHM;
	}

	public static String value(Connection conn, String sql) throws Exception {
		ResultSet rs = conn.createStatement().executeQuery(sql);
		// Only the first column of the first row is read; a query with no rows gives null.
		return rs.next() ? rs.getString(1) : null;
	}
}
