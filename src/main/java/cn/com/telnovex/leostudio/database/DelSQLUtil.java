/*
 * Builds a DELETE statement. begin writes "DELETE FROM table WHERE ", each append adds one
 * condition joined by AND, and end only marks the statement as closed to further appends. For
 * example, begin("t"), appendString("name","ab") and appendNumber("id","7") give DELETE FROM t
 * WHERE name='ab' AND id=7.
 */
package cn.com.telnovex.leostudio.database;

import java.sql.SQLException;

public class DelSQLUtil extends SQLUtil {
	
	StringBuffer sbWhereSQL = null;
	String strTable = null;
	
	boolean isFirstWhere = true;
	boolean isBegin = false;
	/**
	 * isEnd starts as true, so any append made before begin is rejected.
	 */
	boolean isEnd = true;
	
	public DelSQLUtil() {
		
	}
	

	@Override
	public void begin(String strTable) throws SQLException {
		
		if (strTable == null || strTable.trim().length() == 0)
			throw new SQLException("Table = " + strTable);
		
		this.strTable = strTable.trim();
		
		sbWhereSQL = new StringBuffer("DELETE FROM ");
		sbWhereSQL.append(strTable.trim());
		sbWhereSQL.append(" WHERE ");
		
		isFirstWhere = true;
		
		isBegin = true;
		isEnd = false;
	}
	

	@Override
	public void end() throws SQLException {
		if (!isBegin)
			throw new SQLException("isBegin=" + isBegin);
		
		isEnd = true;
	}
	

	@Override
	public void appendNumber(String strFieldName, String strValue) throws SQLException {
		if (!isBegin || isEnd || strFieldName == null || strFieldName.trim().length() == 0 ||
				strValue == null || strValue.trim().length() == 0 )
			throw new SQLException();
		
		if (isFirstWhere == false)
			sbWhereSQL.append(" AND ");
		else
		    isFirstWhere = false;
		
		sbWhereSQL.append(strFieldName.trim());
		sbWhereSQL.append("=");
		sbWhereSQL.append(strValue.trim());
	}
	

	/**
	 * Rejects blank values, so an empty string, such as the one genDelSQL passes for a null string
	 * field, raises SQLException; accepted values are trimmed and wrapped in single quotes.
	 */
	@Override
	public void appendString(String strFieldName, String strValue) throws SQLException {
		if (!isBegin || isEnd || strFieldName == null || strFieldName.trim().length()==0 ||
				strValue == null || strValue.trim().length() == 0)
			throw new SQLException();
		
		if (isFirstWhere == false)
			sbWhereSQL.append(" AND ");
		else
		    isFirstWhere = false;

		sbWhereSQL.append(strFieldName.trim());
		sbWhereSQL.append("=");
		sbWhereSQL.append("'");
		sbWhereSQL.append(strValue.trim());
		sbWhereSQL.append("'");

	}
	
	/**
	 * Adds raw condition text as it is; text shorter than 3 characters after trimming is rejected,
	 * so "a=1" is the shortest accepted.
	 */
	public void apppend(String strValue) throws SQLException {
		
		if (!isBegin || isEnd || strValue == null || strValue.trim().length()<3)
			throw new SQLException();
		
		if (isFirstWhere == false)
			sbWhereSQL.append(" AND ");
		else
		    isFirstWhere = false;

		sbWhereSQL.append(strValue.trim());
	}
	
	
	@Override
	public String toString() {
		return sbWhereSQL.toString();
	}
	

	/**
	 * Drops the buffer, so toString must be called before close.
	 */
	@Override
	public void close() {
		this.sbWhereSQL = null;
		this.strTable = null;
		this.isBegin = false;
		this.isEnd = true;
	}

}
