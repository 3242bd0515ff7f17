/*
 * Builds a SQL script that rebuilds the QRYBOXDEF and QRYBOX rows of each BOXID in a
 * comma-separated id list, and sends the script to the client as a downloadable file. For each id,
 * the script first deletes that id's rows from both tables, then adds one insert per QRYBOXDEF
 * row, then one per QRYBOX row. A single commit ends the script. The connection comes from the
 * inherited dbConnection and conn and is closed both after the loop and again in finally.
 */
package cn.com.telnovex.qrydef.transaction.qrybox;

import cn.com.freecom.frame.core.dao.DataObject;
import cn.com.telnovex.e5s.utility.Split;
import cn.com.telnovex.frame.valueobject.UserView;
import cn.com.telnovex.qrydef.transaction.content.QryContent;
import cn.com.telnovex.qrydef.transaction.util.ContextHelper;
import cn.com.telnovex.util.datamanager.DataManagerWapper;

import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Category;

@SuppressWarnings({"serial", "unchecked"})
public class SqlDownload extends cn.com.telnovex.qrydef.transaction.content.SqlDownload{
	// Marked transient so that the logger is not part of the serialized state.
	private transient Category cat = Category.getInstance(getClass());
	private String qryboxTableName = QryContent.check("QRYBOXDEF");
	private String qryboxexTableName = QryContent.check("QRYBOX");

	private static String escapeLiteral(String value) {
		return value == null ? null : value.replace("'", "''");
	}

	// Reads every id's rows before it writes anything to the response. A failure while reading
	// therefore happens before any output is sent.
	public void sqlDownload(String id,HttpServletRequest request, HttpServletResponse response) {
		cat.debug("------"+this.getClass()+"------");
		PrintWriter out = null;
		String filename = "";
		StringBuffer sb = new StringBuffer();
		Split sp = new Split();
		// Each element of the split list is used as one BOXID.
		Vector vc = sp.split(id, ",");
		try {
			dbConnection();
			for (int i = 0; i < vc.size(); i++) {
				String boxid=(String)vc.get(i);
	
				ArrayList al=new ArrayList();
				// A new wrapper is created for each id, but all of them share the same connection
				// and the same request user view.
				DataManagerWapper dm = new DataManagerWapper(conn, (UserView) ContextHelper.getUserView(request));
				
				// The deletes are placed before the inserts, so that running the script replaces a
				// box's rows instead of adding duplicates.
				sb.append("delete "+qryboxTableName+" where BOXID='"+escapeLiteral(boxid)+"';\r\n"
						 +"delete "+qryboxexTableName+" where BOXID='"+escapeLiteral(boxid)+"';\r\n");
				
				String defsql = "select * from "+qryboxTableName+" where BOXID='" + escapeLiteral(boxid) + "'";
				al = (ArrayList) dm.find(defsql);	
					
				for(int j=0;j<al.size();j++) {
					DataObject dataObject=(DataObject)al.get(j);
					sb.append("insert into "+qryboxTableName+"(BOXID,BOXNAME,RELESTAT,REMARK,QRYSERID,CREATOR,APPROVER,CLSID) \r\n"
							 +"values(\r\n"
							 +"  /* 模块标识 */ "+checknull(dataObject.getString("BOXID"))+",\r\n"
							 +"/* 模块名称 */ "+checknull(dataObject.getString("BOXNAME"))+",\r\n"
							 +"/* 发布状态 */ "+checknull(dataObject.getString("RELESTAT"))+",\r\n"
							 +"/* 说明 */ "+checknull(dataObject.getString("REMARK"))+",\r\n"
							 +"/* 入口查询标识 */ "+checknull(dataObject.getString("QRYSERID"))+",\r\n"
							 +"/* 创建人 */ "+checknull(dataObject.getString("CREATOR"))+",\r\n"
							 +"/* 审批人 */ "+checknull(dataObject.getString("APPROVER"))+",\r\n"
							 +"/* 分类标识 */ "+checknull(dataObject.getString("CLSID"))+");\r\n"
							 +"\r\n");
				}
				
				String qrydsinsql = "select * from "+qryboxexTableName+" where BOXID='" + escapeLiteral(boxid) + "'";
				al = (ArrayList) dm.find(qrydsinsql);	
					
				for(int j=0;j<al.size();j++) {
					DataObject dataObject=(DataObject)al.get(j);
					// NAME and TYPE are written as double-quoted identifiers in the column list.
					sb.append("insert into "+qryboxexTableName+"(BOXID,QRYSERID,XH,\"NAME\",LOCAN,TRANPARA,\"TYPE\",URL,RELESTAT,CREATOR,APPROVER) \r\n"
							 +"values(\r\n "
							 +"  /* 模块标识 */ "+checknull(dataObject.getString("BOXID"))+",\r\n"
							 +"/* 查询标识 */ "+checknull(dataObject.getString("QRYSERID"))+",\r\n"
							 +"/* 序号 */ "+checknull(dataObject.getString("XH"))+",\r\n"
							 +"/* 名称 */ "+checknull(dataObject.getString("NAME"))+",\r\n"
							 +"/* 绑定列 */ "+checknull(dataObject.getString("LOCAN"))+",\r\n"
							 +"/* 传递参数 */ "+checknull(dataObject.getString("TRANPARA"))+",\r\n"
							 +"/* 类型 */ "+checknull(dataObject.getString("TYPE"))+",\r\n"
							 +"/* 传递页面 */ "+checknull(dataObject.getString("URL"))+",\r\n"
							 +"/* 发布状态 */ "+checknull(dataObject.getString("RELESTAT"))+",\r\n"
							 +"/* 创建人 */ "+checknull(dataObject.getString("CREATOR"))+",\r\n"
							 +"/* 审批人 */ "+checknull(dataObject.getString("APPROVER"))+");\r\n"
							 +"\r\n");
				}
			}
			
			// One commit at the end covers every id in the script.
			sb.append("commit;");
			
			// The connection is released before the response is written. The finally block calls
			// closeDB again and only prints any error from that call.
			closeDB();
			// A single id "B01" gives "B01.sql". Two ids "B01,B02" give the Vector's toString
			// form, "[B01, B02].sql".
			if(vc.size() == 1)
				filename = ((String) vc.get(0))+".sql";
			else
				filename = vc.toString()+".sql";
			
			cat.debug("SQL脚本===\n"+sb);
			
			// The script is sent as gb2312-encoded text.
			response.setContentType("text/html; charset=gb2312");
			response.setHeader("Content-Disposition", "attachment; filename=\""+ filename + "\"");
			out = response.getWriter();
			out.write(sb.toString());
			out.flush();
		} catch (Exception e) {
			// Exceptions are printed and rethrown so the caller sees the failure.
			e.printStackTrace();
			throw new RuntimeException(e);
		} finally {
			// The writer is flushed and closed on both success and failure.
			if (out != null) {
				out.flush();
				out.close();
			}
			//关闭数据库连接
			try {
				closeDB();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

}
