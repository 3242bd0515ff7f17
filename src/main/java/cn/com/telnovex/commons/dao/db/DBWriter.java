/*
 * Runs inserts, updates and deletes over the connection inherited from DBAccessor, using the
 * statement and values set through setSql and setUpdateValues. executeUpdate binds one flat list.
 * The parameter-bound batch methods expect values to be a list of row lists, one batch entry per
 * row, and the int overload sends the batch every batchcommitrows rows. The List overload batches
 * literal SQL strings instead. The two CLOB methods either bind map values as strings or write
 * them through the Oracle CLOB streams of selected rows, and every method closes its statement
 * without committing.
 */
package cn.com.telnovex.commons.dao.db;

import cn.com.telnovex.commons.dao.util.Logger;
import cn.com.telnovex.commons.dao.util.LoggerManager;
import cn.com.telnovex.commons.dao.util.NumberUtils;
import cn.com.telnovex.commons.dao.util.TableModelUtil;

import java.io.IOException;
import java.io.StringReader;
import java.io.Writer;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import oracle.sql.CLOB;

/**
 * 
 * Description:数据库更新操作的具体实现类
 * 
 */
public class DBWriter extends DBAccessor {
	/**
	 * Used by every method except executeBatchUpdate(List, int), whose local sql hides it.
	 */
	private String sql;

	/**
	 * A flat list for executeUpdate; for the batch methods each element must be a List holding one
	 * row.
	 */
	private List values;

	// 设置日志
	protected static Logger logger = LoggerManager.getLogger();

	/**
	 * 设置sql语句
	 * 
	 * @param sql
	 *            参数
	 */
	public void setSql(String sql) {
		this.sql = sql;
	}

	/**
	 * 设置更新值
	 * 
	 * @param values
	 *            参数
	 */
	public void setUpdateValues(List values) {
		this.values = values;
	}

	/**
	 * 更新数据
	 * 
	 * @return 影响行数
	 * @throws SQLException
	 *             sql异常
	 */
	public int executeUpdate() throws SQLException {

		int iRet = 0;
		PreparedStatement pst = null;
		try {
			pst = conn.prepareStatement(sql, ResultSet.TYPE_SCROLL_INSENSITIVE,
					ResultSet.CONCUR_READ_ONLY);
			for (int i = 0; values != null && i < values.size(); i++) {
				Object o = values.get(i);
				if (o == null) {
					// Same binding rules as the reader: nulls as VARCHAR, and strings over 1000
					// characters as a character stream.
					pst.setNull(i + 1, java.sql.Types.VARCHAR);
				} else {
					// 超过1000个字符的文本以字符流方式设置
					if (o instanceof String) {
						String value = (String) o;
						if (value.length() > 1000) {
							StringReader reader = new StringReader(value);
							pst.setCharacterStream(i + 1, reader, value.length());
						} else {
							pst.setString(i + 1, value);
						}
					} else {
						pst.setObject(i + 1, o);
					}

				}
			}
			iRet = pst.executeUpdate();
		} catch (SQLException se) {
			logger.error(sql, values, se);
			throw se;
		} finally {
			closeStatement(pst);
		}
		return iRet;
	}

	/**
	 * 批量更新
	 * 
	 * 将每行的值依次绑定到sql中的'?'，用PreparedStatement的addBatch添加后一次执行
	 * 
	 * @return 影响行数数组
	 * @throws SQLException
	 *             sql异常
	 */
	public int[] executeBatchUpdate() throws SQLException {
		PreparedStatement pst = null;
		try {
			pst = conn.prepareStatement(sql);
			for (int i = 0; values != null && i < values.size(); i++) {
				List lRow = (List) values.get(i);
				// Placeholders restart at 1 for each row, so every row must supply its values in
				// the same placeholder order.
				int index = 1;
				// 按顺序绑定每个值，null以VARCHAR类型绑定
				for (int j = 0; lRow != null && j < lRow.size(); j++) {
					Object o = lRow.get(j);
					// Null is bound as VARCHAR and other types with setObject, so every value
					// keeps its own placeholder.
					if (o instanceof Number) {
						pst.setObject(index++, o);
					} else if (o instanceof String) {
						pst.setString(index++, (String) o);
					} else if (o == null) {
						pst.setNull(index++, java.sql.Types.VARCHAR);
					} else {
						pst.setObject(index++, o);
					}
				}
				pst.addBatch();
			}
			// 执行这个batch事务
			return pst.executeBatch();
		} catch (SQLException se) {
			logger.error(sql, values, se);
			throw se;
		} finally {
			closeStatement(pst);
		}
	}

	/**
	 * 
	 * @param batchSql
	 *            批量的sql语句
	 * @return 返回值
	 * @throws SQLException
	 *             sql异常
	 */
	public int[] executeBatchUpdate(List batchSql, int batchcommitrows)
			throws SQLException {
		String sql = null;
		Statement st = null;
		try {
			st = conn.createStatement();
			// Statements are added as literal text with no bind values; batchcommitrows is not
			// read, and all statements are sent in one executeBatch.
			for (int i = 0; batchSql != null && i < batchSql.size(); i++) {
				sql = (String) batchSql.get(i);
				st.addBatch(sql);
			}
			return st.executeBatch();
		} catch (SQLException se) {
			if (batchSql != null) {
				// On failure every statement of the batch is logged, without values.
				Iterator iter = batchSql.iterator();
				while (iter.hasNext()) {
					String element = (String) iter.next();
					logger.error(element, null, null);
				}
			}
			throw se;
		} finally {
			closeStatement(st);
		}
	}

