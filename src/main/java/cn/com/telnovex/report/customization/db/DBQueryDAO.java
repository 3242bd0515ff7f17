/*
 * Runs SQL queries through one DBReader that is bound to the connection given to the constructor,
 * and returns the rows as a DBRowSet. The form without parameters passes an empty value list.
 */
package cn.com.telnovex.report.customization.db;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class DBQueryDAO {
	private Connection conn = null;

	private DBReader dbReader;
	private DBAccessor dbAccessor;

	public DBQueryDAO(Connection conn) {
		this.conn = conn;
		dbAccessor = new DBAccessor();
		// DBAccessor only builds the reader here, and the connection is set on the reader itself.
		dbReader = dbAccessor.createDBReader();
		dbReader.setConnection(conn);
	}

	/** 执行带参数的SQL语句查询 * */
	public DBRowSet search(String sql, List values) throws SQLException {
		dbReader.setSql(sql);
		return dbReader.getData(values);
	}
	
	/** 执行不带参数的SQL语句查询 * */
	public DBRowSet search(String sql) throws SQLException {
		dbReader.setSql(sql);
		return dbReader.getData(new ArrayList());
	}
}
