package cn.com.telnovex.system.cache;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;

/**
 * The cached code tables, by table name.
 */
public class CachedData extends HashMap {

  /** Reads the rows of a query into a code table; a failed query (null) caches nothing. */
  public void putCodeTable(String tableName, ResultSet rs) throws SQLException {
    if (rs != null) {
      put(tableName, new CodeTable(rs));
    }
  }

  public void putCodeTable(String tableName, CodeTable table) {
    put(tableName, table);
  }

  public CodeTable getCodeTable(String tableName) {
    return (CodeTable) get(tableName);
  }

  public boolean isContain(String tableName) {
    return containsKey(tableName);
  }

  public String[] getTableNames() {
    return (String[]) keySet().toArray(new String[size()]);
  }

  /** The text in nameField of the row of a cached table whose codeField equals value, or null. */
  public String getCodeValueText(String tableName, String codeField, String value, String nameField) {
    CodeTable table = getCodeTable(tableName);
    return table == null ? null : table.getCodeValueText(codeField, value, nameField);
  }
}
