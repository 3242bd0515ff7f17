/*
 * Exports dataset definitions as an XML download. The id parameter is split on commas. For each
 * id, the rows keyed by DSID in four tables are queued into one XmlTransactions object, first as
 * delete entries and then as insert entries read from the database. The table names are resolved
 * once in the constructor through QryContent.check and shared by every request. dbConnection must
 * open the connection before the per-id DataManagerWapper is built, and the connection is closed
 * after the loop, before the XML is written to the response stream.
 */
package cn.com.telnovex.qrydef.transaction.qrydscls;

import cn.com.telnovex.e5s.utility.Split;
import cn.com.telnovex.frame.valueobject.UserView;
import cn.com.telnovex.qrydef.transaction.content.QryContent;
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

public class XmlDownload extends cn.com.telnovex.qrydef.transaction.content.XmlDownload {
	/**
	 * Logger obtained for the runtime class, so a subclass logs under its own name.
	 */
	private transient Category cat = Category.getInstance(this.getClass());
	
	/**
	 * Physical names of the four tables, resolved in the constructor and reused for both the
	 * delete and the select entries of every id.
	 */
	private String qrydsdefTableName = null;
	private String qrydsinTableName = null;
	private String qrydsoutTableName = null;
	private String qrydsangleTableName = null;
	
	public XmlDownload() {
		qrydsdefTableName = QryContent.check("QRYDSDEF");
		qrydsinTableName = QryContent.check("QRYDSIN");
		qrydsoutTableName = QryContent.check("QRYDSOUT");
		qrydsangleTableName = QryContent.check("QRYDSANGLE");
	}
	
	@Override
	public void sqlDownload(String id, HttpServletRequest req, HttpServletResponse response){
		cat.debug("------" + this.getClass() + "------");
		PrintWriter out = null;
		String filename = "";
		StringBuffer sb = new StringBuffer();
		Split sp = new Split();
		// Each comma-separated piece is handled as one DSID, in the order given, so the XML lists
		// the ids in that order.
		Vector<String> ids = sp.split(id, ",");
		DataManagerWapper dm = null;
		
		List keyNames = null;
		List keyOperations = null;
		List keyValues = null;
		List isNulls = null;
		
		try {
			dbConnection();
			XMLDataManager xmlDm = XMLDataManager.getInstance();
			XmlTransactions xmlTransactions = new XmlTransactions();
			for (int k = 0; k < ids.size(); k++) {
				String qryInId = ids.get(k);
				// A fresh DataManagerWapper is built for each id over the same connection and the
				// request's user view.
				dm = new DataManagerWapper(conn,(UserView) ContextHelper.getUserView(req));

				// The four parallel lists describe one condition, DSID = id with isNull false,
				// rebuilt for each of the four tables.
				keyNames = new ArrayList();
				keyNames.add("DSID");
				keyOperations = new ArrayList();
				keyOperations.add("=");
				keyValues = new ArrayList();
				keyValues.add(qryInId);
				isNulls = new ArrayList();
				isNulls.add("false");
				xmlTransactions.buildDelTable(qrydsdefTableName, keyNames, keyOperations, keyValues, isNulls);

				keyNames = new ArrayList();
				keyNames.add("DSID");
				keyOperations = new ArrayList();
				keyOperations.add("=");
				keyValues = new ArrayList();
				keyValues.add(qryInId);
				isNulls = new ArrayList();
				isNulls.add("false");
				xmlTransactions.buildDelTable(qrydsinTableName, keyNames, keyOperations, keyValues, isNulls);

				keyNames = new ArrayList();
				keyNames.add("DSID");
				keyOperations = new ArrayList();
				keyOperations.add("=");
				keyValues = new ArrayList();
				keyValues.add(qryInId);
				isNulls = new ArrayList();
				isNulls.add("false");
				xmlTransactions.buildDelTable(qrydsoutTableName, keyNames, keyOperations, keyValues, isNulls);

				keyNames = new ArrayList();
				keyNames.add("DSID");
				keyOperations = new ArrayList();
				keyOperations.add("=");
				keyValues = new ArrayList();
				keyValues.add(qryInId);
				isNulls = new ArrayList();
				isNulls.add("false");
				xmlTransactions.buildDelTable(qrydsangleTableName, keyNames, keyOperations, keyValues, isNulls);

				
				// *************************以上开始拼接xml的删除语句****************************************
				// 单引号转义
				String escapedId = qryInId.replace("'", "''");
				// Each select reads the stored rows for the id, and buildInsertTable turns them
				// into insert entries. The escaped id is used, so O'Neil is sent as
				// DSID='O''Neil'.
				String sql = null;
				sql = "select * from " + qrydsdefTableName + " where " + "DSID='" + escapedId + "'";
				xmlTransactions.buildInsertTable(qrydsdefTableName, dm, sql);

				sql = "select * from " + qrydsinTableName + " where " + "DSID='" + escapedId + "'";
				xmlTransactions.buildInsertTable(qrydsinTableName, dm, sql);

				sql = "select * from " + qrydsoutTableName + " where " + "DSID='" + escapedId + "'";
				xmlTransactions.buildInsertTable(qrydsoutTableName, dm, sql);

				sql = "select * from " + qrydsangleTableName + " where " + "DSID='" + escapedId + "'";
				xmlTransactions.buildInsertTable(qrydsangleTableName, dm, sql);
			}
			// The connection is released before the response is written; the finally block calls
			// closeDB again.
			closeDB();
			// One id gives a name such as D01.xml. Several ids give the Vector's text form, so
			// D01,D02 becomes [D01, D02].xml.
			if (ids.size() == 1) {
				filename = ids.get(0) + ".xml";
			}else {
				filename = ids.toString() + ".xml";
			}
			cat.debug("SQL脚本===\n" + sb);
			response.setContentType("text/xml");
			response.setHeader("Content-Disposition", "attachment; filename=\""+ filename+"\"");
			OutputStream os = response.getOutputStream();
			// XMLDataManager writes the accumulated XML object straight to the servlet output
			// stream.
			xmlDm.insert(xmlTransactions.getXmlObject(),os);
		} catch (Exception e) {
			e.printStackTrace();
			// A 500 status can replace the output only while nothing has been committed to the
			// client; after that the error is only printed.
			if (response != null && !response.isCommitted()) {
				try {
					response.reset();
					response.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
				} catch (Exception e2) {
					e2.printStackTrace();
				}
			}
		} finally {
			// Runs on success and on failure. It flushes and closes the output stream, then calls
			// closeDB. Each step catches its own exception, so a failure in one does not skip the
			// other.
			if(response != null){
                try {
                	response.flushBuffer();
                	response.getOutputStream().close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			try {
				closeDB();
			} catch (Exception e3) {
				e3.printStackTrace();
			}
		}
	}
}