	/**
	 * 更新数据
	 * 
	 * @return 影响行数集
	 * @throws SQLException
	 *             SQL异常
	 */
	public int[] executeBatchUpdate(int batchcommitrows) throws SQLException {
		// Stays null until the first send, so an empty values list returns null.
		int[] iaRet = null;
		// 批处理时提交的行数
		int count = 0;
		PreparedStatement pst = null;
		try {
			pst = conn.prepareStatement(sql);
			for (int i = 0; values != null && i < values.size(); i++) {
				List lRow = (List) values.get(i);
				for (int j = 0; lRow != null && j < lRow.size(); j++) {
					Object o = lRow.get(j);
					if (o == null) {
						pst.setNull(j + 1, java.sql.Types.VARCHAR);
					} else {
						pst.setObject(j + 1, o);
					}
				}

				pst.addBatch();
				// With batchcommitrows 100 and 250 rows, batches go out after rows 100 and 200,
				// and count ends at 50 for the final send; with 200 rows count ends at 0 and no
				// final send happens. batchcommitrows must be nonzero or the modulo throws
				// ArithmeticException.
				count = (i + 1) % batchcommitrows;
				if (count == 0) {
					int[] tempArray = pst.executeBatch();
					if (iaRet == null) {
						iaRet = tempArray;
					} else {
						// Later sends are combined with earlier counts through
						// TableModelUtil.ArrayAdded.
						iaRet = TableModelUtil.ArrayAdded(iaRet, tempArray);
					}
					// Clearing after each send limits the next send to rows added since.
					pst.clearBatch();
				}
			}
			if (count > 0) {
				int[] tempArray = pst.executeBatch();
				// If fewer rows than batchcommitrows were added, no earlier send ran and iaRet is
				// still null at this call.
				iaRet = TableModelUtil.ArrayAdded(iaRet, tempArray);
				pst.clearBatch();
			}
		} catch (SQLException se) {
			logger.error(sql, values, se);
			throw se;
		} finally {
			closeStatement(pst);
		}
		return iaRet;
	}

	/**
	 * 批量更新CLOB
	 * 
	 * @param clobValues
	 *            clob集合
	 * @throws SQLException
	 *             sql异常
	 * @return 是否成功
	 */
	public boolean updateClobsNew(Map clobValues) throws SQLException {
		PreparedStatement pstmt = null;
		boolean success = false;
		try {
			pstmt = conn.prepareStatement(sql);
			int i = 1;
			String key;
			// Placeholders are filled in the map's key iteration order, so the map must iterate in
			// the statement's placeholder order, as a LinkedHashMap built in that order does.
			Iterator it = clobValues.keySet().iterator();
			while (it.hasNext()) {
				key = (String) it.next();
				pstmt.setString(i, (String) clobValues.get(key));
				i++;
			}
			pstmt.executeUpdate();
			success = true;
			return success;

		} catch (SQLException se) {
			// Failures are logged at debug level here, not as errors.
			logger.debug(sql, clobValues);
			throw se;
		} finally {
			if (pstmt != null) {
				pstmt.close();
			}

		}
	}

	/**
	 * 插入CLOB
	 * 
	 * @param clobValues
	 *            clob键值对
	 * @throws SQLException
	 *             SQL异常
	 */
	public boolean updateClobs(Map clobValues) throws SQLException {
		boolean success = true;
		Statement st = null;
		try {
			st = getConnection().createStatement();

			String key;
			// sql must be a query with a column named after each map key; the result set is closed
			// along with st.
			ResultSet rs = st.executeQuery(sql);
			while (rs.next()) {
				Iterator it = clobValues.keySet().iterator();
				while (it.hasNext()) {
					key = (String) it.next();

					// 只支持ORACLE CLOB字段
					CLOB c = (CLOB) rs.getClob(key);
					if (c == null) {
						// A row whose column is null is skipped for that key.
						continue;
					}
					Writer wr = c.getCharacterOutputStream();
					String clobString = (String) clobValues.get(key);
					try {
						// A null map value leaves the column as it is; the writer is still closed.
						if (clobString != null) {
							wr.write((String) clobValues.get(key));
							wr.flush();
						}
					} catch (IOException e) {
						e.printStackTrace();
						// IOException becomes SQLException so callers handle one exception type;
						// the original is only printed.
						throw new SQLException("更新大文本失败");

					} finally {
						try {
							if (wr != null) {
								wr.close();
							}
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
				}
			}
			// Failures throw, so a normal return is always true.
			return success;
		} catch (SQLException se) {
			logger.debug(sql, clobValues);
			success = false;
			throw se;
		} finally {
			closeStatement(st);

		}
	}

	public Connection getConnection() {
		return this.conn;
	}

	public void setConnection(Connection conn) {
		this.conn = conn;
	}
}
