/*
 * Abstract table accessor that turns arrays of field names and values into INSERT, UPDATE, DELETE
 * and SELECT text and runs that text through a DBBean. A subclass must call setTable, init with a
 * TableHeader and setDBBean before any statement is built. Until all three have succeeded, each
 * get*SQL method returns null. Each public operation calls a get*SQL method. That method opens a
 * builder with begin, lets a gen*SQL helper check every field against the header and append it,
 * and then reads the text with toString before close. The checks look up each field's header
 * position and test nullability, string length and, for insert and delete, numeric form.
 */
package cn.com.telnovex.leostudio.database;

import cn.com.telnovex.leostudio.log.JLog;
import cn.com.telnovex.leostudio.log.JLogFactory;

import java.math.BigDecimal;
import java.sql.SQLException;

public abstract class DBSQL {
	
	/**
	 * Trimmed table name stored by setTable; every builder's begin uses it, and so do the error
	 * messages.
	 */
	protected String strTableName = null;
	/**
	 * isInit, isConn and isSetTable are the readiness flags tested by every get*SQL method; only
	 * init, setDBBean and setTable set them, and nothing shown sets them back to false.
	 */
	private boolean isInit = false;
	private boolean isConn = false;
	private boolean isSetTable = false;
	private String[] fields = null;
	private Object[] values = null;
	private int[] fieldsType = null;
	private int[] isEnableNull = null;
	protected DBBean dbbean = null;
	protected JLog jlog = null;
	
	/**
	 * Column metadata from init; its allowNull, dataTypes and valuesLength arrays are indexed by
	 * the position that getFiledPos returns, and getFiledPos returns -1 for an unknown field.
	 */
	public TableHeader header = null;
	
	public DBSQL() {
		this.isInit = false;
		this.isConn = false;
		this.isSetTable = false;
		jlog = JLogFactory.getDefault().getJLog();
		jlog.setTitleName("DBSQL");
	}
	
	public TableHeader getTableHeader() {
		return this.header;
	}
	
	/**
	 * Returns the int that dbbean.updateSQL reports for the generated INSERT.
	 */
	public int insert(String[] fields, Object[] values) throws SQLException {
		
		String strSQL = getInsertSQL(fields, values);
		
		jlog.writeLog(strSQL, 11);

		return  dbbean.updateSQL(strSQL);
	}
	
	/**
	 * True only when updateSQL returns more than 0, so 0 affected rows gives false.
	 */
	public boolean update(String[] fields, Object[] values, String[] whereFields, Object[] whereValues) throws SQLException {
	
		String strSQL = getUpdateSQL(fields, values, whereFields, whereValues);

		return dbbean.updateSQL(strSQL) > 0;
	}
	
	/**
	 * Hands whereSQL unchanged to the builder's appendWheres after the SET pairs, so the caller
	 * owns that text and its quoting.
	 */
	public int update(String[] fields, Object[] values, String whereSQL) throws SQLException {
		
		String strSQL = getUpdateSQL(fields, values, whereSQL);
		// A null here means either that the object is not ready or that building failed and was
		// already logged; both cases surface as this one SQLException.
		if (strSQL == null) {
			throw new SQLException("Cannot build update SQL for " + strTableName);
		}
		
		jlog.writeLog(strSQL, 13);

		return dbbean.updateSQL(strSQL);
	}
	
	public int delete(String[] whereFields, Object[] whereValues) throws SQLException {
		
		String strSQL = getDeleteSQL(whereFields, whereValues);

		jlog.writeLog(strSQL, 12);

		return dbbean.updateSQL(strSQL);
	}
	
	/**
	 * Passes null as the field list to the three-argument select; SltSQLUtil.appendField decides
	 * what a null list renders as.
	 */
	public CachedRowSet select(String[] whereFields, Object[] whereValues) throws SQLException {
		
		return select(null, whereFields, whereValues);
	}
	
