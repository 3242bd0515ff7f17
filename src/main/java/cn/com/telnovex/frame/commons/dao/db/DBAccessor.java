/*
 * Base for DBReader and DBWriter, holding the JDBC Connection they execute on and close helpers
 * that skip null statements and result sets. The factory methods return new objects without this
 * connection, so setConnection must be called on each before use.
 */
package cn.com.telnovex.frame.commons.dao.db;

import java.io.Serializable;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

/** 数据库访问抽象基类 */
public class DBAccessor implements Serializable{

	/** 持有一个数据库连接 */
	protected Connection conn;


	/**
	* 获取数据库连接
	* @return 数据库连接
	*/
	public Connection getConnection() {
	    return conn;
	}

	/**
	* 设置数据库连接
	* @param conn	数据库连接
	*/
	public void setConnection(Connection conn) {
	    this.conn = conn;
	}


	public DBReader createDBReader() {
	    return new DBReader();
	}


	public DBWriter createDBWriter() {
	    return new DBWriter();
	}


	protected void closeResultSet(ResultSet result) throws SQLException {
	    if (result != null) {
	        result.close();
	    }
	}


	protected void closeStatement(Statement st) throws SQLException {
	    if (st != null) {
	        st.close();
	    }
	}
}
