/*
 * Exports one or more query definitions as an XML file attachment. sqlDownload splits the
 * comma-separated ids. For each id and each of six related tables, it queues a delete entry keyed
 * on QRYID and an insert entry built from a SELECT over that table, all in one XmlTransactions.
 * XMLDataManager then writes the collected XML to the response stream. The parent's connection is
 * opened by dbConnection, used through DataManagerWapper and released by closeDB in finally. Any
 * exception leads to sendFailure, which sends a 500 only if the response is not yet committed.
 */
package cn.com.telnovex.qrydef.actionform.qrydef;

import cn.com.telnovex.e5s.utility.Split;
import cn.com.telnovex.frame.valueobject.UserView;
import cn.com.telnovex.qrydef.transaction.content.QryContent;
import cn.com.telnovex.qrydef.transaction.qryser.XmlTransactions;
import cn.com.telnovex.qrydef.transaction.util.ContextHelper;
import cn.com.telnovex.util.datamanager.DataManagerWapper;
import cn.com.telnovex.util.xml.XMLDataManager;

import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Category;

public class XmlDownload extends cn.com.telnovex.qrydef.transaction.content.XmlDownload {
	
	private transient Category cat = Category.getInstance(getClass());
	
	/**
	 * Each name is resolved once through QryContent.check and used both as the delete target and
	 * as the FROM table in the SELECT text.
	 */
	private String qrydefTableName = QryContent.check("QRYDEF");
	private String parainTableName = QryContent.check("PARAIN");
	private String paraoutTableName = QryContent.check("PARAOUT");
	private String buttonTableName = QryContent.check("QRYBUTTON");
	private String qryangleTableName = QryContent.check("QRYANGLE");
	private String paraout_groupTableName = QryContent.check("PARAOUT_GROUP");
	
