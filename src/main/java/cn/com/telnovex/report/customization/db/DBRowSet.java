/*
 * Holds a query result as a list of columns and a list of rows, each row a list in column order;
 * the constructor stores the lists as given, without copying them.
 */
package cn.com.telnovex.report.customization.db;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 报表数据集：列（DBColumn）及行（每行为一个按列顺序排列的List）
 */
public class DBRowSet implements Serializable {
	private List columns;
	private List rows;

	/**
	 * An empty set: no columns and no rows.
	 */
	public DBRowSet() {
		this(new ArrayList(), new ArrayList());
	}

	public DBRowSet(List columns, List rows) {
		this.columns = columns;
		this.rows = rows;
	}

	public List getColumns() {
		return columns;
	}

	public List getRows() {
		return rows;
	}

	public int getColumnCount() {
		return columns.size();
	}

	public int getRowCount() {
		return rows.size();
	}

	/**
	 * Both indexes are zero-based: the row is fetched first, then the column within it.
	 */
	public Object getValueAt(int row, int column) {
		return ((List) rows.get(row)).get(column);
	}
}