	public CachedRowSet select(String[] fields, String[] whereFields, Object[] whereValues) throws SQLException {
		
		CachedRowSet drs = null;
		
		String strSQL = getSelectSQL(fields, whereFields, whereValues);
		// Null means either not ready or a build error already logged by getSelectSQL.
		if (strSQL == null) {
			throw new SQLException("Cannot build select SQL for " + strTableName);
		}
		
		jlog.writeLog (strSQL, 14);
		drs = dbbean.querySQL(strSQL);
		return drs;
	}
	
	
	/**
	 * Runs the caller's SQL text as it is, with no header checks.
	 */
	public CachedRowSet query(String strSQL) throws SQLException {
	
		CachedRowSet drs = null;
		
		jlog.writeLog (strSQL, 14);
		
		drs = dbbean.querySQL(strSQL);
		
		return drs;

	}
	
	public boolean check(String[] fields, Object[] values) {
		
		return false;
	}
	
	/**
	 * A null header is ignored, which leaves the object not ready instead of throwing.
	 */
	protected void init(TableHeader header) {
		
		if (header == null)
			return ;
		
		this.header = header;
		isInit = true;
		
		jlog.writeLog("init()", 10);
	}
	
	
	/**
	 * A null bean is ignored in the same way, so isConn stays as it was.
	 */
	public void setDBBean(DBBean dbbean) {
		
		if (dbbean == null)
			return ;
		
		this.dbbean = dbbean;
		isConn = true;
	}
	
	/**
	 * Blank names are ignored; for example "  orders " is stored as "orders".
	 */
	protected void setTable(String tableName) {
		
		if (tableName == null || tableName.trim().length() == 0)
			return;
		
	    strTableName = tableName.trim();
	 
	    isSetTable = true;
	    
	    jlog.writeLog(strTableName, 25);
	    
	}
	
	protected String getInsertSQL(String[] fields, Object[] values) throws SQLException {
		
		if (!isSetTable || !isInit || !isConn) {
			return null;
		}
		
		InsSQLUtil util = new InsSQLUtil();
	
		util.begin(this.strTableName);
		
		genInsSQL(util, fields, values);
		
		// end throws if genInsSQL appended nothing, for example when the field arrays are empty.
		util.end();
		
		// The text must be read before close, because close discards the builder's buffers.
		String rest = util.toString();
		
		util.close();
		
		jlog.writeLog(rest, 21);
	
		return rest;

	}
	
	/**
	 * Unlike the other overloads, this one appends only the SET pairs and adds no WHERE
	 * conditions.
	 */
	protected String getUpdateSQL(String[] fields, Object[] values) throws SQLException {
		
		if (!isSetTable || !isInit || !isConn) {
			return null;
		}
		
		UpdtSQLUtil util = new UpdtSQLUtil();		
		util.begin(this.strTableName);		
		genUpdtFieldSQL (util, fields, values);

        String rest = util.toString();		
		util.close();

        jlog.writeLog(rest, 23);
        
		return rest;
	}
	
	
	protected String getUpdateSQL(String[] fields, Object[] values, String whereSQL) {
		
		if (!isSetTable ||!isInit || !isConn) {
			return null;
		}
		
		UpdtSQLUtil util = new UpdtSQLUtil();
		
		// Build errors are logged and turned into a null return, which update then converts to
		// SQLException.
		try {
		    util.begin(this.strTableName);
		
		    genUpdtFieldSQL (util, fields, values);
		    util.appendWheres(whereSQL);
		} catch (SQLException e) {
			jlog.logException(e);
			return null;
		}
		
		String rest = util.toString();
		
		util.close();
		
		jlog.writeLog(rest, 23);
	
		return rest;
	}
	
	
	protected String getUpdateSQL(String[] fields, Object[] values, String[] whereFields, Object[] whereValues) throws SQLException {
		
		if (!isSetTable || !isInit || !isConn) {
			return null;
		}
		
		// Returns null when either WHERE array is null or empty.
		if (whereFields == null || whereFields.length == 0 || whereValues == null || whereValues.length == 0) {
			return null;
		}
		
		UpdtSQLUtil util = new UpdtSQLUtil();		
		util.begin(this.strTableName);
		
		try {
		    genUpdtFieldSQL (util, fields, values);
		
		    if (util == null) {
			    return null;
		    }
		
		    genUpdtWhereSQL(util, whereFields, whereValues);
		} catch (SQLException e) {
			jlog.logException(e);
			// Unlike the whereSQL overload, errors are logged and rethrown instead of being turned
			// into null.
			throw e;
		}
		
		String rest = util.toString();
		
		util.close();

		jlog.writeLog(rest, 23);
		
		return rest;

	}
	
	
	protected String getDeleteSQL(String[] fields, Object[] values) throws SQLException {
		
		if (!isSetTable || !isInit || !isConn) {
			return null;
		}
		
		DelSQLUtil util = new DelSQLUtil();
		
		util.begin(this.strTableName);
		
		// genDelSQL writes the conditions, joined by AND, after "DELETE FROM table WHERE ".
		genDelSQL(util, fields, values);

		util.end();

		String rest = util.toString();
		
		util.close();
		
		jlog.writeLog(rest, 23);

		return rest;
	}
	
