package cn.com.telnovex.system.cache;

import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.Collections;
import java.util.Comparator;
import java.util.Vector;

/**
 * A cached code table: the rows of one query, each row a Vector of its column values in column
 * order, with the column names (upper case) to read them by name.
 */
public class CodeTable extends Vector {
  private String[] colNames = new String[0];

  public CodeTable() {
  }

  public CodeTable(ResultSet rs) throws SQLException {
    ResultSetMetaData md = rs.getMetaData();
    colNames = new String[md.getColumnCount()];
    for (int i = 0; i < colNames.length; i++) {
      colNames[i] = md.getColumnLabel(i + 1).toUpperCase();
    }
    while (rs.next()) {
      Vector row = new Vector(colNames.length);
      for (int i = 0; i < colNames.length; i++) {
        row.add(rs.getObject(i + 1));
      }
      add(row);
    }
  }

  public String[] getColNames() {
    return colNames;
  }

  public int getCols() {
    return colNames.length;
  }

  /** The value of a column, by 0-based row and column; "" for null. */
  public String getString(int row, int col) {
    Object value = ((Vector) get(row)).get(col);
    return value == null ? "" : value.toString();
  }

  /** The value of a column, by 0-based row and column name; null for an unknown column. */
  public String getString(int row, String colName) {
    int col = indexOfCol(colName);
    return col < 0 ? null : getString(row, col);
  }

  /** The text in column textCol of the first row whose column keyCol equals keyValue, or null. */
  public String getCodeValueText(String keyCol, String keyValue, String textCol) {
    for (int i = 0; i < size(); i++) {
      if (getString(i, keyCol) != null && getString(i, keyCol).equals(keyValue)) {
        return getString(i, textCol);
      }
    }
    return null;
  }

  /** A copy sorted by a column, ascending, or descending when order is "DESC". */
  public CodeTable sort(String colName, String order) {
    final int col = indexOfCol(colName);
    final boolean desc = "DESC".equalsIgnoreCase(order);
    CodeTable sorted = (CodeTable) clone();
    if (col >= 0) {
      Collections.sort(sorted, new Comparator() {
        public int compare(Object a, Object b) {
          String x = String.valueOf(((Vector) a).get(col));
          String y = String.valueOf(((Vector) b).get(col));
          return desc ? y.compareTo(x) : x.compareTo(y);
        }
      });
    }
    return sorted;
  }

  private int indexOfCol(String colName) {
    for (int i = 0; i < colNames.length; i++) {
      if (colNames[i].equalsIgnoreCase(colName)) {
        return i;
      }
    }
    return -1;
  }
}
