/*
 * Adds only a public no-argument constructor to the library row set class.
 */
package cn.com.telnovex.leostudio.database;

import java.sql.SQLException;

/**
 * 脱离连接的结果集：查询结果复制到内存后即可关闭连接（DBBean.querySQL）。
 */
public class CachedRowSet extends sun.jdbc.rowset.CachedRowSet {

	public CachedRowSet() throws SQLException {
		super();
	}
}
