/*
 * Wraps one result row. The column values live in the separate list aRow, which is held by
 * reference and read and written by getColValue and setColValue; the constructor leaves the
 * inherited ArrayList contents empty.
 */
package cn.com.telnovex.e5s.query.valueobject;

import java.io.Serializable;
import java.util.ArrayList;

public class ResultRow extends ArrayList implements Serializable {

    private ArrayList aRow;

	private String colValue = "";

	public ResultRow(ArrayList cols){
		aRow = cols;
	}
	public Object setColValue(int index,Object value){
		if (index >= aRow.size())
			throw new IndexOutOfBoundsException(
					"数据索引越界！Index: " + index + ", Size: " + aRow.size());
		return aRow.set(index, value);
	}

	/**
	 * Only the upper bound is checked here; a negative index still fails inside ArrayList.get, and
	 * a non-String value fails the cast.
	 */
	public String getColValue(int index) {
		if (index >= aRow.size())
			throw new IndexOutOfBoundsException(
					"数据索引越界！Index: " + index + ", Size: " + aRow.size());
		return (String) aRow.get(index);
	}

	public ArrayList getARow() {
		return aRow;
	}

    public void setARow(ArrayList row) {
		aRow = row;
	}

}
