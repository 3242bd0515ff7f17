/*
 * Serves a GET request that runs the stored statement of one data set and forwards the resulting
 * rows to a JSP page. It first reads the DSCNT text for the request's dsid from the definition
 * table. It then reads the output and angle field lists of that data set from their own tables,
 * and finally executes DSCNT itself. Each result row is flattened into a String array of column
 * values, and the rows, the collected field-name arrays and the statement text are stored as
 * request attributes before forwarding. Errors are wrapped in a ServletException, and the open
 * connection is closed in finally.
 */
package cn.com.telnovex.qrydef.transaction.qrydscls;

import cn.com.freecom.frame.core.dao.DataManager;
import cn.com.freecom.frame.core.dao.DataObject;
import cn.com.telnovex.e5s.utility.Split;
import cn.com.telnovex.frame.exception.GeneralException;
import cn.com.telnovex.frame.exception.GeneralExceptionHandler;
import cn.com.telnovex.frame.utility.DBConnectionMgr;
import cn.com.telnovex.frame.valueobject.UserView;
import cn.com.telnovex.qrydef.transaction.content.QryContent;
import cn.com.telnovex.qrydef.transaction.util.ContextHelper;
import cn.com.telnovex.util.datamanager.DataManagerWapper;

import java.io.IOException;
import java.sql.Connection;
import java.util.ArrayList;
import java.util.Vector;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class QrydsCountServlet extends HttpServlet {
    /**
     * Table names are resolved once per servlet instance through QryContent.check and are then
     * concatenated into the SQL strings below.
     */
    private String qrydsdefTableName = QryContent.check("QRYDSDEF");
    private String qrydsinTableName = QryContent.check("QRYDSIN");
    private String qrydsoutTableName = QryContent.check("QRYDSOUT");
    private String qrydsangleTableName = QryContent.check("QRYDSANGLE");

    public void destroy() {
        super.destroy();
    }

    public void doGet(HttpServletRequest request, HttpServletResponse response)
            throws ServletException, IOException {
        // A missing parameter stays null, escapeSql returns null, and string concatenation then
        // writes DSID='null' into the WHERE text.
        String dsid = request.getParameter("dsid");
        String path = "";
        Split sp = new Split();
        Connection conn = null;
        try {

            // The first connection only serves getQueryView and is closed before a second one is
            // opened for the wrapper; the finally block closes whichever connection conn holds, so
            // an error before the second open still closes the first.
            conn = dbConnection();
            String dscnt = this.getQueryView(dsid, conn);
            this.closeDB(conn);
            conn = dbConnection();
            DataManagerWapper dm = new DataManagerWapper(conn, (UserView) ContextHelper.getUserView(request));


            // Output field names are added first and angle field names second, each only when its
            // query returned rows, so the page sees zero, one or two arrays.
            ArrayList fieldsArray = new ArrayList();
            String qrydsinsql = "select FIELD from " + qrydsinTableName + " where DSID='" + escapeSql(dsid) + "'";
            ArrayList inlist = (ArrayList) dm.find(qrydsinsql);
            String[] fieldsInListArray = new String[inlist.size()];
            if (inlist != null && inlist.size() > 0) {
                for (int i = 0; i < inlist.size(); i++) {
                    // Each row's text loses its first character and everything from its last "}",
                    // is split on "=", and the second piece is kept; a row printed as {FIELD=NAME}
                    // gives NAME.
                    fieldsInListArray[i] = (String) sp.split(inlist.get(i).toString().substring(1, inlist.get(i).toString().lastIndexOf("}")), "=").get(1);

                }
            }
            // Output labels come from the PARANM column, one per stored output row.
            String qrydsoutsql = "select PARANM from " + qrydsoutTableName + " where DSID='" + escapeSql(dsid) + "'";
            ArrayList outlist = (ArrayList) dm.find(qrydsoutsql);
            String[] fieldsOutListArray = new String[outlist.size()];
            if (outlist != null && outlist.size() > 0) {
                for (int i = 0; i < outlist.size(); i++) {
                    fieldsOutListArray[i] = (String) sp.split(outlist.get(i).toString().substring(1, outlist.get(i).toString().lastIndexOf("}")), "=").get(1);
                }
                fieldsArray.add(fieldsOutListArray);
            }
            String qrydsanglesql = "select FIELD from " + qrydsangleTableName + " where DSID='" + escapeSql(dsid) + "'";
            ArrayList anglelist = (ArrayList) dm.find(qrydsanglesql);
            String[] fieldsAngleListArray = new String[anglelist.size()];
            if (anglelist != null && anglelist.size() > 0) {
                for (int i = 0; i < anglelist.size(); i++) {
                    fieldsAngleListArray[i] = (String) sp.split(anglelist.get(i).toString().substring(1, anglelist.get(i).toString().lastIndexOf("}")), "=").get(1);

                }
                fieldsArray.add(fieldsAngleListArray);
            }
            String qrydssfsql = "select SORTFIELD from " + qrydsoutTableName
                    + " where DSID='" + escapeSql(dsid) + "'";
            ArrayList sortfieldlist = (ArrayList) dm.find(qrydssfsql);
            String[] fieldsSortListArray = new String[sortfieldlist.size()];
            if (anglelist != null && sortfieldlist.size() > 0) {
                for (int i = 0; i < sortfieldlist.size(); i++) {
                    fieldsSortListArray[i] = (String) sp.split(sortfieldlist.get(i).toString().substring(1, sortfieldlist.get(i).toString().lastIndexOf("}")), "=").get(1);
                }
            }


            // dscnt is the stored statement text and is executed as read; getQueryView returns an
            // empty string when no definition row or no text exists.
            ArrayList listArray = (ArrayList) dm.find(dscnt);
            ArrayList endlistArray = new ArrayList();


            for (int i = 0; i < listArray.size(); i++) {

                // Rows are split on "," and each piece keeps what follows its first "=", cut at
                // its last "}"; {A=1, B=2} becomes "1" and "2". A piece with no "=" is kept whole,
                // since indexOf returns -1 and the substring starts at 0, and a value that
                // contains a comma ends up in two entries.
                String parString = listArray.get(i).toString();
                Vector v = sp.split(parString, ",");
                String[] temp = new String[v.size()];
                for (int m = 0; m < v.size(); m++) {

                    temp[m] = v.get(m).toString().substring(v.get(m).toString().indexOf("=") + 1);
                    if (temp[m].indexOf("}") >= 0)
                        temp[m] = temp[m].substring(0, temp[
                                m].lastIndexOf("}"));

                }
                endlistArray.add(temp);
            }

            // The three attribute names and the JSP path tie this servlet to that page, so
            // renaming any of them needs a matching change there.
            request.setAttribute("listArray", endlistArray);
            request.setAttribute("fieldsArray", fieldsArray);
            request.setAttribute("DSCNT", dscnt);
            path = "/qrydef/page/qrydscls/qrydefCount.jsp";
            RequestDispatcher rd = request.getRequestDispatcher(path);
            rd.forward(request, response);


        } catch (Exception e) {
            GeneralExceptionHandler eh = new GeneralExceptionHandler();
            throw new ServletException(e);
        } finally {
            try {
                this.closeDB(conn);
            } catch (Exception e) {
                // Close failures are only printed so they do not replace an exception already
                // thrown from the try block.
                e.printStackTrace();
            }
        }
    }

    public void init() throws ServletException {
    }

    /**
     * Opens a new connection for one request. Failures are rethrown as GeneralException.
     */
    private Connection dbConnection() throws GeneralException {
        try {
            DBConnectionMgr dmc = new DBConnectionMgr();
            return dmc.getConnection();
        } catch (Exception e) {
            GeneralExceptionHandler eh = new GeneralExceptionHandler();
            throw eh.Handle(e);
        }
    }

    /**
     * Accepts null so the finally block can call it even when no connection was opened.
     */
    private void closeDB(Connection conn) throws Exception {
        if (conn != null)
            conn.close();
    }

    private String getArray(String[] str) {
        String newString = "";
        for (int i = 0; i < str.length; i++) {
            newString += str[i];
            if (i + 1 < str.length && str[i + 1] != null && !str[i + 1].equals("")) {
                newString += ",";
            }
        }

        return newString;
    }

    /**
     * Reads DSCNT for one data set on the given connection; when several rows match, the last one
     * read wins, and a null, empty or literal "null" value is returned as "".
     */
    private String getQueryView(String dsid, Connection conn) throws GeneralException {
        DataManager dataManager = DataManager.getInstance(conn);
        DataObject do1 = new DataObject(qrydsdefTableName);
        String sql = "SELECT DSCNT FROM " + qrydsdefTableName + " WHERE  DSID='" + escapeSql(dsid) + "'";
        try {
            String dscnt = "";
            ArrayList al = (ArrayList) dataManager.find(sql);
            if (al != null && al.size() > 0) {
                for (int i = 0; i < al.size(); i++) {
                    do1 = (DataObject) al.get(i);
                    dscnt = do1.getString("DSCNT");
                }
            }
            // The literal text "null" is treated like a missing value, so callers only need to
            // test for the empty string.
            if (dscnt == null || dscnt.equals("")) {
                dscnt = "";
            } else if (dscnt.equals("null")) {
                dscnt = "";
            }

            return dscnt;
        } catch (Exception e) {
            // The stack trace is printed before the handler converts the exception, so the failure
            // is logged before it reaches doGet.
            e.printStackTrace();
            GeneralExceptionHandler eh = new GeneralExceptionHandler();
            throw eh.Handle(e);
        }
    }

    // Doubles single quotes so the value stays inside its SQL string literal
    private static String escapeSql(String value) {
        return value == null ? null : value.replace("'", "''");
    }
}
