/*
 * Builds a downloadable XML file describing the "QRYCLS" classification rows for one or more
 * comma-separated ids. For each id, an XmlTransactions object records a delete keyed on CLSID and
 * then the inserts for the rows the select returns. XMLDataManager writes the collected object
 * straight to the response stream. The connection is opened and closed through the XmlDownload
 * base, and each id uses a DataManagerWapper built from the request's user view.
 */
package cn.com.telnovex.qrydef.transaction.qrydef;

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
 * 说明： 输出分类定义文件
 * 
 * 
 */
public class QryClsXmlDownload extends XmlDownload {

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
            XMLDataManager xmlDm = XMLDataManager.getInstance();
            // A single XmlTransactions instance collects the entries for every id, so they appear
            // in the order of the ids.
            XmlTransactions xmlTransactions = new XmlTransactions();

            for (int vci = 0; vci < vc.size(); vci++) {

                String clsid = (String) vc.get(vci);
                // 转义单引号，防止SQL注入
                String safeClsid = clsid == null ? null : clsid.replace("'", "''");
                DataManagerWapper dm = new DataManagerWapper(conn,
                        (UserView) ContextHelper.getUserView(request));

                // 生成del语句（先删除后添加）
                List keyNames = new ArrayList();
                keyNames.add("CLSID");
                List keyOperations = new ArrayList();
                keyOperations.add("=");
                List keyValues = new ArrayList();
                // The delete key is given the raw id as a list value, not spliced into SQL text.
                // Only the select below uses the escaped copy.
                keyValues.add(clsid);
                List isNulls = new ArrayList();
                isNulls.add("false");
                // The four lists are parallel. Entry 0 of each supplies the column CLSID, the
                // operator "=", the id and a null flag of "false".
                xmlTransactions.buildDelTable(qryclsTableName, keyNames, keyOperations,
                        keyValues, isNulls);

                // 生成insert语句
                String defsql = "select * from " + qryclsTableName
                + " where CLSID='" + safeClsid + "'";							                           
				// This call is given dm and defsql before closeDB runs, while the connection is
				// still open.
				xmlTransactions.buildInsertTable(qryclsTableName, dm, defsql);
                
            }
            this.closeDB();

            if (vc.size() == 1) {
                // One id gives a name such as "A.xml". Ids A and B give "[A, B].xml" through
                // Vector.toString.
                filename = ((String) vc.get(0)) + ".xml";
            } else {
                filename = vc.toString() + ".xml";
            }

            cat.debug("SQL脚本===\n" + sb);
            
            // 输出xml
            response.setContentType("text/xml");
            response.setHeader("Content-Disposition",
                    "attachment; filename=\"" + filename + "\"");

            java.io.OutputStream   stream = response.getOutputStream();
            // The XML is written straight to the response's binary stream rather than being built
            // as a string first.
            xmlDm.insert(xmlTransactions.getXmlObject(), stream);   

        } catch (Exception e) {
            e.printStackTrace();
            if (response != null && !response.isCommitted()) {
                try {
                    // reset clears buffered content and headers, including the attachment header,
                    // before the error status is sent.
                    response.reset();
                    response.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        } finally {
            if (response != null) {
                try {
                    // The stream is flushed and closed on both the normal path and the error path.
                    response.flushBuffer();
                    response.getOutputStream().close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            try {
                this.closeDB();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }
}
