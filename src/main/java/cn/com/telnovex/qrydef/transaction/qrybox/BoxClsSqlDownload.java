/*
 * Builds a downloadable SQL script that recreates the category rows of the QRYBOXCLS table for one
 * or more comma-separated category ids. For each id it writes a delete for that CLSID. It then
 * reads the existing rows through a DataManagerWapper on the inherited connection and writes one
 * commented insert per row, and a single commit ends the script. dbConnection must run before the
 * loop so that conn is set. closeDB runs again in finally, so the connection is released when
 * something fails. The script is sent to the response as an attachment.
 */
package cn.com.telnovex.qrydef.transaction.qrybox;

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

/**
 * <p>
 * Description: 组件类别配置生成SQL脚本
 * </p>
 */
public class BoxClsSqlDownload extends SqlDownload {

	private transient Category cat = Category.getInstance(this.getClass());

	/**
	 * Resolved once per instance through QryContent.check, so every statement in the script uses
	 * the same table name.
	 */
	private String qryclsTableName = QryContent.check("QRYBOXCLS");

	/**
	 * sqlDownload
	 * 
	 * @param id
	 *            String
	 * @param request
	 *            HttpServletRequest
	 * @param response
	 *            HttpServletResponse
	 */
	public void sqlDownload(String id, HttpServletRequest request,
			HttpServletResponse response) {
		cat.debug("------" + this.getClass() + "------");
		PrintWriter out = null;

		String filename = "";
		ArrayList records = new ArrayList();
		// 脚本语句拼接
		StringBuffer sb = new StringBuffer();

		Split splitter = new Split();
		// Splits the request value on commas: an id value of "A,B" gives two entries, and the
		// script gets one delete/insert block per entry, in that order.
		Vector ids = splitter.split(id, ",");
		try {
			dbConnection();
			for (int i = 0; i < ids.size(); i++) {
				String clsid = (String) ids.get(i);
				DataManagerWapper dm = new DataManagerWapper(conn,
						(UserView) ContextHelper.getUserView(request));
				// 形成删除语句
				sb.append("delete ").append(qryclsTableName).append(
						" where CLSID='").append(clsid).append("';").append(
						"\r\n");
				// 取得已经存在的
				String defsql = "select * from " + qryclsTableName
						+ " where CLSID='" + clsid.replace("'", "''") + "'";
				// Each returned element is cast to DataObject below. If no rows come back, the
				// script holds only the delete for that id.
				records = (ArrayList) dm.find(defsql);
				// 形成插入语句
				for (int j = 0; j < records.size(); j++) {
					DataObject dataObject = (DataObject) records.get(j);
					// CLSNUM is appended as an int without quotes. The three text columns go
					// through checknull, and each value is preceded by a SQL block comment naming
					// its column.
					sb.append("insert into ").append(qryclsTableName).append(
							"(CLSID,CLSNUM,CLSNME,FATID) ").append("\r\n")
							.append("values(")
							.append("\r\n  /* 分类标识 */ ").append(
									checknull(dataObject.getString("CLSID")))
							.append(",").append("\r\n").append("/* 分类编号 */ ")
							.append(dataObject.getInt("CLSNUM"))
							.append(",").append("\r\n").append("/* 分类名称 */ ")
							.append(checknull(dataObject.getString("CLSNME")))
							.append(",").append("\r\n").append("/* 上级标识 */ ")
							.append(checknull(dataObject.getString("FATID")))
							.append(");").append("\r\n").append("\r\n");
				}
			}
			// A single commit follows the blocks of all ids, so every statement in the script is
			// committed together at its end.
			sb.append("commit;");
			// 关闭连接
			closeDB();
			if (ids.size() == 1) {
				filename = (String) ids.get(0) + ".sql";
			} else {
				// With several ids the name is the Vector's toString, so ids A and B give "[A,
				// B].sql".
				filename = ids.toString() + ".sql";
			}
			// 记录生成的SQL脚本
			cat.debug("SQL脚本===\n" + sb);
			// The content type is text/html, but the attachment Content-Disposition makes the
			// browser save the body under filename.
			response.setContentType("text/html; charset=gb2312");
			response.setHeader("Content-Disposition", "attachment; filename=\""
					+ filename + "\"");
			out = response.getWriter();
			out.write(sb.toString());
			out.flush();
			out.close();
		} catch (Exception e) {
			e.printStackTrace();
			// An error status can only be sent while nothing has been committed to the client.
			// Once part of the script has been written, the error is only printed.
			if (!response.isCommitted()) {
				try {
					response.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
		} finally {
			if (out != null) {
				out.flush();
				out.close();
			}
			try {
				// Runs on every path, so the connection opened by dbConnection is released even
				// when the query or the write fails.
				closeDB();
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
	}

}