	public void close() {
		
	}
	
	/**
	 * Doubles each single quote so the value stays inside one SQL string literal; for example it's
	 * becomes it''s.
	 */
	private static String quoteLiteral(String value) {
		return value.replace("'", "''");
	}
	
	/**
	 * Accepts any text that BigDecimal can parse after trimming and returns the trimmed text: "
	 * 12.5 " gives "12.5", "1e3" passes, and "abc" throws SQLException naming the field.
	 */
	private static String numberLiteral(String field, Object value) throws SQLException {
		String text = value.toString().trim();
		try {
			new BigDecimal(text);
		} catch (NumberFormatException e) {
			throw new SQLException(field + " not a number");
		}
		return text;
	}
	
	/**
	 * Loops over fields and assumes values has at least as many entries. Each field is looked up
	 * in the header, rejected if it is unknown, null where null is not allowed, or longer than its
	 * declared length, and then appended according to its type.
	 */
	protected void genInsSQL(InsSQLUtil util, String[] fields, Object[] values) throws SQLException {
		
		int curLen = fields.length;
		this.header.length();
		
		for (int i = 0; i<curLen; i++) {
			
			jlog.writeLog(fields[i] + " = " + values[i], 11);
			
			int pos = header.getFiledPos(fields[i]);
			
			if (pos == -1 ) {
				jlog.writeLog(util.toString(), 11);
				jlog.writeLog("Not Found Filed " + fields[i], 11);
				throw new SQLException("Not Found Filed " + fields[i]);
			}
			
			if (header.allowNull[pos] == false && values[i] == null) {
				jlog.writeLog(fields[i] + " not allow NULL", 11 );
				jlog.writeLog(util.toString(), 11);
				throw new SQLException(fields[i] + " not allow NULL");
			}
			
			
			// Columns whose type is neither STR nor NUM are skipped and never written.
			if (header.dataTypes[pos] == TableHeader.STR) {
				
				// A null string where null is allowed is written as an empty literal, not as SQL
				// NULL.
				if (values[i] == null)
					util.appendString(fields[i], "");
				else {
					// Length is checked on the unquoted text; with a limit of 5, "abcdef" (6
					// characters) is rejected.
					if (values[i].toString().length() > header.valuesLength[pos]) {
						jlog.writeLog(fields[i] + " more than " + header.valuesLength[pos], 11 );
						jlog.writeLog(util.toString(), 11);
						throw new SQLException(fields[i] + " more than " + header.valuesLength[pos]); 
					}
					util.appendString(fields[i], quoteLiteral(values[i].toString()));
				}
			} else if (header.dataTypes[pos] == TableHeader.NUM) {
				// A null number where null is allowed is written as 0.
				if (values[i] == null)
					util.appendNumber(fields[i], "0");
				else	
				    util.appendNumber(fields[i], numberLiteral(fields[i], values[i]));
			}
		}
	}
	
	
	/**
	 * Same checks and conversions as genInsSQL, but each pair becomes an equality condition in the
	 * DELETE's WHERE clause.
	 */
	protected void genDelSQL(DelSQLUtil util, String[] fields, Object[] values) throws SQLException {
		
		int curLen = fields.length;
		this.header.length();
		
		for (int i = 0; i<curLen; i++) {
			
			jlog.writeLog(fields[i] + " = " + values[i], 11);
			
			int pos = header.getFiledPos(fields[i]);
			
			if (pos == -1 ) {
				jlog.writeLog(util.toString(), 11);
				jlog.writeLog("Not Found Filed " + fields[i], 11);
				throw new SQLException("Not Found Filed " + fields[i]);
			}
			
			
			if (header.allowNull[pos] == false && values[i] == null) {
				jlog.writeLog(fields[i] + " not allow NULL", 11 );
				jlog.writeLog(util.toString(), 11);
				throw new SQLException(fields[i] + " not allow NULL");
			}
			
			
			if (header.dataTypes[pos] == TableHeader.STR) {
				{
					if (values[i] == null)
						util.appendString(fields[i], "");
					else {
					    if (values[i].toString().length() > header.valuesLength[pos]) {
					    	jlog.writeLog(fields[i] + " more than " + header.valuesLength[pos], 11 );
							jlog.writeLog(util.toString(), 11);
							throw new SQLException(fields[i] + " more than " + header.valuesLength[pos]); 
					    }
					    util.appendString(fields[i], quoteLiteral(values[i].toString()));
				    }
				}
			} else if (header.dataTypes[pos] == TableHeader.NUM) {
				
				if (values[i] == null)
					util.appendNumber(fields[i], "0");
				else	
				    util.appendNumber(fields[i], numberLiteral(fields[i], values[i]));
			}
		}
	}
	
	
	/**
	 * Same header checks as genInsSQL, with each pair appended to the UPDATE's SET list.
	 */
	protected void genUpdtFieldSQL(UpdtSQLUtil util, String[] fields, Object[] values) throws SQLException {
		
		int curLen = fields.length;
		this.header.length();
		
		for (int i = 0; i<curLen; i++) {
			
			jlog.writeLog(fields[i] + " = " + values[i], 11);
			
			int pos = header.getFiledPos(fields[i]);
			
			if (pos == -1 ) {
				jlog.writeLog(util.toString(), 11);
				jlog.writeLog("Not Found Filed " + fields[i], 11);
				throw new SQLException("Not Found Filed " + fields[i]);
			}
			
			if (header.allowNull[pos] == false && values[i] == null) {
				jlog.writeLog(fields[i] + " not allow NULL", 11 );
				jlog.writeLog(util.toString(), 11);
				throw new SQLException(fields[i] + " not allow NULL");
			}
			
			if (header.dataTypes[pos] == TableHeader.STR) {
					if (values[i] == null)
						util.appendString(fields[i], "");
					else {
						if (values[i].toString().length() > header.valuesLength[pos]) {
							jlog.writeLog(fields[i] + " more than " + header.valuesLength[pos], 11 );
							jlog.writeLog(util.toString(), 11);
							throw new SQLException(fields[i] + " more than " + header.valuesLength[pos]); 
						}
					    util.appendString(fields[i], quoteLiteral(values[i].toString()));
					}
			} else if (header.dataTypes[pos] == TableHeader.NUM) {
				if (values[i] == null)
					util.appendNumber(fields[i], "0");
				else	
				    util.appendNumber(fields[i], values[i].toString());
			}
		}
	}
	
	
	/**
	 * Applies the same header checks to the WHERE pairs through appendWhereString and
	 * appendWhereNumber; getUpdateSQL calls it after genUpdtFieldSQL.
	 */
	protected void genUpdtWhereSQL(UpdtSQLUtil util, String[] whereFields, Object[] whereValues) throws SQLException {
		
		int curLen = whereFields.length;
		this.header.length();
		
		for (int i = 0; i<curLen; i++) {
			
			jlog.writeLog(whereFields[i] + " = " + whereValues[i], 11);
			
			int pos = header.getFiledPos(whereFields[i]);
			
			if(pos == -1) {
				jlog.writeLog(util.toString(), 11);
				jlog.writeLog("Not Found Filed " + whereFields[i], 11);
				throw new SQLException("Not Found Filed " + whereFields[i]);
			}
			

			if (header.allowNull[pos] == false && whereValues[i] == null) {
				jlog.writeLog(whereFields[i] + " not allow NULL", 11 );
				jlog.writeLog(util.toString(), 11);
				throw new SQLException(whereFields[i] + " not allow NULL");
			} 
				
			if (header.dataTypes[pos] == TableHeader.STR) {
					if (whereValues[i] == null)
						util.appendWhereString(whereFields[i], "");
					else {
						if (whereValues[i].toString().length() > header.valuesLength[pos]) {
							jlog.writeLog(whereFields[i] + " more than " + header.valuesLength[pos], 11 );
							jlog.writeLog(util.toString(), 11);
							throw new SQLException(whereFields[i] + " more than " + header.valuesLength[pos]); 
						}
					    util.appendWhereString(whereFields[i], quoteLiteral(whereValues[i].toString()));
					}
			} else if (header.dataTypes[pos] == TableHeader.NUM) {

					if (whereValues[i] == null)
						util.appendWhereNumber(whereFields[i], "0");
					else	
				    util.appendWhereNumber(whereFields[i], whereValues[i].toString());
			}
			
		}
	}
	
	
	/**
	 * Any exception here, including a runtime one, is logged together with the partial SQL and
	 * turned into null.
	 */
	protected String getSelectSQL(String[] fields, String[] whereFields, Object[] whereValues) {
		
		if (!isSetTable || !isInit || !isConn) {
			return null;
		}

		SltSQLUtil util = new SltSQLUtil();
		
		try {
		    util.begin(this.strTableName);
		
		    util.appendField(fields);
		
		    genSltWhereSQL(util, whereFields, whereValues);
		    util.end();
		} catch (Exception e) {
			jlog.writeLog(util.toString(), 14);
			jlog.writeLog(e.toString(), 14);
			return null;
		}
		
		String rest = util.toString();
		
		util.close();
	
		jlog.writeLog(rest, 23);
		
		return rest;
		
	}
	
