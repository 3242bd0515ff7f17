/*
 * Exports the QRYBOXDEF and QRYBOX rows of each comma-separated BOXID as an XML document, sent to
 * the client as a downloadable file. One XmlTransactions object collects, for each id, a BOXID =
 * id delete entry for each table and then insert entries built from the selected rows of both
 * tables. The object is then written to the response stream through XMLDataManager. On failure, an
 * uncommitted response is reset to a 500 error, while a committed one leads to a RuntimeException.
 */
package cn.com.telnovex.qrydef.transaction.qrybox;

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

/**
 * 生成模块定义XML脚本
 */
@SuppressWarnings({"serial", "unchecked"})
public class XmlDownload  extends cn.com.telnovex.qrydef.transaction.content.XmlDownload{
	private transient Category cat = Category.getInstance(getClass());
	private String qryboxTableName = QryContent.check("QRYBOXDEF");
	private String qryboxexTableName = QryContent.check("QRYBOX");

	private static String escapeLiteral(String value) {
		return value == null ? null : value.replace("'", "''");
	}

	// Reads from the database through the inherited dbConnection and conn, and closes the
	// connection both after the loop and in finally.
	public void sqlDownload(String id,HttpServletRequest request, HttpServletResponse response) {
		cat.debug("------"+this.getClass()+"------");
		PrintWriter out = null;
		boolean failed = false;
		String filename = "";
		Split sp = new Split();
		Vector vc = sp.split(id, ",");
		try {
			dbConnection();
			
			//生成 XML
			XMLDataManager xmlDm = XMLDataManager.getInstance();
			// A single collector gathers the entries for all ids, so one document covers the whole
			// list.
			XmlTransactions xmlTransactions = new XmlTransactions();
			for (int i = 0; i < vc.size(); i++) {
				String boxid= (String)vc.get(i);

				DataManagerWapper dm = new DataManagerWapper(conn, (UserView) ContextHelper.getUserView(request));
				
				// The four lists are parallel: index 0 of each one describes a single key
				// condition, BOXID = id, with the null flag "false".
				List keyNames = new ArrayList();
				keyNames.add("BOXID");
				List keyOperations = new ArrayList();
				keyOperations.add("=");
				List keyValues = new ArrayList();
				keyValues.add(boxid);
				List isNulls = new ArrayList();
				isNulls.add("false");
				xmlTransactions.buildDelTable(qryboxTableName, keyNames, keyOperations, keyValues, isNulls);
				
				// Separate lists with the same single condition are built for the QRYBOX delete
				// entry.
				List keyNamesEx = new ArrayList();
				keyNamesEx.add("BOXID");
				List keyOperationsEx = new ArrayList();
				keyOperationsEx.add("=");
				List keyValuesEx = new ArrayList();
				keyValuesEx.add(boxid);
				List isNullsEx = new ArrayList();
				isNullsEx.add("false");
				xmlTransactions.buildDelTable(qryboxexTableName, keyNamesEx, keyOperationsEx, keyValuesEx, isNullsEx);
				
				// Both tables are read with the same quote-escaped BOXID condition, and the rows
				// become insert entries.
				String defsql = "select * from "+qryboxTableName+" where BOXID='" + escapeLiteral(boxid) + "'";
				xmlTransactions.buildInsertTable(qryboxTableName, dm, defsql);
				
				String qrydsinsql = "select * from "+qryboxexTableName+" where BOXID='" + escapeLiteral(boxid) + "'";
				xmlTransactions.buildInsertTable(qryboxexTableName, dm, qrydsinsql);
			}
			
			closeDB();

			// The file is named as in the SQL export: "B01" gives "B01.xml", and several ids give
			// "[B01, B02].xml".
			if(vc.size() == 1)
				filename = ((String) vc.get(0))+".xml";
			else
				filename = vc.toString()+".xml";

			response.setContentType("text/xml");
			response.setHeader("Content-Disposition", "attachment; filename=\""+ filename + "\"");
			OutputStream stream = response.getOutputStream();
			// Hands the accumulated document and the response output stream to
			// XMLDataManager.insert.
			xmlDm.insert(xmlTransactions.getXmlObject(),stream); 
			
		} catch (Exception e) {
			e.printStackTrace();
			// This flag stops the finally block from flushing and closing a response that the
			// error path has already handled.
			failed = true;
			if (response != null) {
				// Once a response is committed it can no longer be reset, so the error is rethrown
				// instead of being turned into a 500.
				if (response.isCommitted())
					throw new RuntimeException(e);
				try {
					response.reset();
					response.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
		} finally {
			// The output stream is closed here only when the export completed. Errors
			// during closing are only printed.
			if (response != null && !failed){
				// Flushes any buffered content before it closes the output stream.
				try{
					response.flushBuffer();
                    response.getOutputStream().close();
				}catch (Exception e) {
					e.printStackTrace();
				}
			}
			//关闭数据库连接
			try {
				// This is the second closeDB after a normal run, and the only one after an early
				// failure.
				closeDB();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
	}
}
