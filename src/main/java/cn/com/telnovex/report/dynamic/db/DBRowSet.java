/*
 * Holds a query result as columns and as rows of values in column order, readable by index or by
 * column name.
 */
package cn.com.telnovex.report.dynamic.db;

import java.io.Serializable;
import java.util.List;

/**
 * 报表数据集：列（DBColumn）及行（每行为一个按列顺序排列的List）
 */
public class DBRowSet implements Serializable {
	private List columns;
	private List rows;

	public DBRowSet(List columns, List rows) {
		this.columns = columns;
		this.rows = rows;
	}

	public List getColumns() {
		return columns;
	}

	public int getColumnCount() {
		return columns.size();
	}

	public int getRowCount() {
		return rows.size();
	}

	public Object getValueAt(int row, int column) {
		return ((List) rows.get(row)).get(column);
	}

	/**
	 * The column is found by name, as DBColumn.equals compares it.
	 */
	public Object getValueAt(int row, String columnName) {
		// An unknown name makes indexOf return -1, and the row list then throws
		// IndexOutOfBoundsException.
		return getValueAt(row, columns.indexOf(new DBColumn(columnName, null)));
	}
}
