/*
 * Runs SQL through a single DBReader bound to the connection given at construction, setting the
 * statement text on that shared reader before each fetch.
 */
package cn.com.telnovex.report.dynamic.db;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class DBQueryDAO {
	private Connection conn = null;
	private DBAccessor dbAccessor;
	private DBReader dbReader;

    public DBQueryDAO(Connection conn) {
        this.conn = conn;
        dbAccessor = new DBAccessor();
        dbReader = dbAccessor.createDBReader();
        dbReader.setConnection(conn);
    }

    public DBRowSet search(String sql, List values) throws SQLException {
        dbReader.setSql(sql);
        return dbReader.getData(values);
    }

	public DBRowSet search(String sql) throws SQLException {
		dbReader.setSql(sql);
        // With no parameters an empty list is passed rather than null.
        return dbReader.getData(new ArrayList());
	}
}
