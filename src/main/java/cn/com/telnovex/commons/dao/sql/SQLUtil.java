/*
 * Turns SQL text with named placeholders into plain SQL plus an ordered parameter list. parserSql
 * rewrites each ?{key} marker to ? and records the keys in order. getDdynamicSql expands optional
 * fragments wrapped in << >>: a fragment is kept when its matching value is non-empty, and
 * otherwise replaced with 1 = 1 and its value dropped. Both methods return a SqlData that holds
 * the rewritten SQL and the list.
 */
package cn.com.telnovex.commons.dao.sql;

import cn.com.telnovex.commons.dao.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 动态参数转化工具类
 *
 */
public class SQLUtil {
	static String BEGIN_CHAR = "?{";

	static String END_CHAR = "}";

	public SQLUtil() {
	}

	public SqlData parserSql(String sql) {
		SqlData data = new SqlData();
		if (sql == null) {
			return data;
		}

		ArrayList keyvalue = new ArrayList();
		StringBuffer buffer = new StringBuffer();
		int begin = 0;
		int end = 0;
		int start = 0;
		for (;;) {

			// Each search starts from the previous closing brace, so markers are taken left to
			// right; for example "a=?{x} and b=?{y}" becomes "a=? and b=?" with keys [x, y].
			begin = sql.indexOf(BEGIN_CHAR, end);
			if (begin < 0) {
				buffer.append(sql.substring(start));
				break;
			}
			end = sql.indexOf(END_CHAR, begin);

			String key = sql.substring(begin + BEGIN_CHAR.length(), end);
			keyvalue.add(key);

			buffer.append(sql.substring(start, begin));
			buffer.append("?");

			start = end + END_CHAR.length();
		}
		data.setSql(buffer.toString());
		data.setValue(keyvalue);
		return data;
	}
	/**
	 * 动态SQL处理;
	 * <li>动态参数的参数之必须存在。否则会将该条件全部转为1=1.包括<<>>.
	 * <li>动态SQL包括在符号<<>>里面.
	 * @param sql
	 * @param values
	 * @return SqlData
	 */
	public static SqlData getDdynamicSql(String sql, List values) {
		int ydynamicIndex = sql.indexOf("<<");
		String returnSql = null;
		ArrayList returnValueList = null;
		returnSql = sql;
		// returnValueList is the caller's list itself, not a copy, so removals below change values
		// as well.
		returnValueList = (ArrayList) values;
		if (ydynamicIndex >= 0) {
			while (ydynamicIndex >= 0) {
				// 判断为空的从values参数值中获取用于动态标示头与标示尾之间，数据在values中出现的位置;

				int valueIndex = StringUtils.countMatches(returnSql.substring(
						0, ydynamicIndex), "?");
				String dynamicTokenSql = StringUtils.substringBetween(returnSql,
						"<<", ">>");
				// valueIndex counts the ? marks before the first <<, which is the position of that
				// fragment's value in values; for example in "a=? <<and b=?>>" the check reads
				// values.get(1).
				if (values.get(valueIndex) == null
						|| values.get(valueIndex).equals("")) {

					returnSql = StringUtils.replaceOnce(returnSql,
							"<<" + dynamicTokenSql + ">>",
							" 1 = 1 ");

					// 条件是基于数据的，因此当不出现动态内容时，values中相应数值也要去除;
					returnValueList.remove(valueIndex);
				} else {
					returnSql = StringUtils.replaceOnce(returnSql,
							"<<" + dynamicTokenSql + ">>",
							dynamicTokenSql);
				}
				ydynamicIndex = returnSql.indexOf("<<");
			}
		}

		SqlData data = new SqlData();
		data.setSql(returnSql);
		data.setValue(returnValueList);
		return data;
	}
}
