/*
 * Base for SQL download handlers. Each subclass implements sqlDownload for a given id and writes
 * to the response. Subclasses have access to dbConnection and closeDB, which open and close the
 * shared conn field, and to checknull and transform, which format values as SQL text.
 */
package cn.com.telnovex.qrydef.transaction.content;

import cn.com.telnovex.frame.exception.GeneralException;
import cn.com.telnovex.frame.exception.GeneralExceptionHandler;
import cn.com.telnovex.frame.utility.DBConnectionMgr;

import java.sql.Connection;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public abstract class SqlDownload {

	protected Connection conn = null;

	public SqlDownload() {
	}

	public abstract void sqlDownload(String id, HttpServletRequest request,
			HttpServletResponse response);

	protected void dbConnection() throws GeneralException {
		try {
			DBConnectionMgr dm = new DBConnectionMgr();
			conn = dm.getConnection();
		} catch (Exception e) {
			new GeneralExceptionHandler();
			throw GeneralExceptionHandler.Handle(e);
		}
	}

	protected void closeDB() throws Exception {
		if (conn != null)
			conn.close();

	}

	/**
	 * Wraps the trimmed value in single quotes, e.g. " ab " becomes 'ab'; null is returned as
	 * null.
	 */
	protected static String checknull(String s) {
		if (s != null) {
			s = "'" + s.trim() + "'";
		}
		return s;
	}

	/**
	 * Doubles each single quote so the text can sit inside a SQL string literal, e.g. O'Neil
	 * becomes O''Neil; null or empty input yields an empty string.
	 */
	protected static String transform(String s) {
		StringBuffer sb = new StringBuffer();
		int n = 0;
		if (s != null && !"".equals(s)) {
			n = s.length();
		}
		String fh = "'";
		for (int i = 0; i < n; i++) {
			char c = s.charAt(i);
			if (c == fh.charAt(0)) {
				sb.append("''");
			} else {
				sb.append(c);
			}
		}
		return sb.toString();
	}
}
