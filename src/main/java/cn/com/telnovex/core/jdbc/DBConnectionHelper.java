/*
 * Looks up the component registered under the name DBConnection through ComponentCreator and casts
 * it, so callers get the configured implementation without naming it.
 */
package cn.com.telnovex.core.jdbc;

import cn.com.telnovex.core.plugin.ComponentCreator;

/** 
 * 
 * 
 * 提供数据库连接帮助类
 * 
 *   *******************************************************
 *  **  快速获得数据库连接（封装了单个数据源的获取）
 *    ***************************************************
 */
public class DBConnectionHelper {
  public static DBConnection getDBConnection() {
    DBConnection conn = (DBConnection) ComponentCreator.getComponentInstance("DBConnection");
    return conn;
  }
}
