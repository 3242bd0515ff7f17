/*
 * Builds a downloadable SQL script that recreates the classification rows for one or more
 * comma-separated CLSID values. For each id it appends a delete for that id, then reads the
 * current rows through DataManagerWapper and appends one commented insert per row, and ends the
 * script with a single commit. The script is sent as an attachment through the response writer
 * after closeDB has released the connection opened by dbConnection. On any exception the trace is
 * printed and a 500 is sent if the response is not yet committed.
 */
package cn.com.telnovex.qrydef.transaction.qrydscls;

import cn.com.freecom.frame.core.dao.DataObject;
import cn.com.telnovex.e5s.utility.Split;
import cn.com.telnovex.frame.valueobject.UserView;
import cn.com.telnovex.qrydef.transaction.content.QryContent;
import cn.com.telnovex.qrydef.transaction.content.SqlDownload;
import cn.com.telnovex.qrydef.transaction.util.ContextHelper;
import cn.com.telnovex.util.datamanager.DataManagerWapper;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Category;

public class DsClsSqlDownload extends SqlDownload {
	private transient Category cat = Category.getInstance(this.getClass());
	/**
	 * Resolved once per instance through QryContent.check, so the delete, select and every insert
	 * use the same table name.
	 */
	private String qryclsTableName = QryContent.check("QRYDSCLS"); // 数据库硬编码

	/**
	 * 脚本下载
	 * 
	 * @param id
	 *            数据库表ID
	 * @param req
	 *            SERVLET request
	 * @param resp
	 *            SERVLET response
	 */
	@Override
	public void sqlDownload(String id, HttpServletRequest req,
			HttpServletResponse resp) {
		cat.debug("------" + this.getClass() + "------");
		List<?> selectlist = new ArrayList<Object>();
		PrintWriter out = null;
		String filename = "";
		StringBuffer sqlLog = new StringBuffer();
		Split split = new Split();
		// The id string is split on commas; the resulting list drives both the loop and the file
		// name.
		Vector<?> defIdV = split.split(id, ",");
		try {
			// 获取数据库连接
			dbConnection();
			// Each id contributes one delete followed by its inserts, so running the script
			// replaces that id's rows rather than adding copies; an id with no rows still gets its
			// delete.
			for (int defIdc = 0; defIdc < defIdV.size(); defIdc++) {
				String qryid = (String) defIdV.get(defIdc);
				// 转义单引号，防止拼接进SQL时被注入
				String qryidSql = qryid == null ? null : qryid.replace("'", "''");
				// A new wrapper is built for each id from the connection opened above and the
				// request's user view.
				DataManagerWapper dmw = new DataManagerWapper(this.conn,
						(UserView) ContextHelper.getUserView(req));
				// 删除脚本sql
				sqlLog.append("delete " + qryclsTableName + " where CLSID='"
						+ qryidSql + "';\r\n");
				// 建立查询的sql语句
				String selectsql = "select * from " + qryclsTableName
						+ " where CLSID='" + qryidSql + "'";
				selectlist = (ArrayList<?>) dmw.find(selectsql);
				for (int c = 0; c < selectlist.size(); c++) {
					// 生成插入语句的脚本
					DataObject dobj = (DataObject) selectlist.get(c);
					// CLSNUM is concatenated as a bare number from getInt, while CLSID, CLSNME and
					// FATID go through the inherited checknull to form their values; each
					// statement ends with a blank line.
					String insertsql = "insert into " + qryclsTableName
							+ "(CLSID,CLSNUM,CLSNME,FATID) \r\n"
							+ "values(\r\n" + "  /* 分类标识 */ "
							+ checknull(dobj.getString("CLSID")) + ",\r\n"
							+ "/* 分类编号 */ " + dobj.getInt("CLSNUM") + ",\r\n"
							+ "/* 分类名称 */ "
							+ checknull(dobj.getString("CLSNME")) + "," + "\r\n"
							+ "/* 上级标识 */ "
							+ checknull(dobj.getString("FATID")) + ");"
							+ "\r\n\r\n";
					sqlLog.append(insertsql);
				}
			}
			// A single commit after all ids covers every delete and insert in the script.
			sqlLog.append("commit;");
			// 关闭数据库
			closeDB();
			// 输出脚本处理
			if (defIdV.size() == 1) { // 只下载一个脚本
				// One id "A1" gives "A1.sql"; several ids use Vector.toString, so "A1,B2" gives
				// "[A1, B2].sql".
				filename = defIdV.get(0) + ".sql";
			} else {
				filename = defIdV.toString() + ".sql";
			}
			cat.debug("SQL脚本===\n" + sqlLog);
			resp.setContentType("text/html; charset=gb2312");
			// The attachment disposition makes the browser save the script under the file name
			// built above.
			resp
					.setHeader("Content-Disposition", "attachment; " + "filename=\""
							+ filename + "\"");
			out = resp.getWriter();
			out.write(sqlLog.toString());
			out.flush();
			out.close();
		} catch (Exception e) {
			e.printStackTrace();
			// sendError is only allowed before the response is committed, so once output has
			// started the error is only printed.
			if (!resp.isCommitted()) {
				try {
					resp.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
				} catch (IOException ioe) {
					ioe.printStackTrace();
				}
			}
		} finally {
			if (out != null) {
				out.flush();
				out.close();
			}
			try {
				// closeDB runs again here so the connection is released on the error path too; a
				// failure while closing is only printed.
				closeDB();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
