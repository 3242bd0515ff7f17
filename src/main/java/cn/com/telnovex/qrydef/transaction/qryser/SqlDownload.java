/*
 * Builds a downloadable SQL script that recreates the selected query services. The comma-separated
 * id string is split, and for each service id the method emits delete statements for the service
 * definition table and the service extension table, then one insert per row currently stored in
 * each table, with every value passed through checknull. Every statement goes into one
 * StringBuffer that ends with a commit and is written to the response as an attachment.
 * dbConnection must run first, since each data manager is built on conn.
 */
package cn.com.telnovex.qrydef.transaction.qryser;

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

public class SqlDownload extends cn.com.telnovex.qrydef.transaction.content.SqlDownload {

	private transient Category cat = Category.getInstance(getClass());
//	查询服务定义的表名
	private String qryserTableName = QryContent.check("QRYSERDEF");
//	服务扩展表名
	private String qryserextTableName = QryContent.check("QRYEXT");
 

    public SqlDownload() {
    }

    @Override
    public void sqlDownload(String id, HttpServletRequest request, HttpServletResponse response) {
        cat.debug("------" + getClass() + "------");
        PrintWriter out=null;
		String filename="";
        StringBuffer sb = new StringBuffer();/* 存放sql语句的   存放每次循环结果 之一 */
		Split sp=new Split();
		/* 遍历得到的id值，循环赋值到serid，查询服务定义表和服务扩展表 */
		Vector vc=sp.split(id,",");
        try {
            dbConnection();
            for (int i = 0; i < vc.size(); i++) {
				/* 服务的id */
				String serid=(String)vc.get(i);
				/* 转义单引号后用于拼接sql */
				String seridSql=serid.replace("'", "''");
				/* 数组链表 取serdef表信息 */
				ArrayList al = new ArrayList();
				DataManagerWapper dm = new DataManagerWapper(conn,(UserView)ContextHelper.getUserView(request));
				//生成serdef表   delete insert
				sb.append("delete "+qryserTableName+" where SERID='"+seridSql+"';\r\n")
				  .append("delete "+qryserextTableName+" where SERID='"+seridSql+"';\r\n");
				String defsql="select * from " + qryserTableName + " where SERID='"+seridSql+"'";
				al = (ArrayList) dm.find(defsql);
				// Each stored definition row yields one insert; an empty result adds no insert and
				// leaves only the deletes for that id.
				for (int j = 0; j < al.size(); j++) {
					DataObject dataObject=(DataObject)al.get(j);
					sb.append("insert into "+qryserTableName+"(SERID,SERNAME,RELESTAT,REMARK,QRYID,CREATOR,APPROVER,CLSID) \r\n")
					.append("values(\r\n")
					.append("  /* 服务标识 */ ").append(checknull(dataObject.getString("SERID"))).append(",\r\n")
					.append("/* 服务名称 */ ").append(checknull(dataObject.getString("SERNAME"))).append(",\r\n")
					.append("/* 发布状态 */ ").append(checknull(dataObject.getString("RELESTAT"))).append(",\r\n")
					.append("/* 说明 */ ").append(checknull(dataObject.getString("REMARK"))).append(",\r\n")
					.append("/* 入口查询标识 */ ").append(checknull(dataObject.getString("QRYID"))).append(",\r\n")
					.append("/* 创建人 */ ").append(checknull(dataObject.getString("CREATOR"))).append(",\r\n")
					.append("/* 审批人 */ ").append(checknull(dataObject.getString("APPROVER"))).append(",\r\n")
					.append("/* 分类标识 */ ").append(checknull(dataObject.getString("CLSID"))).append(");\r\n\r\n");
				}
				/* 数组链表 取服务扩展表信息 */
				String qrydsinsql=("select * from " + qryserextTableName + " where SERID='"+seridSql+"'");
				al = (ArrayList) dm.find(qrydsinsql);
				for (int j = 0; j<al.size(); j++) {
					DataObject dataObject=(DataObject)al.get(j);
	                // NAME and TYPE are double-quoted so the database reads them as column
	                // identifiers.
	                sb.append("insert into "+qryserextTableName+"(SERID,QRYID,EXTQRYID,\"NAME\",LOCAN,TRANPARA,\"TYPE\",URL,RELESTAT,CREATOR,APPROVER) \r\n")
						.append("values(\r\n ")
						.append("  /* 服务标识 */ ").append(checknull(dataObject.getString("SERID"))).append(",\r\n")
						.append("/* 查询标识 */ ").append(checknull(dataObject.getString("QRYID"))).append(",\r\n")
						.append("/* 关联查询标识 */ ").append(checknull(dataObject.getString("EXTQRYID"))).append(",\r\n")
						.append("/* 名称 */ ").append(checknull(dataObject.getString("NAME"))).append(",\r\n")
						.append("/* 绑定列 */ ").append(checknull(dataObject.getString("LOCAN"))).append(",\r\n")
						.append("/* 传递参数 */ ").append(checknull(dataObject.getString("TRANPARA"))).append(",\r\n")
						.append("/* 类型 */ ").append(checknull(dataObject.getString("TYPE"))).append(",\r\n")
						.append("/* 传递页面 */ ").append(checknull(dataObject.getString("URL"))).append(",\r\n")
						.append("/* 发布状态 */ ").append(checknull(dataObject.getString("RELESTAT"))).append(",\r\n")
						.append("/* 创建人 */ ").append(checknull(dataObject.getString("CREATOR"))).append(",\r\n")
						.append("/* 审批人 */ ").append(checknull(dataObject.getString("APPROVER"))).append(");\r\n\r\n");
				}
            }
            // A single commit is appended after the statements for all ids, not one per id.
            sb.append("commit;");
            // The connection is released before the response is written, since all data is already
            // in the buffer.
            closeDB();
            // One id names the file after itself; several use the Vector's text form, so ids S1
            // and S2 give [S1, S2].sql.
            if (vc.size()==1) {
				filename=((String)vc.get(0))+".sql";
			}else {
				filename=vc.toString()+".sql";
			}
            cat.debug("SQL脚本===\n" + sb);
            // getWriter below uses the charset set here, so the script, including its Chinese
            // column comments, is encoded as GB2312; this must stay before getWriter is called.
            response.setContentType("text/html; charset=gb2312");
            response.setHeader("Content-Disposition", "attachment; filename=\""+filename+"\"");
            out = response.getWriter();
            out.write(sb.toString());
            out.flush();

        } catch (Exception e) {
            e.printStackTrace();
            // An error status can only be sent while nothing has reached the client; once the
            // response is committed the failure is only printed.
            if (!response.isCommitted()) {
            	try {
            		response.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
            	} catch (java.io.IOException ioe) {
            		ioe.printStackTrace();
            	}
            }
        }finally{
        	if (out!=null) {
				out.flush();
				out.close();
			}
        	// Repeated here so the connection is released when the loop fails before the first
        	// closeDB; a failure here is printed and not rethrown.
        	try {
					closeDB();
				} catch (Exception e) {
					e.printStackTrace();
				}
        }
    }
}
