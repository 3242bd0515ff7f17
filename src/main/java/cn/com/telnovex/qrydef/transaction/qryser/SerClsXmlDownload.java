/*
 * Produces the same classification export as an XML attachment. For each comma-separated CLSID in
 * id, it records a delete keyed on CLSID and the rows returned by a select into one shared
 * XmlTransactions object. XMLDataManager then writes that object to the response output stream.
 * The inherited dbConnection supplies conn for every DataManagerWapper, and closeDB releases it.
 */
package cn.com.telnovex.qrydef.transaction.qryser;

import cn.com.telnovex.e5s.utility.Split;
import cn.com.telnovex.frame.valueobject.UserView;
import cn.com.telnovex.qrydef.transaction.content.QryContent;
import cn.com.telnovex.qrydef.transaction.content.XmlDownload;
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

public class SerClsXmlDownload extends XmlDownload {
	private transient Category cat = Category.getInstance(this.getClass());

	private String qryclsTableName = QryContent.check("QRYSERCLS"); // 表名

	public void sqlDownload(String id, HttpServletRequest request,
			HttpServletResponse response) {
		cat.debug("------" + this.getClass() + "------");

		PrintWriter out = null;
		String filename = "";
		ArrayList al = new ArrayList();
		StringBuffer sb = new StringBuffer();

		Split sp = new Split();
		Vector vc = sp.split(id, ",");// 获取需要进行导出的分类集合

		try {
			dbConnection();// 数据库连接
			XMLDataManager xmlDm = XMLDataManager.getInstance();
			XmlTransactions xmlTransactions = new XmlTransactions();
			for (int vci = 0; vci < vc.size(); vci++) {
				String clsid = (String) vc.get(vci);

				DataManagerWapper dm = new DataManagerWapper(conn,
						(UserView) ContextHelper.getUserView(request));

				// 删除xml
				List keyNames=new ArrayList();
				// The four lists are filled in step, one entry per key condition: column CLSID,
				// operator =, value clsid and isNull false.
				keyNames.add("CLSID");
				List keyOperations=new ArrayList();
				keyOperations.add("=");
				List keyValues=new ArrayList();
				keyValues.add(clsid);
				List isNulls=new ArrayList();
				isNulls.add("false");
				xmlTransactions.buildDelTable(qryclsTableName,keyNames,keyOperations,keyValues,isNulls);

				// 查询信息
				String defsql = "select * from " + qryclsTableName
						+ " where CLSID='" + escapeLiteral(clsid) + "'";

				// The delete and insert entries for each CLSID are recorded in that order, and
				// xmlTransactions collects them across all ids before anything is written.
				xmlTransactions.buildInsertTable(qryclsTableName,dm,defsql);
			}

			closeDB();

			// 文件名称
			if (vc.size() == 1)
				filename = (String) vc.get(0) + ".xml";
			else
				filename = vc.toString() + ".xml";

			cat.debug("SQL脚本" + "===\n" + sb);

			// 输出文件到客户端
			response.setContentType("text/xml");
			response.setHeader("Content-Disposition",
					"attachment; filename=\"" + filename + "\"");

			// Output starts only after all database work has finished, so a failure during the
			// queries leaves the response uncommitted and able to carry an error status.
			OutputStream stream = response.getOutputStream();
			xmlDm.insert(xmlTransactions.getXmlObject(), stream);

		} catch (Exception e) {
			e.printStackTrace();
			if (response != null && !response.isCommitted()) {
				try {
					// reset clears the buffered headers, including the attachment
					// Content-Disposition set above, so the 500 is not offered as a file download.
					response.reset();
					response.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
		} finally {
			// The output stream is flushed and closed on success and on failure alike; errors from
			// the close and from closeDB are only printed.
			if (response != null) {
				try {
					response.flushBuffer();
					response.getOutputStream().close();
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

	private static String escapeLiteral(String value) {
		return value == null ? null : value.replaceAll("'", "''");
	}
}
