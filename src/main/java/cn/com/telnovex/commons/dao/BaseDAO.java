/*
 * Base for data-access classes: subclasses call its protected methods with SQL text and a list of
 * bind values, which are loaded into a shared DBWriter or DBReader before the statement runs. Both
 * helpers come from one DBAccessor and get their connection only through setConnection, which must
 * run before any query or update. The helpers keep the SQL and values between calls, so most
 * methods set both again before executing.
 */
package cn.com.telnovex.commons.dao;

import cn.com.telnovex.commons.dao.db.DBAccessor;
import cn.com.telnovex.commons.dao.db.DBReader;
import cn.com.telnovex.commons.dao.db.DBWriter;
import cn.com.telnovex.commons.dao.util.Constant;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.List;
import java.util.Map;

import javax.sql.RowSet;

public class BaseDAO {

	/**
	 * Null until setConnection is called, and kept only so getConnection can return it.
	 */
	private Connection conn = null;

	private DBAccessor dbAccessor = new DBAccessor();
	/**
	 * The reader and writer are created once per DAO in the constructor and reused by every later
	 * call.
	 */
	private DBReader dbReader;
	private DBWriter dbWriter;

	public BaseDAO() {
		this.dbWriter = dbAccessor.createDBWriter();
		this.dbReader = dbAccessor.createDBReader();
	}
	
	/**
	 * Returns the writer's update count; update and delete follow the same three steps.
	 */
	protected int insert(String sql, List values) throws SQLException {
		dbWriter.setSql(sql);
		dbWriter.setUpdateValues(values);
		return dbWriter.executeUpdate();
	}
	
	public Connection getConnection(){
		return conn;
	}

	protected int[] batchInsert(String sql, List values) throws SQLException {
		dbWriter.setSql(sql);
		dbWriter.setUpdateValues(values);
		return dbWriter.executeBatchUpdate();
	}

	/**
	 * Hands the whole values list and the batchcommitrows count to the writer for one statement.
	 */
	protected int[] batchDelete(String sql, List values, int batchcommitrows)
			throws SQLException {
		dbWriter.setSql(sql);
		dbWriter.setUpdateValues(values);
		return dbWriter.executeBatchUpdate(batchcommitrows);
	}

	protected int[] batchUpdate(String sql, List values, int batchcommitrows)
			throws SQLException {
		dbWriter.setSql(sql);
		dbWriter.setUpdateValues(values);
		return dbWriter.executeBatchUpdate(batchcommitrows);
		
	}

	/**
	 * The list carries the statements themselves, so setSql is not called here.
	 */
	protected int[] batchUpdate(List batchSql, int batchcommitrows)
			throws SQLException {
		return dbWriter.executeBatchUpdate(batchSql, batchcommitrows);
	}

	protected int[] batchInsert(String sql, List values, int batchcommitrows) throws SQLException {
		dbWriter.setSql(sql);
		dbWriter.setUpdateValues(values);
		return dbWriter.executeBatchUpdate(batchcommitrows);
	}

	protected int update(String sql, List values) throws SQLException {
		dbWriter.setSql(sql);
		dbWriter.setUpdateValues(values);
		return dbWriter.executeUpdate();
	}

	/**
	 * Runs through the reader rather than the writer and returns nothing; procedure below uses the
	 * writer and returns its update count.
	 */
	protected void procedureNoOut(String sql, List values) throws SQLException {
		dbReader.setSql(sql);
		dbReader.setConditionValues(values);
		dbReader.executeProcedureNoOut();
	}

	protected int procedure(String sql, List values) throws SQLException {
		dbWriter.setSql(sql);
		dbWriter.setUpdateValues(values);
		return dbWriter.executeUpdate();
	}

	protected int[] batchUpdate(String sql, List values) throws SQLException {
		dbWriter.setSql(sql);
		dbWriter.setUpdateValues(values);
		return dbWriter.executeBatchUpdate();
	}

	protected int delete(String sql, List values) throws SQLException {
		dbWriter.setSql(sql);
		dbWriter.setUpdateValues(values);
		return dbWriter.executeUpdate();
	}

	/**
	 * Sets the page size on the reader, then asks for a single page; rowsPerPage 20 and page 3 are
	 * both passed to the reader as given.
	 */
	protected RowSet searchOraclePage(String sql, List values,
			int rowsPerPage, int page) throws SQLException {
		dbReader.setSql(sql);
		dbReader.setConditionValues(values);
		dbReader.setRowCountPerPage(rowsPerPage);
		return dbReader.getOraclePageData(page);
	}

	protected RowSet search(String sql, List values) throws SQLException {
		dbReader.setSql(sql);
		dbReader.setConditionValues(values);
		return dbReader.getData();
	}

	/**
	 * Differs from searchNoOverEx only in the true flag passed to getData along with maxsize.
	 */
	protected RowSet search(String sql, List values, int maxsize)
			throws SQLException, OverQryRowsException {
		dbReader.setSql(sql);
		dbReader.setConditionValues(values);
		return dbReader.getData(maxsize, true);
	}

	protected RowSet searchNoOverEx(String sql, List values, int maxsize)
			throws SQLException, OverQryRowsException {
		dbReader.setSql(sql);
		dbReader.setConditionValues(values);
		return dbReader.getData(maxsize, false);
	}

	protected int getSequence(String tableName) throws SQLException {
		return dbReader.getSequence(tableName);
	}

	/**
	 * Must be called before any other database method; both helpers get the same connection, so
	 * reads and writes share it.
	 */
	protected void setConnection(Connection conn) {
		this.conn = conn;
		dbReader.setConnection(conn);
		dbWriter.setConnection(conn);
	}
	
	protected boolean updateClobs(String sql, Map clobValues) throws SQLException {
		dbWriter.setSql(sql);
		boolean success = false;
		
		// A DBMS_VERSION above 9, such as 10, selects updateClobsNew, while 9 or lower uses
		// updateClobs; only the SQL is set here, not bind values.
		if (Constant.DBMS_VERSION > 9) {
			success = dbWriter.updateClobsNew(clobValues);
		} else {
			success = dbWriter.updateClobs(clobValues);
		}
		return success;
	}

}
