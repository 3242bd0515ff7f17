/*
 * Obtains connections from the shared MutilDataSource by component name, using "frame" when no key
 * is given, and closes them again.
 */
package cn.com.telnovex.core.jdbc;

import cn.com.telnovex.frame.mutildatasource.MutilDataSourceFactory;

import java.sql.Connection;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 
 * @describe
 * 
 *         说明: 使用MutilDataSource 按componentName 获取数据库连接
 */
public class DBConnectionImpl implements DBConnection {

  private static final Log log = LogFactory.getLog(DBConnectionImpl.class);

  private static final String componentName = "frame";

  public Connection getConnection() {
    return MutilDataSourceFactory.getMutilDataSource()
        .getConnectionByComponentName(componentName);
  }

  public Connection getConnection(String key) {
    return MutilDataSourceFactory.getMutilDataSource()
        .getConnectionByComponentName(key);
  }

  /**
   * 关闭数据库连接
   */
  public void closeConnection(Connection conn) {
    // Closing is skipped for null or already-closed connections, and any failure is logged rather
    // than thrown, so this can be called from a finally block.
    try {
      if (conn != null && !conn.isClosed()) {
        conn.close();
      }
    } catch (Exception ex) {
      log.error("关闭数据库连接失败！", ex);
    }
  }
}
