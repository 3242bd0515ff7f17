/*
 * Opens and caches one JDBC connection to a local HSQLDB server, reopening it whenever the cached
 * one is null or closed. The no-argument constructor connects at once, while passing false defers
 * the connection until open or getConnection is called. A separate helper looks up a DataSource
 * through JNDI, and another formats a location string from a log4j LocationInfo.
 */
package cn.com.telnovex.db;

import java.io.Serializable;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.Stack;

import javax.naming.Context;
import javax.naming.NamingException;
import javax.sql.DataSource;

import org.apache.log4j.spi.LocationInfo;

public class TestDBUtils implements Serializable {
	private Connection conn = null;
	private static String LOCAL_DATA_SOURCE_START = "ds-app_sc";
	private Stack getConnectionInfo = new Stack();
	private boolean diposeConnection = true;

	public TestDBUtils() {
		initConnection();
	}

	public TestDBUtils(boolean initconnection) {
		if (initconnection)
			initConnection();

	}

	public boolean open() throws SQLException {
	    // Both open and getConnection reconnect only when the field is null or closed; open
	    // returns true whenever no exception is thrown.
	    if(conn ==null || conn.isClosed()){
	        conn=getConnection();
        }
	    return true;

	}

	public Connection getConnection() throws SQLException {
		if ((this.conn == null || this.conn.isClosed())) {
			this.conn = initConnection();
		}

		return this.conn;
	}

	private Connection initConnection() {
		try {
			// Clearing the field first means a failed connect leaves it null instead of holding
			// the previous connection, and the failure is rethrown as an unchecked exception.
			conn = null;
			Class.forName("org.hsqldb.jdbcDriver");
			conn = DriverManager.getConnection("jdbc:hsqldb:hsql://localhost/xmds", "sa", "");
		} catch (Exception ex) {
		    ex.printStackTrace();
			throw new RuntimeException("get connection error!" + ex.getMessage());
		}
		return conn;
	}

	

	private DataSource getDataSource( Context context, String poolname) {
		DataSource ds = null;
		// A null context or pool name skips the lookup and returns null, as does a NamingException
		// from the lookup below.
		if (context == null || poolname == null)
			return ds;
		
		try {
			ds = (DataSource) context.lookup(poolname);
		} catch (NamingException ex) {
			String enevment = null;
			try {
				enevment = context.getEnvironment().toString();
			} catch (NamingException e) {
			}
	
			LocationInfo locationInfo = new LocationInfo(ex, this.getClass().getName());
			String classLocation = this.geClassLocation(locationInfo);
			String msg = classLocation + "get connection pool[" + poolname + "] by context[" + enevment + "] error!";
		
			return ds;
		}
		return ds;
	}

	protected String geClassLocation(LocationInfo locationInfo) {
		String lineNumber = locationInfo.getLineNumber();
		String methodName = locationInfo.getMethodName();
		String classLocation = "call DBBean location is :" + locationInfo.getClassName() + ".java:" + methodName + "("
				+ lineNumber + ")\n";
		return classLocation;
	}
}