	/**
	 * Same header checks as genUpdtWhereSQL, with the conditions written through SltSQLUtil's
	 * appendString and appendNumber.
	 */
	protected void genSltWhereSQL(SltSQLUtil util, String[] whereFields, Object[] whereValues) throws SQLException {
		
		int curLen = whereFields.length;
		this.header.length();
		
		for (int i = 0; i<curLen; i++) {
			
			jlog.writeLog(whereFields[i] + " = " + whereValues[i], 11);
			
			int pos = header.getFiledPos(whereFields[i]);
			
			if(pos == -1) {
				jlog.writeLog(util.toString(), 11);
				jlog.writeLog("Not Found Filed " + whereFields[i], 11);
				throw new SQLException("Not Found Filed " + whereFields[i]);
			}
			
			
			if (header.allowNull[pos] == false && whereValues[i] == null) {
				jlog.writeLog(whereFields[i] + " not allow NULL", 11 );
				jlog.writeLog(util.toString(), 11);
				throw new SQLException(whereFields[i] + " not allow NULL");
			} 
			
			if (header.dataTypes[pos] == TableHeader.STR) {
					if (whereValues[i] == null)
						util.appendString(whereFields[i], "");
					else {
						if (whereValues[i].toString().length() > header.valuesLength[pos]) {
							jlog.writeLog(whereFields[i] + " more than " + header.valuesLength[pos], 11 );
							jlog.writeLog(util.toString(), 11);
							throw new SQLException(whereFields[i] + " more than " + header.valuesLength[pos]); 
						}
					    util.appendString(whereFields[i], quoteLiteral(whereValues[i].toString()));
					}
			} else if (header.dataTypes[pos] == TableHeader.NUM) {
					if (whereValues[i] == null)
						util.appendNumber(whereFields[i], "0");
					else	
				    util.appendNumber(whereFields[i], whereValues[i].toString());
			}
			

		}
	}
	

}
