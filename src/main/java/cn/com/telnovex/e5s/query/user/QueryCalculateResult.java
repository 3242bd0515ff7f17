/*
 * Carries the output of one summary query: the formatted row of aggregate values and the row count
 * read from the same statement.
 */
package cn.com.telnovex.e5s.query.user;

import cn.com.telnovex.e5s.query.valueobject.ResultRow;

import java.io.Serializable;

public class QueryCalculateResult implements Serializable{
	ResultRow values;
	int rowCount;
	public ResultRow getValues() {
		return values;
	}
	public void setValues(ResultRow values) {
		this.values = values;
	}
	public int getRowCount() {
		return rowCount;
	}
	public void setRowCount(int rowCount) {
		this.rowCount = rowCount;
	}
}
