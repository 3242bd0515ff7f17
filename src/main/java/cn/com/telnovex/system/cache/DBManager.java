package cn.com.telnovex.system.cache;

import cn.com.telnovex.frame.mutildatasource.MutilDataSourceImpl;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * Connections by data source name (as the multi-datasource service gives them) and the query,
 * close calls that CachedTableMgr makes.
 */
public class DBManager extends MutilDataSourceImpl {

  public ResultSet query(Connection conn, String sql) throws SQLException {
    Statement stmt = conn.createStatement();
    try {
      return stmt.executeQuery(sql);
    } catch (SQLException e) {
      try {
        stmt.close();
      } catch (SQLException closeEx) {
        e.addSuppressed(closeEx);
      }
      throw e;
    }
  }

  public void closeResultSet(ResultSet rs) {
    try {
      if (rs != null) {
        rs.getStatement().close();
      }
    } catch (SQLException e) {
      // already closed
    }
  }

  public void closeConnection(Connection conn) {
    try {
      if (conn != null) {
        conn.close();
      }
    } catch (SQLException e) {
      // already closed
    }
  }
}
