/*
 * Gives callers a JDBC connection and, for pool names, a JNDI DataSource. Settings from
 * database.properties sit in static fields loaded once and shared by all instances, while each
 * instance caches its own Connection and DataSource. getConnection and open reuse the cached
 * connection while it is open and otherwise fetch a new one from DBConnectionHelper.
 * initDataSource resolves a pool name through a chain of JNDI contexts and falls back to the
 * dsname setting for local pool names.
 */
package cn.com.telnovex.frame.utility;

import cn.com.telnovex.core.jdbc.DBConnectionHelper;

import java.io.Serializable;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.Stack;

import javax.naming.Context;
import javax.naming.NamingException;
import javax.sql.DataSource;

import org.apache.log4j.spi.LocationInfo;

public class DBBean implements Serializable {

	/**
	 * These static settings are filled by initParams and shared across every instance and thread.
	 */
	private static String type;
	private static String dsname;
	private static String url;
	private static String user;
	private static String passwd;
	private static String driver;	

	/**
	 * Set only by the pool-name constructor. getConnection does not draw from it.
	 */
	private DataSource ds = null;

	/**
	 * The cached connection that open and getConnection hand back while it stays open.
	 */
	private Connection conn = null;

	private String callThisLocal = null;
	//线上数据源名称已ds-app_sc开头，本数据库的数据源必须为ds-app_sc_*
	private static String LOCAL_DATA_SOURCE_START = "ds-app_sc";
	
	private Stack getConnectionInfo=new Stack();// 得到连接信息，放到堆栈中
	
	//单独连接与共享连接区分
	private boolean diposeConnection = true;

	public DBBean(String poolname) {
		initDataSource(poolname);
	}

	public DBBean() {		
		initConnection();
	}

	public DBBean(boolean initconnection) {
		if (initconnection) {
			initConnection();
		}
	}

	/**
	 * Returns true on every path; a failure to connect shows up as an exception from
	 * getConnection.
	 */
	public boolean open() throws SQLException {
		if ((conn != null) && (!conn.isClosed())) {
			return true;
		} else {
			conn = getConnection();
			return true;
		}
	}

	public Connection getConnection() throws SQLException {
		if ((conn != null) && (!conn.isClosed())) {
			return conn;
		} else {
			// A closed or missing connection is replaced by a new one from DBConnectionHelper. Its
			// failures are rethrown as RuntimeException.
			conn = initConnection();
		}
		return conn;
	}

	private Connection initConnection() {

		try {			
			return DBConnectionHelper.getDBConnection().getConnection();
		} catch (Exception ex) {
			ex.printStackTrace();
			throw new RuntimeException("获取数据库链接失败!" + ex.getMessage());
		}
	}

	protected boolean isDataSource() {
		initParams();
		// True only when the type setting equals "datasource", ignoring case.
		if ((type != null) && (type.equalsIgnoreCase("datasource"))) {
			return true;
		}
		return false;
	}

	private void initParams() {
		// Loads only while type is null. If the file sets no type, every call reads the file
		// again.
		if (type == null) {
			String filename = "database.properties";
			 
				String strConfig = filename;
				
				try {
					JProperties prop = new JProperties();
					prop.loadLeostudioProperty(strConfig);
					// The current static value serves as each default, so a missing key keeps
					// whatever the field already held.
					type = prop.getString("type", type);
					dsname = prop.getString("dsname", dsname);
					url = prop.getString("url", url);
		            user = prop.getString("user", user);
		            passwd = prop.getString("passwd", passwd);
		            driver = prop.getString("driver", driver);
				} catch (Exception e) {					
					e.printStackTrace();
					throw new RuntimeException("初始化数据库参数失败!"+e.getMessage());
				} 
		}
	}

	private DataSource getDataSource(Context context, String poolname) {
		// Returns null for a null context or name, and also when the lookup fails, after printing
		// the caller's location and the context environment.
		if ((context == null) || (poolname == null)) {
			return null;
		}
		try {
			return (DataSource) context.lookup(poolname);

		} catch (NamingException ex) {

			String enevment = null;
			try {
				enevment = context.getEnvironment().toString();
			} catch (NamingException e) {
			}
			LocationInfo locationInfo = new LocationInfo(ex, getClass()
					.getName());

			String classLocation = geClassLocation(locationInfo);
			classLocation = classLocation + "get connection pool[" + poolname
					+ "] by context[" + enevment + "] error!";
			System.err.println(classLocation + " " + ex);

		}
		return null;
	}

	protected String geClassLocation(LocationInfo locationInfo) {

		String lineNumber = locationInfo.getLineNumber();
		String methodName = locationInfo.getMethodName();
		// Produces text such as "call DBBean location is :pkg.Cls.java:method(42)" followed by a
		// newline.
		String classLocation = "call DBBean location is :"
				+ locationInfo.getClassName() + ".java:" + methodName + "("
				+ lineNumber + ")\n";
		return classLocation;
	}

	private void initDataSource(String poolname) {
		try {
			if (poolname != null) {

				// Names with the local prefix try the local context, then the initial context,
				// then the dsname setting on the initial context. Other names are looked up once
				// on the initial context.
				if (poolname.startsWith(LOCAL_DATA_SOURCE_START)) {

					if (ds == null) {
						ds = getDataSource(JNDIUtil.getLocalContext(), poolname);
					}

					if (ds == null) {
						ds = getDataSource(JNDIUtil.getInitialContext(),
								poolname);
					}

					if (ds == null) {
						if (type == null)
							initParams();

						// The name used from here on, including in error messages, is the
						// configured dsname.
						poolname = dsname;
						ds = getDataSource(JNDIUtil.getInitialContext(),
								poolname);
					}

					if (ds == null) {
						throw new RuntimeException("无法获取数据库连接池["+poolname+"]!");
						
					}

				} else {
					//线上数据源使用，如ds-edu_oa
					Context ctx = JNDIUtil.getInitialContext();
					ds = (DataSource) ctx.lookup(poolname);
				}

			}
		} catch (Exception ex) {
			ex.printStackTrace();
			// Every failure, including the RuntimeException thrown above, is wrapped again with
			// the pool name in the message.
			throw new RuntimeException("加载数据库连接池["+poolname+"] 出错!" + ex.getMessage());
			
		}
		
	}
	
	
}
