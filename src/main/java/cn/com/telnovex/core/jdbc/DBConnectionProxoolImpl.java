/*
 * Gets pooled connections through the Proxool JDBC driver by passing a proxool.<alias> URL to
 * DriverManager, and hands them back to the pool by closing them. A failed lookup prints the stack
 * trace and yields null, so callers must check the result. The private snapshot helper reads the
 * DBPool pool counters and prints them.
 */
package cn.com.telnovex.core.jdbc;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.logicalcobwebs.proxool.ProxoolException;
import org.logicalcobwebs.proxool.ProxoolFacade;
import org.logicalcobwebs.proxool.admin.SnapshotIF;

public class DBConnectionProxoolImpl implements DBConnection {

  private static final Log log = LogFactory.getLog(DBConnectionImpl.class);

  private static final String componentName = "proxool.DBPool";
  private static int activeCount = 0;

  public Connection getConnection() {
    Connection conn = null;
    try {
      // "proxool.DBPool" is the same URL that getConnection("DBPool") builds, and DBPool is the
      // alias the snapshot helper queries.
      conn = DriverManager.getConnection(componentName);
    } catch (SQLException e) {
      e.printStackTrace();
    }
    return conn;
  }

  public Connection getConnection(String key) {
    Connection conn = null;
    try {
      conn = DriverManager.getConnection("proxool." + key);
    } catch (SQLException e) {
      e.printStackTrace();
    }
    return conn;
  }

  /**
   * 关闭数据库连接
   */
  public void closeConnection(Connection conn) {
    try {
      if (conn != null && !conn.isClosed()) {
        // 每次使用完Connection后，必须关闭，把Connection还回池中
        conn.close();
      }
    } catch (SQLException e) {
      log.error("关闭数据库连接失败！", e);
    }
  }

  /**
   * 打印出当前连接的信息，一般情况下可以不调用这个方法。
   */
  private void showSnapshotInfo() {
    try {
      SnapshotIF snapshot = ProxoolFacade.getSnapshot("DBPool", true);
      int curActiveCount = snapshot.getActiveConnectionCount();
      int availableCount = snapshot.getAvailableConnectionCount();
      int maxCount = snapshot.getMaximumConnectionCount();
      // Prints only when the counts differ, for example 3 active against 7 available; activeCount
      // then keeps the last printed active count.
      if (curActiveCount != availableCount) {
        System.out.println("活动连接数:" + curActiveCount + "(active)  " + "可得到的连接数:"
            + availableCount + "(available)  " + "总连接数:" + maxCount + "(max)");
        activeCount = curActiveCount;
      }
    } catch (ProxoolException e) {
      e.printStackTrace();
    }
  }

}
