/*
 * Builds an INSERT by keeping the column list and the VALUES list in two buffers that grow in
 * step, adding a comma to both from the second field on. end closes both parentheses and needs at
 * least one field, and toString joins the two buffers. For example, begin("t"),
 * appendString("name","ab"), appendNumber("age","3") and end give INSERT INTO t( name, age )
 * VALUES (  'ab' , 3).
 */
package cn.com.telnovex.leostudio.database;

import cn.com.telnovex.leostudio.log.JLog;
import cn.com.telnovex.leostudio.log.JLogFactory;

import java.sql.SQLException;

/**
 * Builds: INSERT INTO table( field1, field2 ) VALUES ( 'aa', 1)
 */
public class InsSQLUtil extends SQLUtil {
	
	StringBuffer sbFieldSQL = null;
	StringBuffer sbValueSQL = null;
	
	String strTable = null;
	
	/**
	 * Stays true until the first field is appended; it decides whether a comma is added and lets
	 * end reject an empty column list.
	 */
	boolean isFirstFiled = true;
	boolean isBegin = false;
	boolean isEnd = true;
	
	JLog jlog = null;
	
	public InsSQLUtil() {
		jlog = JLogFactory.getDefault().getJLog();
		jlog.setTitleName("InsSQLUtil");
		
	}
	

	@Override
	public void begin(String strTable) throws SQLException {

		
		if (strTable == null || strTable.trim().length() == 0)
			throw new SQLException("Table" + strTable);
		
		this.strTable = strTable.trim();
		
		sbFieldSQL = new StringBuffer("INSERT INTO ");
		sbFieldSQL.append(strTable.trim());
		sbFieldSQL.append("( ");
		
		sbValueSQL = new StringBuffer(" VALUES ( ");
		
		isFirstFiled = true;
		
		isBegin = true;
		isEnd = false;
	}
	

	@Override
	public void end() throws SQLException {

		
		if (!(isBegin == true) || isFirstFiled == true)
			throw new SQLException("Begin=" + isBegin + ",FirstFiled" + isFirstFiled);
		
		sbFieldSQL.append(" )");
		sbValueSQL.append(")");
		
		
		
		isEnd = true;
		
	}
	

	@Override
	public void appendNumber(String strFieldName, String strValue) throws SQLException {
		
		
		if (!(isBegin == true) || isEnd || strFieldName == null || strFieldName.trim().length() == 0
				|| strValue == null || strValue.trim().length() == 0)
			throw new SQLException("Not init or Field, Value error");
		
		if (isFirstFiled == false) {
			sbFieldSQL.append(", ");
			sbValueSQL.append(", ");
		} else 
			isFirstFiled = false;
		
		sbFieldSQL.append(strFieldName.trim());
		sbValueSQL.append(strValue.trim());
	}
	

	/**
	 * Unlike appendNumber, accepts an empty value and writes an empty literal, while null is
	 * logged and rejected; the value is trimmed, so leading and trailing spaces are lost.
	 */
	@Override
	public void appendString(String strFieldName, String strValue) throws SQLException {
		
		
		if (!(isBegin == true) || isEnd || strFieldName == null || strFieldName.trim().length() == 0
				|| strValue == null)
			
			{
			jlog.writeLog(strFieldName + "=" + strValue, 11);
			throw new SQLException(strFieldName + "=" + strValue);
			}
		
		if (isFirstFiled == false) {
			sbFieldSQL.append(", ");
			sbValueSQL.append(", ");
		} else
			isFirstFiled = false;
			
		sbValueSQL.append(" '");
		sbFieldSQL.append(strFieldName.trim());
		sbValueSQL.append(strValue.trim());
		sbValueSQL.append("' ");
	}
	
	/**
	 * The text is complete only after end; before that, both lists lack their closing parentheses.
	 */
	@Override
	public String toString() {
		
		return (sbFieldSQL.toString() + sbValueSQL.toString());
	}
	

	/**
	 * Clears the buffers, so calling toString after close fails; read the SQL first.
	 */
	@Override
	public void close() {
		sbFieldSQL = null;
		sbValueSQL = null;
		strTable = null;
		isBegin = false;
		isEnd = true;
	}
}
