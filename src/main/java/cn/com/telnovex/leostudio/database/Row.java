/*
 * Holds one row of column values in an array that is read and written by 1-based column index, so
 * column 1 maps to origVals[0].
 */
package cn.com.telnovex.leostudio.database;

import java.io.Serializable;
import java.sql.SQLException;

class Row implements Serializable, Cloneable {

	protected Object[] origVals;
	private int numCols;
	
	/**
	 * Copies the first count entries of vals, so vals needs at least count entries.
	 */
	Row(int count, Object[] vals) {
		this.origVals = new Object[count];
		for(int i=0; i<count; i++) {
			this.origVals[i] = vals[i];
		}
		this.numCols = count;
	}
	
	Row(int count) {
		this.origVals = new Object[count];
		this.numCols = count;
	}
	
	/** Returns the value of the column at the given 1-based index */
	protected Object getColumnObject(int columnIndex) throws SQLException {
		return origVals[columnIndex-1];	
	}
	
	protected void setColumnObject(int columnIndex, Object value) {
		origVals[columnIndex-1] = value;
	}
	
	/**
	 * Returns the backing array itself, so changes made through it change the row.
	 */
	protected Object[] getOrigRow() {
		return origVals;
	}

}
