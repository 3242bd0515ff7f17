package cn.com.telnovex.core.jdbc;

import java.sql.Connection;

/**   
 * 
 * 应用程序切换数据源后的数据库连接
 * 
 * 为什么如此设计
 * 
 *    a.  对于A项目-mssql  B--oracle   而对于app应用来讲, 其DBConnection   接口不变
 *    b. 其app源代码编写时,只需要知道数据库连接为DBConnection 即可
 */
public interface DBConnection {
  /**
   * Connection from the implementation's default source; getConnection(key) picks one by key, and
   * closeConnection gives it back.
   */
  Connection getConnection();
  Connection getConnection(String key);
  void closeConnection(Connection conn);
}
