package cn.com.telnovex.core.jdbc;

import java.sql.Connection;

import javax.naming.InitialContext;
import javax.sql.DataSource;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * DBConnection over the container's DataSources: a key is the JNDI name of a DataSource (as the
 * component map of MutilDataSourceImpl gives it), and getConnection() uses the configured
 * dataSourceName. Failures are logged and give null, as in the other implementations.
 */
public class DBConnectionJndiImpl implements DBConnection {

	private static final Log log = LogFactory.getLog(DBConnectionJndiImpl.class);

	private String dataSourceName;

	public void setDataSourceName(String dataSourceName) {
		this.dataSourceName = dataSourceName;
	}

	public Connection getConnection() {
		return getConnection(dataSourceName);
	}

	public Connection getConnection(String key) {
		try {
			return ((DataSource) new InitialContext().lookup(key)).getConnection();
		} catch (Exception e) {
			log.error("no connection from " + key, e);
			return null;
		}
	}

	public void closeConnection(Connection conn) {
		try {
			if (conn != null && !conn.isClosed()) {
				conn.close();
			}
		} catch (Exception ex) {
			log.error("关闭数据库连接失败！", ex);
		}
	}
}
