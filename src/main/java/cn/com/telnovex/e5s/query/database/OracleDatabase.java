package cn.com.telnovex.e5s.query.database;

/**
 * Oracle takes input values as they are: quotes are doubled where a value enters the SQL
 * (SQLTranslate), so no value needs an Oracle-specific replacement here.
 */
public class OracleDatabase implements Database {

  public String replaceSqlValue(String sql) {
    return sql;
  }
}
