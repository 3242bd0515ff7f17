/*
 * Sends the stored text file of one ADVICE row to the browser as an attachment, named after the
 * row's FILENAME column. The database connection is opened and closed through the inherited
 * dbConnection, conn and closeDB.
 */
package cn.com.telnovex.advice.transaction;

import cn.com.freecom.frame.core.dao.DataManager;
import cn.com.freecom.frame.core.dao.DataObject;
import cn.com.telnovex.qrydef.transaction.content.QryContent;
import cn.com.telnovex.qrydef.transaction.content.XmlDownload;
import cn.com.telnovex.util.tools.string.EbisStringUtils;

import java.io.PrintWriter;
import java.util.ArrayList;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Category;

public class SalveDownload extends XmlDownload {
	private transient Category cat = Category.getInstance(this.getClass());
	
	private String adviceTableName;
	
	public SalveDownload() {
		super();
		adviceTableName = QryContent.check("ADVICE");
	}

	public void sqlDownload(String id,HttpServletRequest request,HttpServletResponse response){
		cat.debug("------"+this.getClass()+"------");
		PrintWriter out = null;
		String filename = "";
    	StringBuffer sb = new StringBuffer();
    	try {			
			dbConnection();
			DataManager dm = DataManager.getInstance(conn);
			// quotes in the id are doubled so it stays a single SQL literal
			String safeId = id == null ? null : id.replace("'", "''");
			String sql = "SELECT * FROM "+adviceTableName+" WHERE ID='"+safeId+"'";
			ArrayList al = (ArrayList)dm.find(sql);
			// If several rows share the id, their contents are appended in order and the last name
			// wins; with no row the body is empty and the name falls back to temp.txt.
			for (int i =0 ;i<al.size();i++) {
				DataObject do1 = (DataObject)al.get(i);
				sb.append(do1.getString("FILECONTENT"));
				filename = do1.getString("FILENAME");
			}
			closeDB();
			if(EbisStringUtils.isEmpty(filename)){
				filename = "temp.txt";
			}
			// Because of this content type, the writer encodes the content in gb2312.
			response.setContentType("text/html; charset=gb2312");
			response.setHeader("Content-Disposition", "attachment; filename="+filename); 
			out = response.getWriter();
			out.write(sb.toString());
			out.flush();
			out.close();
		} catch (Exception e) {
			e.printStackTrace();
			cat.error("download failed, id=" + id, e);
			// Once the response is committed its status can no longer change, so an error code is
			// sent only before that point.
			if(!response.isCommitted()) {
				try {
					response.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
				} catch (Exception e1) {
					e1.printStackTrace();
				}
			}
		} finally {
			if(out != null) {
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
	
}
