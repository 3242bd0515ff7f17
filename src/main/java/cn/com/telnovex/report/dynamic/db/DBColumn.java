/*
 * Describes a result column as a name plus a string type code; equality, hashing and emptiness all
 * look only at the name, while the type code drives isNumber.
 */
package cn.com.telnovex.report.dynamic.db;

import java.io.Serializable;

public class DBColumn implements Serializable {
	public static final String INT = "2";
	public static final String FLOAT = "3";
	/**
	 * FLOAT and DOUBLE share code "3", so the two cannot be told apart by type.
	 */
	public static final String DOUBLE = "3";
	public static final String STRING = "1";
	public static final String DATE = "4";
	
	private String columnName = null;
	private String columnType = null;
	
	public DBColumn(){}
	public DBColumn(String columnName,String columnType){
		this.columnName = columnName;
		this.columnType = columnType;
	}
	
	public String getColumnName(){
		return columnName;
	}

	public void setColumnName(String columnName){
		this.columnName = columnName;
	}
	
	public String getColumnType(){
		return columnType;
	}

	public void setColumnType(String columnType){
		this.columnType = columnType;
	}
	
	public String toString(){
		return "SHOW COLUMN NAME:= " +
				columnName +
				"; COLUMN TYPE:=" +
				columnType +
				"\n";		
	}
	
	/**
	 * A column with a type but a null name still counts as empty.
	 */
	public boolean isEmpty(){
		if(columnName == null){
			return true;
		}		
		return false;
	}
	
	public boolean isNumber(){
		if(INT.equals(columnType) || FLOAT.equals(columnType) || DOUBLE.equals(columnType)){
			return true;
		}else{
			return false;
		}
	}
	public boolean equals(Object o) {
		boolean bRet = false;
		if(o instanceof DBColumn){
			DBColumn dbColumn = (DBColumn)o;
			// Compares names null-safely; two columns named "id" with types "1" and "2" are equal.
			if(dbColumn.getColumnName() == null ? this.columnName == null : dbColumn.getColumnName().equals(this.columnName)){
				bRet = true ;
			}
		}
		return bRet;
	}

	public int hashCode() {
		return columnName == null ? 0 : columnName.hashCode();
	}
}
