/*
 * Exports the classification rows for one or more comma-separated CLSID values as an XML document
 * rather than a SQL script. For each id, a single XmlTransactions object records a delete on CLSID
 * and then an insert built from the select for that id, so one document covers all ids. After
 * closeDB, XMLDataManager writes the accumulated object to the response output stream as an
 * attachment. Failures reset the response and send a 500 if nothing has been committed yet.
 */
package cn.com.telnovex.qrydef.transaction.qrydscls;

import cn.com.telnovex.e5s.utility.Split;
import cn.com.telnovex.frame.valueobject.UserView;
import cn.com.telnovex.qrydef.transaction.content.QryContent;
import cn.com.telnovex.qrydef.transaction.content.XmlDownload;
import cn.com.telnovex.qrydef.transaction.qryser.XmlTransactions;
import cn.com.telnovex.qrydef.transaction.util.ContextHelper;
import cn.com.telnovex.util.datamanager.DataManagerWapper;
import cn.com.telnovex.util.xml.XMLDataManager;

import java.io.OutputStream;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Category;

public class DsClsXmlDownload extends XmlDownload {
	private transient Category cat = Category.getInstance(this.getClass());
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
		OutputStream os = null;
		String filename = "";
		StringBuffer sqlLog = new StringBuffer();
		Split split = new Split();
		Vector<?> defIdV = split.split(id, ",");
		try {
			// 获取数据库连接
			dbConnection();
			XMLDataManager xmldm = XMLDataManager.getInstance();
			// Created once outside the loop so every id's delete and insert entries accumulate in
			// the same document.
			XmlTransactions xmlt = new XmlTransactions();
			for (int defIdc = 0; defIdc < defIdV.size(); defIdc++) {
				String qryid = (String) defIdV.get(defIdc);
				DataManagerWapper dmw = new DataManagerWapper(this.conn,
						(UserView) ContextHelper.getUserView(req));
				// The four lists are read by position: entry 0 of each together forms one
				// condition, here field CLSID, operator "=", the current id and "false".
				ArrayList<String> whereFields = new ArrayList<String>();
				whereFields.add("CLSID");
				ArrayList<String> operations = new ArrayList<String>();
				operations.add("=");
				ArrayList<String> values = new ArrayList<String>();
				values.add(qryid);
				ArrayList<String> boolvalues = new ArrayList<String>();
				boolvalues.add("false");
				// The delete entry is recorded before the insert entry, the same order the SQL
				// script uses.
				xmlt.buildDelTable(qryclsTableName, whereFields, operations,
						values, boolvalues);
				// 建立查询的sql语句，单引号转义以防SQL注入
				String selectsql = "select * from " + qryclsTableName
						+ " where CLSID='"
						+ (qryid == null ? null : qryid.replace("'", "''")) + "'";
				// The wrapper and the select are passed together, so the insert entries come from
				// the rows currently stored for this id.
				xmlt.buildInsertTable(qryclsTableName, dmw, selectsql);

			}
			// 关闭数据库
			closeDB();
			// 输出脚本处理
			if (defIdV.size() == 1) { // 只下载一个脚本
				// One id "A1" gives "A1.xml"; several ids give the Vector form, for example "[A1,
				// B2].xml".
				filename = defIdV.get(0) + ".xml";
			} else {
				filename = defIdV.toString() + ".xml";
			}
			cat.debug("SQL脚本===\n" + sqlLog);

			resp.setContentType("text/xml");
			resp
					.setHeader("Content-Disposition", "attachment; "
							+ "filename=\"" + filename + "\"");

			os = resp.getOutputStream();

			// The document is written only after the content type and disposition headers are set,
			// since headers cannot change once the body starts.
			xmldm.insert(xmlt.getXmlObject(), os);

		} catch (Exception e) {
			e.printStackTrace();
			if (resp != null && !resp.isCommitted()) {
				try {
					// reset drops the download headers already set so the error response is not
					// sent as an XML attachment.
					resp.reset();
					resp.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
		} finally {
			if (resp != null) {
				try {
					// Flushing and closing happen in finally so the stream is finished on both
					// paths; errors here are only printed.
					resp.flushBuffer();
					resp.getOutputStream().close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			try {
				closeDB();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
