/*
 * Produces a downloadable XML document with the category rows for one or more comma-separated ids,
 * the XML form of the SQL script download. One XmlTransactions builder collects, for each id, a
 * delete node keyed on CLSID and insert nodes built from the rows its select query returns.
 * XMLDataManager then writes the builder's object straight to the response output stream. The
 * inherited connection is opened before the loop and closed again in finally, and the response
 * stream is flushed and closed there on every path.
 */
package cn.com.telnovex.qrydef.transaction.qrybox;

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

/**
 * 查询盒子分类表xml估值扩展
 * 
 */
public class BoxClsXmlDownload extends XmlDownload {
	private transient Category cat = Category.getInstance(this.getClass());

	private String qryclsTableName = QryContent.check("QRYBOXCLS");

	/**
	 * FUNCTION: 根据传入的Id值生成对应的XML文件供用户下载
	 * 
	 * @param id,request,response
	 * @return void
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
		Vector ids = splitter.split(id, ",");
		try {
			dbConnection();
			// 获取xml管理类
			XMLDataManager xmlDm = XMLDataManager.getInstance();
			// 构建xml数据
			XmlTransactions xmlTransactions = new XmlTransactions();

			// One builder is shared by all ids, so the nodes for each id are appended after those
			// of the id before it.
			for (int i = 0; i < ids.size(); i++) {
				String clsid = (String) ids.get(i);
				DataManagerWapper dm = new DataManagerWapper(conn,
						(UserView) ContextHelper.getUserView(request));
				/***************************************************************
				 * 构建delete分类表的条件
				 **************************************************************/
				List keyNames = new ArrayList();
				// The four lists are parallel, with entry 0 of each describing one condition:
				// CLSID = clsid, with isNulls entry "false".
				keyNames.add("CLSID");

				List keyOperations = new ArrayList();
				keyOperations.add("=");

				List keyValues = new ArrayList();
				keyValues.add(clsid);

				List isNulls = new ArrayList();
				isNulls.add("false");

				// 构建分类表的删除节点
				xmlTransactions.buildDelTable(qryclsTableName, keyNames,
						keyOperations, keyValues, isNulls);

				// 取得已经存在的
				String defsql = "select * from " + qryclsTableName
						+ " where CLSID='" + clsid.replace("'", "''") + "'";

				/**
				 * 构建分类表的insert节点
				 */
				xmlTransactions.buildInsertTable(qryclsTableName, dm, defsql);

			}

			// 关闭连接
			closeDB();
			if (ids.size() == 1) {
				// Uses the same naming rule as the SQL download: a single id A gives "A.xml", and
				// several ids give the Vector's toString plus ".xml".
				filename = (String) ids.get(0) + ".xml";
			} else {
				filename = ids.toString() + ".xml";
			}
			cat.debug("SQL脚本===\n" + sb);
			response.setContentType("text/xml");
			response.setHeader("Content-Disposition", "attachment; filename=\""
					+ filename + "\"");

			// XMLDataManager.insert writes to this byte stream, so getWriter must not be called on
			// this response afterwards.
			OutputStream o = response.getOutputStream();

			xmlDm.insert(xmlTransactions.getXmlObject(), o);

		} catch (Exception e) {
			cat.error("xml download failed: " + id, e);
			if (response != null && !response.isCommitted()) {
				try {
					// reset clears any buffered partial XML and the headers, including the
					// attachment header, before the error status is sent.
					response.reset();
					response.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
		} finally {
			if (response != null) {
				try {
					// Runs on success and on failure alike. Errors raised here, for example after
					// sendError, are only printed.
					response.flushBuffer();
					response.getOutputStream().close();
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
			try {
				closeDB();
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
	}
}
