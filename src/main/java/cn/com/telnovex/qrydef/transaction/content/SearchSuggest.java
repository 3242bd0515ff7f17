/*
 * Serves type-ahead suggestions. doPost picks one of the SuggestSqlContent queries by the search
 * parameter and binds the searchvalue parameter, wrapped in percent signs, as a LIKE pattern. It
 * writes one line per row, built from the columns named by the id and name parameters. doGet
 * delegates to doPost. A connection is taken from DBConnectionMgr through the shared conn field
 * and closed in the finally block.
 */
package cn.com.telnovex.qrydef.transaction.content;

import cn.com.telnovex.frame.exception.GeneralException;
import cn.com.telnovex.frame.exception.GeneralExceptionHandler;
import cn.com.telnovex.frame.utility.DBConnectionMgr;

import java.io.IOException;
import java.io.PrintWriter;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Vector;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class SearchSuggest extends HttpServlet {
	Connection conn;
	String qrydsclsTableName = QryContent.check("QRYDSCLS");
	String qryclsTableName = QryContent.check("QRYCLS");

	public SearchSuggest() {
	}

	public void doPost(HttpServletRequest request, HttpServletResponse response)
			throws ServletException, IOException {
		response.setContentType("text/plain;charset=GBK"); // 设定网页文档形式
		response.setHeader("X-Content-Type-Options", "nosniff");
		String search = request.getParameter("search");
		String searchValue = request.getParameter("searchvalue");
		// 根据不同的search属性值选取相应的sql
		String sql = "";
		String id = request.getParameter("id");
		String name = request.getParameter("name");
		if (searchValue != null&&!searchValue.equals("")) {
			if (search.equals("qrydsclsSearch")) {
				sql = SuggestSqlContent.qrydsclsSearchSql;
			}
			if (search.equals("qrydsdefSearch")) {
				sql = SuggestSqlContent.qrydsdefSearchSql;
			}
			if (search.equals("qryclsSearch")) {
				sql = SuggestSqlContent.qryclsSearchSql;
			}
			if (search.equals("qrydefSearch")) {
				sql = SuggestSqlContent.qrydefSearchSql;
			}
			if (search.equals("qryserclsSearch")) {
				sql = SuggestSqlContent.qryserclsSearchSql;
			}
			if (search.equals("qryserdefSearch")) {
				sql = SuggestSqlContent.qryserdefSearchSql;
			}
			if (search.equals("qryurlSearch")) {
				sql = SuggestSqlContent.qryurlSearchSql;
			}

		}
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		Vector vData = new Vector();
		Vector vDataName = new Vector();
		PrintWriter out = response.getWriter();
		try {
			// 数据加载
			synchronized (this) {
				dbConnection();
				conn = this.conn;
				this.conn = null;
			}
			pstmt = conn.prepareStatement(sql);
			// For example, searchvalue ab becomes the pattern %ab%, matching ids that contain ab
			// anywhere.
			pstmt.setString(1, "%" + searchValue + "%");
			rs = pstmt.executeQuery();
			while (rs.next()) {
				// id and name are column labels supplied by the client and must match the chosen
				// query, e.g. CLSID and CLSNME for qrydsclsSearch.
				vData.add(rs.getString(id));
				vDataName.add(rs.getString(name));
			}
			StringBuffer buf = new StringBuffer();
			for (int i = 0; i < vData.size(); i++) {
				String keyword = "";
				// Each line reads (id)name, e.g. (A01)Sales, followed by a newline.
				keyword = "(" + (String) vData.get(i) + ")"
						+ (String) vDataName.get(i);
				buf.append(keyword + "\n");
			}
			// Output is written once, after all rows are read, so any exception earlier leaves the
			// body empty.
			out.print(buf.toString());
		} catch (Exception e) {
		} finally {
			// The statement and connection are closed here whether or not the query succeeded.
			try {
				if (pstmt != null) {
					pstmt.close();
				}
				if (conn != null) {
					conn.close();
				}
			} catch (Exception sqle) {
				new GeneralExceptionHandler();
			}
		}
	}

	public void doGet(HttpServletRequest request, HttpServletResponse response)
			throws ServletException, IOException {
		this.doPost(request, response);
	}

	/**
	 * Stores a new connection in the shared field; any failure is converted by
	 * GeneralExceptionHandler.Handle and thrown as GeneralException.
	 */
	private void dbConnection() throws GeneralException {
		try {
			DBConnectionMgr dmc = new DBConnectionMgr();
			conn = dmc.getConnection();
		} catch (Exception e) {
			new GeneralExceptionHandler();
			throw GeneralExceptionHandler.Handle(e);
		}
	}

	private void closeDB() throws Exception {
		if (conn != null)
			conn.close();
	}
}
