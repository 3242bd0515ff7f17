/*
 * Gives DAO subclasses one reader and one writer, both from a single DBAccessor, and reuses them
 * on every call. Each call first sets the SQL and parameter list, then runs the statement.
 * Inserts, updates and deletes go through the writer; plain and paged searches go through the
 * reader. setConnection hands one connection to both.
 */
package cn.com.telnovex.frame.commons.dao;

import cn.com.telnovex.frame.commons.dao.db.DBAccessor;
import cn.com.telnovex.frame.commons.dao.db.DBReader;
import cn.com.telnovex.frame.commons.dao.db.DBWriter;

import java.io.Serializable;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.List;

import javax.sql.RowSet;

public class BaseDAO implements Serializable {
	
	private Connection conn = null;
	
	private DBAccessor dbAccessor = new DBAccessor();
	
	private DBReader dbReader;
	
	/**
	 * Built in a field initializer, so it exists before the constructor runs; the reader is only
	 * made in the constructor.
	 */
	private DBWriter dbWriter = dbAccessor.createDBWriter();
	
	
	public BaseDAO(){
		dbReader = dbAccessor.createDBReader();
	}

	public int insert(String sql,List values) throws SQLException {
		dbWriter.setSql(sql);
		dbWriter.setUpdateValues(values);
		// Only the insert paths call checkSequence, and only after SQL and values are set; update
		// and delete skip it.
		dbWriter.checkSequence(sql, values);
		return this.dbWriter.executeUpdate();
	}

	public int[] batchInsert(String sql,List values) throws SQLException {
		dbWriter.setSql(sql);
		dbWriter.setUpdateValues(values);
		dbWriter.checkSequence(sql,values);
		return this.dbWriter.executeBatchUpdate();
	}

	public int update(String sql,List values) throws SQLException {
		dbWriter.setSql(sql);
		dbWriter.setUpdateValues(values);
		return this.dbWriter.executeUpdate();
	}

	public int[] batchUpdate(String sql,List values) throws SQLException {
		dbWriter.setSql(sql);
		dbWriter.setUpdateValues(values);
		return this.dbWriter.executeBatchUpdate();
	}

	public int delete(String sql,List values) throws SQLException {
		dbWriter.setSql(sql);
		dbWriter.setUpdateValues(values);
		return this.dbWriter.executeUpdate();
	}

	public RowSet searchOraclePage(String sql,List values,int rowsPerPage,int page) throws SQLException {
		dbReader.setSql(sql);
		dbReader.setConditionValues(values);
		// The page size is stored on the shared reader, so each paged call sets it again before
		// asking for a page.
		dbReader.setRowCountPerPage(rowsPerPage);
		return dbReader.getOraclePageData(page);
	}

	public RowSet search(String sql,List values) throws SQLException {
		dbReader.setSql(sql);
		dbReader.setConditionValues(values);
		return dbReader.getData();
	}
	
	public int getSequence(String tableName ) throws SQLException{
		return dbReader.getSequence(tableName);
	}

	/**
	 * Keeps the connection here and passes the same one to reader and writer, so reads and writes
	 * share it.
	 */
	protected void setConnection(Connection conn) {
		this.conn = conn;
		dbReader.setConnection(conn);
		dbWriter.setConnection(conn);
	}
}