	/**
	 * id holds comma-separated query ids. Each piece is trimmed before it is used as a key, but
	 * the filename is built from the untrimmed pieces.
	 */
	public void sqlDownload(String id, HttpServletRequest request, HttpServletResponse response) {
		cat.debug("------" + this.getClass() + "------");
		String filename = "";
		
		Split sp = new Split();
		Vector vc =sp.split(id, ",");

		try {
			dbConnection();
			XMLDataManager xmlDm = XMLDataManager.getInstance();
			XmlTransactions xmlTransactions = new XmlTransactions();
			
			for (int vci = 0; vci < vc.size(); vci++) {
				String qryId = (String) vc.get(vci);		
				// A new wrapper per id joins the shared conn with the request's user view.
				DataManagerWapper dm = new DataManagerWapper(conn, (UserView)ContextHelper.getUserView(request));
				
				String trimmedId = qryId.trim();
				List keyList = new ArrayList();
				keyList.add("QRYID");
				List keyRelationOperaterList = new ArrayList();
				keyRelationOperaterList.add("=");
				List keyValueList = new ArrayList();
				keyValueList.add(trimmedId);
				List keyRelationOpOList = new ArrayList();
				keyRelationOpOList.add("false");
				// The four lists are parallel, one element each: column QRYID, operator "=", the
				// id, and "false". Every table gets the same key built afresh.
				xmlTransactions.buildDelTable(qrydefTableName, keyList,keyRelationOperaterList,keyValueList,keyRelationOpOList);
				
				List pkeyList = new ArrayList();
				pkeyList.add("QRYID");
				List pkeyRelationOperaterList = new ArrayList();
				pkeyRelationOperaterList.add("=");
				List pkeyValueList = new ArrayList();
				pkeyValueList.add(trimmedId);
				List pkeyRelationOpOList = new ArrayList();
				pkeyRelationOpOList.add("false");
				xmlTransactions.buildDelTable(parainTableName, pkeyList,pkeyRelationOperaterList,pkeyValueList,pkeyRelationOpOList);
				
				List pkeyList2 = new ArrayList();
				pkeyList2.add("QRYID");
				List pkeyRelationOperaterList2 = new ArrayList();
				pkeyRelationOperaterList2.add("=");
				List pkeyValueList2 = new ArrayList();
				pkeyValueList2.add(trimmedId);
				List pkeyRelationOpOList2 = new ArrayList();
				pkeyRelationOpOList2.add("false");
				xmlTransactions.buildDelTable(paraoutTableName, pkeyList2,pkeyRelationOperaterList2,pkeyValueList2,pkeyRelationOpOList2);
				
				List pkeyList3 = new ArrayList();
				pkeyList3.add("QRYID");
				List pkeyRelationOperaterList3 = new ArrayList();
				pkeyRelationOperaterList3.add("=");
				List pkeyValueList3 = new ArrayList();
				pkeyValueList3.add(trimmedId);
				List pkeyRelationOpOList3 = new ArrayList();
				pkeyRelationOpOList3.add("false");
				xmlTransactions.buildDelTable(buttonTableName, pkeyList3,pkeyRelationOperaterList3,pkeyValueList3,pkeyRelationOpOList3);
				
				List pkeyList4 = new ArrayList();
				pkeyList4.add("QRYID");
				List pkeyRelationOperaterList4 = new ArrayList();
				pkeyRelationOperaterList4.add("=");
				List pkeyValueList4 = new ArrayList();
				pkeyValueList4.add(trimmedId);
				List pkeyRelationOpOList4 = new ArrayList();
				pkeyRelationOpOList4.add("false");
				xmlTransactions.buildDelTable(qryangleTableName, pkeyList4,pkeyRelationOperaterList4,pkeyValueList4,pkeyRelationOpOList4);
				
				List pkeyList5 = new ArrayList();
				pkeyList5.add("QRYID");
				List pkeyRelationOperaterList5 = new ArrayList();
				pkeyRelationOperaterList5.add("=");
				List pkeyValueList5 = new ArrayList();
				pkeyValueList5.add(trimmedId);
				List pkeyRelationOpOList5 = new ArrayList();
				pkeyRelationOpOList5.add("false");
				xmlTransactions.buildDelTable(paraout_groupTableName, pkeyList5,pkeyRelationOperaterList5,pkeyValueList5,pkeyRelationOpOList5);
				
				// Double single quotes so the id stays inside the SQL string literal
				String sqlId = trimmedId.replace("'", "''");
				
				String sql = "SELECT * FROM " + qrydefTableName + " WHERE QRYID='" + sqlId+ "'";
				// Inserts are queued in the same table order as the deletes, qrydef first.
				xmlTransactions.buildInsertTable(qrydefTableName,dm,sql);
				
				String parainsql = "SELECT * FROM " + parainTableName + " WHERE QRYID='" + sqlId+ "'";
				xmlTransactions.buildInsertTable(parainTableName,dm,parainsql);
				
				String paraoutsql = "SELECT * FROM " + paraoutTableName + " WHERE QRYID='" + sqlId+ "'";
				xmlTransactions.buildInsertTable(paraoutTableName,dm,paraoutsql);
				
				String qrybuttonsql = "SELECT * FROM " + buttonTableName + " WHERE QRYID='" + sqlId+ "'";
				xmlTransactions.buildInsertTable(buttonTableName,dm,qrybuttonsql);
				
				String qryanglesql = "SELECT * FROM " + qryangleTableName + " WHERE QRYID='" + sqlId+ "'";
				xmlTransactions.buildInsertTable(qryangleTableName,dm,qryanglesql);
				
				String paraout_groupsql = "SELECT * FROM " + paraout_groupTableName + " WHERE QRYID='" + sqlId+ "'";
				xmlTransactions.buildInsertTable(paraout_groupTableName,dm,paraout_groupsql);
				
			}
			

			// One id gives a name like "Q01.xml". Several ids use Vector.toString, giving e.g.
			// "[Q01,  Q02].xml" with the original spacing kept.
			if (vc.size() == 1) {
				filename = (String) vc.get(0) + ".xml";
			} else {
				filename = vc.toString() + ".xml";
			}

			
			// The content type and header must be set before getOutputStream writes any body.
			response.setContentType("text/xml");

			// CR, LF, double quote and backslash become "_" so the name cannot leave the quoted
			// header value; for example, a"b.xml is sent as a_b.xml.
			response.setHeader("Content-Disposition", "attachment; filename=\"" + filename.replaceAll("[\\r\\n\"\\\\]", "_") + "\"");

			OutputStream stream = response.getOutputStream();
			xmlDm.insert(xmlTransactions.getXmlObject(),stream);
		} catch (IOException e) {
			e.printStackTrace();
			sendFailure(response);
		} catch (Exception e) {
			e.printStackTrace();
			sendFailure(response);
		} finally {
			// Runs on success and failure alike. Errors while flushing or closing are only
			// printed, so closeDB below still runs.
			if (response != null)
				try {
					response.flushBuffer();
					response.getOutputStream().close();
				} catch (Exception e) {
					e.printStackTrace();
				}

			if (conn != null)
				try {
					closeDB();
				} catch (Exception e) {
					e.printStackTrace();
				}
		}
	}
	
	/**
	 * Once XML bytes are flushed, the response is committed and its status cannot change. In that
	 * case nothing is sent, and the client keeps the partial file.
	 */
	private void sendFailure(HttpServletResponse response) {
		try {
			if (response != null && !response.isCommitted()) {
				response.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
}
