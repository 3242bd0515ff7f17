/*
 * Dialect hook: replaceSqlValue turns SQL text into adjusted SQL, and DatabaseUtil picks the
 * implementation.
 */
package cn.com.telnovex.e5s.query.database;

public interface Database {

  public String replaceSqlValue(String sql);
}
