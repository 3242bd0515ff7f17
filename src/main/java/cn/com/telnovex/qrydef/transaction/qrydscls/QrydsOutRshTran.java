/*
 * Rebuilds the output-parameter list for the form, either from comma-separated column names and
 * display texts or, when no column names were sent, from the saved QRYDSOUT rows of t_dsid.
 * Entries are paired by position. The m-th name becomes FIELD, the m-th text cut after its last
 * "-" becomes PARANM, and PARANUM counts from 1. The list is stored under dsoutlist.
 */
package cn.com.telnovex.qrydef.transaction.qrydscls;

import cn.com.freecom.frame.core.dao.DataObject;
import cn.com.telnovex.e5s.utility.Split;
import cn.com.telnovex.frame.exception.GeneralException;
import cn.com.telnovex.frame.exception.GeneralExceptionHandler;
import cn.com.telnovex.qrydef.transaction.content.QryContent;
import cn.com.telnovex.qrydef.transaction.util.UseTransactionTran;
import cn.com.telnovex.util.datamanager.DataManagerWapper;

import java.util.ArrayList;
import java.util.Vector;

public class QrydsOutRshTran extends UseTransactionTran {

    private String tableName = QryContent.check("QRYDSOUT");

    public QrydsOutRshTran() {
        super();
    }

    public void executeUseTransaction() throws GeneralException {

        try {
            String qryColumns = (String) this.getFormHM().get("qryColumns");
            String selColumnTexts = (String) this.getFormHM().get("selColumnTexts");
            ArrayList conlist = new ArrayList();
            if (qryColumns != null && !qryColumns.equals("")) {
                Split sp = new Split();
                Vector qryColumnsArray = sp.split(qryColumns, ",");
                // Texts are read by the same index as names, so selColumnTexts needs at least as
                // many entries as qryColumns; Vector.get past the end throws
                // ArrayIndexOutOfBoundsException.
                Vector selColumnTextsArray = sp.split(selColumnTexts, ",");
                for (int m = 0; m < qryColumnsArray.size(); m++) {
                    DataObject do2 = new DataObject(tableName);
                    do2.setInt("PARANUM", m + 1);
                    do2.setString("FIELD", (String) qryColumnsArray.get(m));
                    if (selColumnTextsArray.get(m) != null) {
                        String tempstr = (String) selColumnTextsArray.get(m);
                        // Names "A,B" with texts "T-Code,T-Desc" give the rows (1, A, Code) and
                        // (2, B, Desc).
                        do2.setString("PARANM", tempstr.substring(tempstr.lastIndexOf("-") + 1));
                    }
                    conlist.add(do2);
                }
            } else {
                DataManagerWapper dm = new DataManagerWapper(getFrameconn(), getUser());
                String dsid = (String) this.getFormHM().get("t_dsid");
                // Saved rows come back in PARANUM order, and the result of find is stored as
                // returned.
                String sql = "select * from " + tableName + " where DSID='" + escapeSql(dsid) + "' order by PARANUM";
                conlist = (ArrayList) dm.find(sql);
            }
            this.getFormHM().put("dsoutlist", conlist);
        } catch (Exception e) {
            GeneralExceptionHandler eh = new GeneralExceptionHandler();
            throw eh.Handle(e);
        }
    }

    // Doubles single quotes so the value stays inside its SQL string literal
    private static String escapeSql(String value) {
        return value == null ? null : value.replace("'", "''");
    }
}
