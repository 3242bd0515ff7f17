package cn.com.telnovex.e5s.utility;

import cn.com.telnovex.e5s.exception.GeneralException;
import cn.com.telnovex.e5s.exception.GeneralExceptionHandler;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;

import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.sql.DataSource;

/**
 * The frame DBConnectionMgr as the e5s code and the query engine use it: the default connection
 * (failing with the e5s GeneralException), a connection from the data source that a query
 * definition names by its JNDI name, and cleanup of a statement and its connection.
 */
public class QRConnectionMgr extends cn.com.telnovex.frame.utility.DBConnectionMgr {

	public Connection getConnection() throws GeneralException {
		try {
			return super.getConnection();
		} catch (cn.com.telnovex.frame.exception.GeneralException e) {
			throw GeneralExceptionHandler.Handle(e);
		}
	}

	public Connection getConnectionbyJDNI(String dataSourceName) throws NamingException, SQLException {
		DataSource dataSource = (DataSource) new InitialContext().lookup(dataSourceName);
		return dataSource.getConnection();
	}

	/**
	 * Closes the statement, then the connection; either may be null. Close failures are only
	 * printed, so this can run in a finally block.
	 */
	public void cleanup(Connection conn, PreparedStatement ps) {
		try {
			if (ps != null) {
				ps.close();
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
		try {
			if (conn != null) {
				conn.close();
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
}
