/*
 * Runs both TestDao checks in order on one connection and closes it in a finally block.
 * getConnection sets the WEB_HOME system property and returns null, so the close step is skipped.
 */
package cn.com.telnovex.commons.dao.test;

import cn.com.telnovex.commons.dao.FinderException;
import cn.com.telnovex.commons.dao.SynchronizationException;

import java.sql.Connection;
import java.sql.SQLException;

public class TestMain {
	public static void main(String args[]) throws SQLException,
			FinderException, SynchronizationException {
		Connection conn = null;
		try {
			conn = getConnection();
			TestDao dao = new TestDao();
			dao.conn = conn;

			dao.testExtends();
			
			dao.testFindByPk();
		} finally {
			if (conn != null) {
				conn.close();
			}
		}
	}

	public static Connection getConnection() throws SQLException {
		System.setProperty("WEB_HOME", "D:\\bea81\\user_projects\\domains\\mydomain\\");
		return null;
	}
}
