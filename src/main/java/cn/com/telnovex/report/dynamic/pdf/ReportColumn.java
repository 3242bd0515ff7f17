/*
 * Extends a data column with how the report shows it: heading text, width, position, whether the
 * column is totalled, and the output parameter it belongs to. It also holds a running total that
 * callers keep through getSum and setSum.
 */
package cn.com.telnovex.report.dynamic.pdf;

import cn.com.telnovex.report.dynamic.db.DBColumn;

import java.io.Serializable;

/**
 * 报表显示列：数据列加上显示名称、显示宽度、显示顺序、统计标记及对应的输出参数ID
 */
public class ReportColumn extends DBColumn implements Serializable {
	private String showColumnName = null;
	private int showLength = 0;
	private int showOrder = 0;
	private boolean colStatFlag = false;
	private boolean commaFormatFlag = false;
	/**
	 * Starts at 0 and changes only through setSum; this class never adds to it.
	 */
	private double tmpSum = 0;
	/**
	 * Stays null when the six-argument constructor is used.
	 */
	private String paraId = null;
	// 数字列的Excel显示格式，为空时按数据取默认格式
	private String dataFormat = null;

	public ReportColumn(String columnName, String columnType, String showColumnName,
			int showLength, int showOrder, boolean colStatFlag) {
		super(columnName, columnType);
		this.showColumnName = showColumnName;
		this.showLength = showLength;
		this.showOrder = showOrder;
		this.colStatFlag = colStatFlag;
	}

	public ReportColumn(String columnName, String columnType, String showColumnName,
			int showLength, int showOrder, boolean colStatFlag, String paraId) {
		// Passes the shared fields to the six-argument constructor, then sets only paraId.
		this(columnName, columnType, showColumnName, showLength, showOrder, colStatFlag);
		this.paraId = paraId;
	}

	public String getShowColumnName() {
		return showColumnName;
	}

	public void setShowColumnName(String showColumnName) {
		this.showColumnName = showColumnName;
	}

	public int getShowLength() {
		return showLength;
	}

	public boolean getColStatFlag() {
		return colStatFlag;
	}

	public void setColStatFlag(boolean colStatFlag) {
		this.colStatFlag = colStatFlag;
	}

	public boolean getCommaFormatFlag() {
		return commaFormatFlag;
	}

	public double getSum() {
		return tmpSum;
	}

	public void setSum(double tmpSum) {
		this.tmpSum = tmpSum;
	}

	public String getParaId() {
		return paraId;
	}

	public String getDataFormat() {
		return dataFormat;
	}
}
