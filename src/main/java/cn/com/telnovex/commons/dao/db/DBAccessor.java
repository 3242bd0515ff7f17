package cn.com.telnovex.commons.dao.db;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * 
 * Description: 数据库读写
 * 
 */
public class DBAccessor {
	/**
	 * Shared by readers and writers. The close helpers below use it only indirectly.
	 */
	protected Connection conn;

	/**
	 * 取得数据库连接
	 * 
	 * @return 数据库连接
	 */
	public Connection getConnection() {
		return conn;
	}

	/**
	 * 设置连接
	 * 
	 * @param conn
	 *            连接
	 */
	public void setConnection(Connection conn) {
		this.conn = conn;
	}

	/**
	 * 生成一个DBReader
	 * 
	 * @return DBReader
	 */
	public DBReader createDBReader() {
		return new DBReader();
	}

	/**
	 * 生成一个DBWriter
	 * 
	 * @return DBWriter
	 */
	public DBWriter createDBWriter() {
		return new DBWriter();
	}

	/**
	 * 关闭结果集
	 * 
	 * @param result
	 *            输入
	 * 
	 * @throws SQLException
	 *             sql异常
	 */
	protected void closeResultSet(ResultSet result) throws SQLException {
		if (result != null) {
			result.close();
		}
	}

	/**
	 * 关闭statement
	 * 
	 * @param st
	 *            输入
	 * @throws SQLException
	 *             sql异常
	 */
	protected void closeStatement(Statement st) throws SQLException {
		if (st != null) {
			st.close();
		}
	}

	/**
	 * A CallableStatement is a Statement, so the plain close is enough.
	 */
	protected void closeCallableStatement(CallableStatement cst)
			throws SQLException {
		closeStatement(cst);
	}
}
