/*
 * Picks a Database implementation from the connection's product name: an OracleDatabase when the
 * name contains "Oracle", otherwise null.
 */
package cn.com.telnovex.e5s.query.database;

import java.sql.Connection;
import java.sql.SQLException;

public class DatabaseUtil {

  public static Database getDatabase(Connection conn) {
    Database database = null;
    String DBType = null;
    if (conn != null) {
      try {
        DBType = conn.getMetaData().getDatabaseProductName();
      }
      catch (SQLException e) {
        e.printStackTrace();
        // A metadata failure is printed and yields null, as do a null connection and a non-Oracle
        // product, so callers must check for null.
        return database;
      }
      if (DBType != null && DBType.indexOf("Oracle") >= 0) {
        database = new OracleDatabase();
      }
    }
    return database;
  }
}
