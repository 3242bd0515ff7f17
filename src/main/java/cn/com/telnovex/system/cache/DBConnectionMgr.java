/*
 * Fetches the component registered as "DBConnection" from ComponentCreator on each call and
 * returns a connection from it.
 */
package cn.com.telnovex.system.cache;

import cn.com.telnovex.core.jdbc.DBConnection;
import cn.com.telnovex.core.plugin.ComponentCreator;
import cn.com.telnovex.frame.exception.GeneralException;

import java.sql.Connection;

public class DBConnectionMgr {
  public DBConnectionMgr() {
  }

  public Connection getConnection() throws
      GeneralException {
    DBConnection dbConnection = (DBConnection)ComponentCreator.
        getComponentInstance("DBConnection");
    return dbConnection.getConnection();
  }
}
