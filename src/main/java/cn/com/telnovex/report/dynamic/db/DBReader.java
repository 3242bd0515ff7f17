/*
 * Runs the statement given to setSql on the connection inherited from DBAccessor and binds the
 * supplied values. It copies the result into an in-memory DBRowSet of column names, coarse type
 * codes and text values.
 */
package cn.com.telnovex.report.dynamic.db;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.List;

/**
 * 执行查询语句，把结果读成DBRowSet
 */
public class DBReader extends DBAccessor {
	private String sql;

	public void setSql(String sql) {
		this.sql = sql;
	}

	/**
	 * values are bound to the statement's parameters in order. Column types are given as the
	 * DBColumn codes, and every value is read as text.
	 */
	public DBRowSet getData(List values) throws SQLException {
		PreparedStatement pst = null;
		ResultSet rs = null;
		try {
			// setSql must be called first, and the statement is prepared anew on each call.
			pst = conn.prepareStatement(sql);
			for (int i = 0; i < values.size(); i++)
				pst.setObject(i + 1, values.get(i));
			rs = pst.executeQuery();
			ResultSetMetaData md = rs.getMetaData();
			List columns = new ArrayList();
			for (int i = 1; i <= md.getColumnCount(); i++)
				columns.add(new DBColumn(md.getColumnName(i), columnType(md.getColumnType(i))));
			List rows = new ArrayList();
			while (rs.next()) {
				List row = new ArrayList();
				for (int i = 1; i <= columns.size(); i++)
					row.add(rs.getString(i));
				rows.add(row);
			}
			return new DBRowSet(columns, rows);
		} finally {
			// Runs on success and on failure alike, closing the result set before its statement.
			closeResultSet(rs);
			closeStatement(pst);
		}
	}

	/**
	 * Collapses JDBC types into four codes. Integer types give INT, floating and decimal types
	 * give DOUBLE, date and time types give DATE, and anything else, such as CHAR or BOOLEAN,
	 * gives STRING.
	 */
	private String columnType(int sqlType) {
		switch (sqlType) {
		case Types.TINYINT:
		case Types.SMALLINT:
		case Types.INTEGER:
		case Types.BIGINT:
			return DBColumn.INT;
		case Types.REAL:
		case Types.FLOAT:
		case Types.DOUBLE:
		case Types.NUMERIC:
		case Types.DECIMAL:
			return DBColumn.DOUBLE;
		case Types.DATE:
		case Types.TIME:
		case Types.TIMESTAMP:
			return DBColumn.DATE;
		default:
			return DBColumn.STRING;
		}
	}
}
