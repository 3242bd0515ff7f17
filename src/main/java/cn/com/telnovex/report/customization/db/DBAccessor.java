package cn.com.telnovex.report.customization.db;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * Root class having the common behaviors and methods for DB access.
 */


public class DBAccessor {

	/**
	 * Null until setConnection is called. Subclasses read it directly.
	 */
	protected Connection conn;

	public DBAccessor() {

	}

	/**
	 * Returns the jdbc connection.
	 */
	public Connection getConnection() { return conn; }

	/**
	 * Gives the jdbc connection to the instance for running any available method.
	 */
	public void setConnection (Connection conn)
	{
		this.conn = conn;
	}

	/**
	 * The new reader is not given this accessor's connection; callers must set one on it, as
	 * DBQueryDAO does.
	 */
	public DBReader createDBReader() {
		return new DBReader();
	}

	/**
	 * Does nothing for null, so it can be called on a partly opened query.
	 */
	protected void closeResultSet(ResultSet result) throws SQLException {
		if(result != null)
			result.close();
	}

	protected void closeStatement(Statement st) throws SQLException {
		if(st != null)
			st.close();
	}
}
