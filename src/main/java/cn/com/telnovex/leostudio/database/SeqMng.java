package cn.com.telnovex.leostudio.database;

import java.sql.SQLException;

/**
 * <p>
 * Title: JPrj
 * </p>
 * <p>
 * Description: 数据库表 主键的维护
 * </p>
 */
public class SeqMng {

	/**
	 * Must be set through setDBBean before any getSeqID call, since every overload queries through
	 * it.
	 */
	private DBBean dbbean = null;

	public SeqMng() {
	}

	public void setDBBean(DBBean db) {

		this.dbbean = db;

	}

	/**
	 * 取出序列的下一个值,没有前缀和后缀
	 * 
	 * @param seq_name
	 * @return
	 * @throws SQLException
	 */
	public String getSeqID(String seq_name) throws SQLException {
		return this.getSeqID(seq_name, "", "");
	}

	/**
	 * 取出序列的下一个值,带前缀没后缀
	 * 
	 * @param seq_name
	 * @param prefix
	 * @return
	 * @throws SQLException
	 */
	public String getSeqID(String seq_name, String prefix) throws SQLException {
		return this.getSeqID(seq_name, prefix, "");
	}

	/**
	 * 取出序列的下一个值,带前缀和后缀
	 * 
	 * @param seq_name
	 * @param prefix
	 * @param postfix
	 * @return
	 * @throws SQLException
	 */
	public String getSeqID(String seq_name, String prefix, String postfix)
			throws SQLException {

        // The sequence name is placed into the statement text exactly as given, and the value is
        // read from dual.
        String sql="select "+seq_name+".nextval seq from dual";
		CachedRowSet myResultSet = dbbean.querySQL(sql);

		String value = "";

		// Only the first row is read. The return value of next() is not checked.
		myResultSet.next();
		value = prefix + myResultSet.getString(1) + postfix;
		// Trimming after the join drops leading spaces of the prefix and trailing spaces of the
		// postfix.
		value = value.trim();

		return value;
	}

	public String getSeqID(String seq_name, int len) throws SQLException {
		return this.getSeqID(seq_name, len, "", "");

	}

	/**
	 * 取出序列的下一个值，固定位数
	 * 
	 * @param seq_name
	 *            序列名称
	 * @param len
	 *            最终长度
	 * @param prefix
	 *            前缀
	 * @return
	 * @throws SQLException
	 */
	public String getSeqID(String seq_name, int len, String prefix)
			throws SQLException {

		return this.getSeqID(seq_name, len, prefix, "");

	}

	public String getSeqID(String seq_name, int len, String prefix,
			String postfix) throws SQLException {

		String sql="select "+seq_name+".nextval from dual";
		CachedRowSet myResultSet = dbbean.querySQL(sql);

		StringBuffer value = null;

		myResultSet.next();
		value = new StringBuffer(myResultSet.getString(1));

		// 左侧补零到指定长度
		while (value.length() < len)
			value.insert(0, "0");

		// The prefix goes in after padding, so len counts only the sequence digits. For example,
		// nextval 42 with len 5 and prefix "A" gives "A00042". A value already len or longer is
		// kept whole.
		value.insert(0, prefix);
		value.append(postfix);

		return value.toString().trim();
	}

}
