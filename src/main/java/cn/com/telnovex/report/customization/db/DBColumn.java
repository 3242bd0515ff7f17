/*
 * Holds one query column's name and type, plus a numeric total that starts at zero and changes
 * only through setSum. Equality depends on the name alone.
 */
package cn.com.telnovex.report.customization.db;

import java.io.Serializable;

public class DBColumn implements Serializable {
	private String columnName = null;
	private String columnType = null;
	private double sum = 0;

	public DBColumn() {
	}

	public DBColumn(String columnName, String columnType) {
		this.columnName = columnName;
		this.columnType = columnType;
	}

	public String getColumnName() {
		return columnName;
	}

	public void setColumnName(String columnName) {
		this.columnName = columnName;
	}

	public String getColumnType() {
		return columnType;
	}

	public void setColumnType(String columnType) {
		this.columnType = columnType;
	}

	public String toString() {
		return "SHOW COLUMN NAME:= " + columnName + "; COLUMN TYPE:="
				+ columnType + "\n";
	}

	/**
	 * A column counts as empty only when no name is set; its type is not checked.
	 */
	public boolean isEmpty() {
		if (columnName == null) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Type and sum are ignored here, so two columns with the same name but different types are
	 * equal.
	 */
	public boolean equals(Object o) {
		boolean bRet = false;
		if (o instanceof DBColumn) {
			DBColumn dbColumn = (DBColumn) o;
			if (dbColumn.getColumnName().equals(columnName)) {
				bRet = true;
			}
		}
		return bRet;
	}
	
	/** 存放指定字段的合计数 */ 
	public double getSum() {
		return sum;
	}

	public void setSum(double sum) {
		this.sum = sum;
	}	
}
