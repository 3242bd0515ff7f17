/*
 * Produces the same per-service replacement as an XML transaction document instead of SQL text.
 * For each id from the comma-separated string, an XmlTransactions object collects a delete entry
 * for the service definition table and for the extension table, keyed on SERID, then insert
 * entries built from a select on each table through a data manager bound to the open connection.
 * After closeDB, XMLDataManager writes the collected object straight to the response output stream
 * as an attachment.
 */
package cn.com.telnovex.qrydef.transaction.qryser;

import cn.com.telnovex.e5s.utility.Split;
import cn.com.telnovex.frame.valueobject.UserView;
import cn.com.telnovex.qrydef.transaction.content.QryContent;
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
 * 功能：下载选中的服务，生成xml文件（.xml）
 */
public class XmlDownload extends cn.com.telnovex.qrydef.transaction.content.XmlDownload {
	
	private transient Category cat = Category.getInstance(getClass());
	 //	查询服务定义的表名
	private String qryserTableName = QryContent.check("QRYSERDEF");
	//	服务扩展表名
	private String qryserextTableName = QryContent.check("QRYEXT");
	
	public XmlDownload() {
    }
	@Override
	public void sqlDownload(String id,HttpServletRequest request, HttpServletResponse response) {
		cat.debug("------" + getClass() + "------");
        PrintWriter out=null;
		String filename="";
		Split sp=new Split();
		/* 遍历得到的id值，循环赋值到serid，生成服务定义表和服务扩展表的delete、insert */
		Vector vc=sp.split(id,",");
		OutputStream outputstream=null;
        try {
            dbConnection();
            XMLDataManager xmlDm=XMLDataManager.getInstance();   
    		// One transaction object gathers the entries for every id, so the file holds them all
    		// in loop order.
    		XmlTransactions xmlTransactions = new XmlTransactions();
			for (int i = 0; i < vc.size(); i++) {
				/* 服务的id */
				String serid=(String)vc.get(i);
				/* 转义单引号后用于拼接sql */
				String seridSql=serid.replace("'", "''");
				
				DataManagerWapper dm = new DataManagerWapper(conn,(UserView)ContextHelper.getUserView(request));
				
				//生成delete的服务定义表
				List keyNames = new ArrayList();
				keyNames.add("SERID");
		        List keyOperations = new ArrayList();
		        keyOperations.add("=");
		        List keyValues = new ArrayList();
		        // The unescaped id goes in as a value here; only the select strings below splice
		        // the escaped form into SQL.
		        keyValues.add(serid);
		        List isNulls = new ArrayList();
		        isNulls.add("false");
				xmlTransactions.buildDelTable(qryserTableName, keyNames, keyOperations, keyValues, isNulls);
				
				//生成delete的服务扩展表
				List keyNames2 = new ArrayList();
				keyNames2.add("SERID");
		        List keyOperations2 = new ArrayList();
		        keyOperations2.add("=");
		        List keyValues2 = new ArrayList();
		        keyValues2.add(serid);
		        List isNulls2 = new ArrayList();
		        isNulls2.add("false");
				xmlTransactions.buildDelTable(qryserextTableName, keyNames2, keyOperations2, keyValues2, isNulls2);
				
				//生成insert的服务定义表
				String defsql="select * from " + qryserTableName + " where SERID='"+seridSql+"'";
				xmlTransactions.buildInsertTable(qryserTableName, dm, defsql);		
				
				//生成insert的服务扩展表
				String qrydsinsql=("select * from " + qryserextTableName + " where SERID='"+seridSql+"'");
				xmlTransactions.buildInsertTable(qryserextTableName, dm, qrydsinsql);	
				
				
            } 
            closeDB();
            if (vc.size()==1) {
				filename=((String)vc.get(0))+".xml";
			}else {
				// Several ids give a name from the Vector's text, such as [S1, S2].xml.
				filename=vc.toString()+".xml";
			}    
            response.setContentType("text/xml");
            response.setHeader("Content-Disposition", "attachment; filename=\""+filename+"\"");
            outputstream = response.getOutputStream();
            xmlDm.insert(xmlTransactions.getXmlObject(),outputstream);
        } catch (Exception e) {
            e.printStackTrace();
            if (response!=null && !response.isCommitted()) {
            	try {
            		// reset clears the attachment headers and any buffered output so the error
            		// status is not delivered as the XML file.
            		response.reset();
            		response.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
            	} catch (Exception e2) {
            		e2.printStackTrace();
            	}
            }
        }finally{
        	if (response!=null) {
				try {
					// Flush and close run on success and failure alike; their errors are only
					// printed.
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
}
