/*
 * Builds a downloadable SQL script that recreates query-scheme classification rows. For each
 * comma-separated CLSID in id, it appends a delete for that CLSID, then one insert per stored row;
 * the script ends with commit. The inherited dbConnection supplies conn, which each
 * DataManagerWapper uses together with the request's user view, and closeDB releases it. The
 * finished text is written to the response as a file attachment.
 */
package cn.com.telnovex.qrydef.transaction.qryser;

import cn.com.freecom.frame.core.dao.DataObject;
import cn.com.telnovex.e5s.utility.Split;
import cn.com.telnovex.frame.valueobject.UserView;
import cn.com.telnovex.qrydef.transaction.content.QryContent;
import cn.com.telnovex.qrydef.transaction.content.SqlDownload;
import cn.com.telnovex.qrydef.transaction.util.ContextHelper;
import cn.com.telnovex.util.datamanager.DataManagerWapper;

import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Category;

public class SerClsSqlDownload extends SqlDownload {

	private transient Category cat = Category.getInstance(this.getClass());

	private String qryclsTableName = QryContent.check("QRYSERCLS"); // 表名

	public void sqlDownload(String id, HttpServletRequest request,
			HttpServletResponse response) {
		cat.debug("------" + this.getClass() + "------");

		PrintWriter out = null;
		String filename = "";
		ArrayList al = new ArrayList();// 用于存放导出的分类信息
		StringBuffer sb = new StringBuffer();

		Split sp = new Split();
		Vector vc = sp.split(id, ",");// 获取需要进行导出的分类集合

		try {

			dbConnection();// 数据库连接

			for (int vci = 0; vci < vc.size(); vci++) {
				String clsid = (String) vc.get(vci);

				DataManagerWapper dm = new DataManagerWapper(conn,
						(UserView) ContextHelper.getUserView(request));

				// 删除脚本
				sb.append("delete " + qryclsTableName + " where CLSID='"
						+ escapeLiteral(clsid) + "';\r\n");

				// 查询分类信息
				String defsql = "select * from " + qryclsTableName
						+ " where CLSID='" + escapeLiteral(clsid) + "'";

				// The delete line for this CLSID is already in sb ahead of these inserts, so
				// running the script replaces each exported classification instead of adding a
				// second copy.
				al = (ArrayList) dm.find(defsql);

				for (int i = 0; i < al.size(); i++) {
					DataObject dataObj = (DataObject) al.get(i);

					// 插入脚本
					sb.append("insert into " + qryclsTableName + "(CLSID,"
							+ "CLSNUM,CLSNME,FATID) \r\n");
					// CLSNUM is written as a bare number taken from getInt, while the three string
					// columns go through checknull.
					sb.append("values(\r\n");

					// 分类标识
					sb.append("  /* 分类标识 */ "
							+ checknull(dataObj.getString("CLSID")) + ",\r\n");
					// 分类编号
					sb.append("/* 分类编号 */ " + dataObj.getInt("CLSNUM")
							+ ",\r\n");
					// 分类名称
					sb.append("/* 分类名称 */ "
							+ checknull(dataObj.getString("CLSNME")) + ",\r\n");
					// 上级标识
					sb.append("/* 上级标识 */ "
							+ checknull(dataObj.getString("FATID")) + ");\r\n");
					// 空行
					sb.append("\r\n");
				}
			}

			sb.append("commit;");
			closeDB();

			// 文件名称
			if (vc.size() == 1)
				filename = (String) vc.get(0) + ".sql";
			else
				filename = vc.toString() + ".sql";

			// With one id the file is named after it, so 12 gives 12.sql. With several ids the
			// Vector's toString is used, so 12 and 15 give [12, 15].sql.
			cat.debug("SQL脚本" + "===\n" + sb);

			// 输出文件到客户端
			response.setContentType("text/html; charset=gb2312");
			response.setHeader("Content-Disposition",
					"attachment; filename=\"" + filename + "\"");

			out = response.getWriter();
			out.write(sb.toString());
			out.flush();
			out.close();

		} catch (Exception e) {
			e.printStackTrace();
			// An error status is sent only while nothing has reached the client, because sendError
			// is not allowed once the response is committed.
			if (!response.isCommitted()) {
				try {
					response.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
				} catch (java.io.IOException ioe) {
					ioe.printStackTrace();
				}
			}
		} finally {
			// The finally block closes the writer and the connection whether or not the export
			// succeeded; errors from closeDB are only printed.
			if (out != null) {
				out.flush();
				out.close();
			}
			try {
				closeDB();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	private static String escapeLiteral(String value) {
		return value == null ? null : value.replaceAll("'", "''");
	}
}
