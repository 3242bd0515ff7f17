/*
 * Builds a downloadable SQL script for one or more rows of the classification table "QRYCLS". The
 * id string is split on commas. For each id the script gets a delete statement followed by one
 * insert per stored row, and it ends with commit, so running it replaces those rows. The
 * connection comes from the SqlDownload base through dbConnection and closeDB. Each id uses a
 * DataManagerWapper built from the request's user view. The finished text goes to the response as
 * an attachment.
 */
package cn.com.telnovex.qrydef.transaction.qrydef;

import cn.com.freecom.frame.core.dao.DataObject;
import cn.com.telnovex.e5s.utility.Split;
import cn.com.telnovex.frame.valueobject.UserView;
import cn.com.telnovex.qrydef.transaction.content.QryContent;
import cn.com.telnovex.qrydef.transaction.content.SqlDownload;
import cn.com.telnovex.qrydef.transaction.util.ContextHelper;
import cn.com.telnovex.util.datamanager.DataManagerWapper;

import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Category;

/**
 * 说明： 输出分类定义文件
 * 
 * 
 */
public class QryClsSqlDownload extends SqlDownload {

    /**
     * Marked transient so the logger is left out if the object is serialized.
     */
    private transient Category cat = Category.getInstance(getClass()); // 调试

    private String qryclsTableName = QryContent.check("QRYCLS");

    public void sqlDownload(String id, HttpServletRequest request,
            HttpServletResponse response) {
        cat.debug("------" + getClass() + "------");

        java.io.PrintWriter out = null;
        String filename = "";

        ArrayList al = new ArrayList();
        StringBuffer sb = new StringBuffer();

        Split sp = new Split();
        Vector vc = sp.split(id, ",");

        try {
            this.dbConnection();

            for (int vci = 0; vci < vc.size(); vci++) {

                String clsid = (String) vc.get(vci);
                // 转义单引号，防止SQL注入
                String safeClsid = clsid == null ? null : clsid.replace("'", "''");
                DataManagerWapper dm = new DataManagerWapper(conn,
                        (UserView) ContextHelper.getUserView(request));

                // 生成del语句（先删除后添加）
                sb.append("delete " + qryclsTableName + " where CLSID='"
                        + safeClsid + "';\r\n");

                // 生成insert语句
                String defsql = "select * from " + qryclsTableName
                + " where CLSID='" + safeClsid + "'";
                al = (ArrayList) dm.find(defsql);
                for (int i = 0; i < al.size(); i++) {
                    DataObject dataObject = (DataObject) al.get(i);

                    // Text columns pass through checknull, which is defined outside this class.
                    // CLSNUM is written directly from getInt as a bare number.
                    sb.append("insert into " + qryclsTableName + "(CLSID,CLSNUM,CLSNME,FATID) \r\n"
                            + "values(\r\n"
                            + "  /* 分类标识 */ "+ checknull(dataObject.getString("CLSID")) +",\r\n"
                            + "/* 分类编号 */ "+ dataObject.getInt("CLSNUM") +",\r\n"
                            + "/* 分类名称 */ "+ checknull(dataObject.getString("CLSNME")) +",\r\n"                           
                            + "/* 上级标识 */ "+ checknull(dataObject.getString("FATID")) +");\r\n\r\n"
	                            
                    );
                }            	
            }
            sb.append("commit;");

            // closeDB is also called in finally, so it runs on both the normal path and the
            // failing path.
            this.closeDB();

            // One id names the file after itself, as in "A.sql". Several ids use Vector.toString,
            // so ids A and B give "[A, B].sql".
            if (vc.size() == 1) {
                filename = ((String) vc.get(0)) + ".sql";
            } else {
                filename = vc.toString() + ".sql";
            }

            cat.debug("SQL脚本===\n" + sb);

            // 输出sql
            response.setContentType("text/html; charset=gb2312");
            response.setHeader("Content-Disposition",
                    "attachment; filename=\"" + filename + "\"");
            out = response.getWriter();
            out.write(sb.toString());
            out.flush();
            out.close();

        } catch (Exception e) {
            // Errors are printed, and an error status is sent if the response is not yet committed.
            e.printStackTrace();
            // The response is checked first because sendError cannot be used after the response
            // has been committed.
            if (!response.isCommitted()) {
                try {
                    response.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
                } catch (java.io.IOException ioe) {
                    ioe.printStackTrace();
                }
            }
        } finally {
            // Closing out a second time has no effect on a PrintWriter that is already closed.
            if (out != null) {
                out.flush();
                out.close();
            }
            try {
                this.closeDB();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }
}
