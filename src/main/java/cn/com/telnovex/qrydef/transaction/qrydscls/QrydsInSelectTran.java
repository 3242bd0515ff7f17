/*
 * Adds newly picked columns to the saved input parameters of a data set and puts the combined list
 * into dsinlist. Saved QRYDSIN rows are read first in PARANUM order, and when t_qryid is set the
 * data set id is looked up through QRYDEF. Each picked column becomes a new row numbered after the
 * saved ones, with its field from colName_1 and its label from the matching display text. Unlike
 * QrydsInRshTran, the saved rows are kept and the picks are appended after them.
 */
package cn.com.telnovex.qrydef.transaction.qrydscls;

import cn.com.freecom.frame.core.dao.DataObject;
import cn.com.telnovex.frame.exception.GeneralException;
import cn.com.telnovex.frame.exception.GeneralExceptionHandler;
import cn.com.telnovex.qrydef.transaction.content.QryContent;
import cn.com.telnovex.qrydef.transaction.util.UseTransactionTran;
import cn.com.telnovex.util.datamanager.DataManagerWapper;

import java.util.ArrayList;
import java.util.List;

public class QrydsInSelectTran extends UseTransactionTran {
    private String tableName = QryContent.check("QRYDSIN");
    private String qryTableName = QryContent.check("QRYDEF");

    public QrydsInSelectTran() {
        super();
    }

    public void executeUseTransaction() throws cn.com.telnovex.frame.exception.GeneralException {
        try {

            DataManagerWapper dm = new DataManagerWapper(getFrameconn(), getUser());
            String t_dsid = (String) this.getFormHM().get("t_dsid");
            String t_qryid = (String) this.getFormHM().get("t_qryid");

            if (t_qryid != null && !t_qryid.equals("")) {
                String qdsql = "select DSID from " + qryTableName + " where QRYID='" + escapeSql(t_qryid) + "'";
                ArrayList qdal = (ArrayList) dm.find(qdsql);
                // The first QRYDEF row for the query id supplies DSID; if none matches, get(0)
                // throws and the handler converts the error.
                DataObject do1 = (DataObject) qdal.get(0);
                t_dsid = do1.getString("DSID");
            }
            String sql = "select * from " + tableName + " where DSID='" + escapeSql(t_dsid) + "' order by PARANUM";
            ArrayList al = (ArrayList) dm.find(sql);
            // The count of saved rows is the numbering base, so 2 saved rows and 3 picks give
            // PARANUM 3, 4 and 5.
            int len = al.size();

            List qryConList = (List) this.getFormHM().get("qryConList");
            String[] allColsInSelectedTblText = (String[]) this.getFormHM().get("allColsInSelectedTblText");
            ArrayList conlist = new ArrayList();
            if (qryConList != null && qryConList.size() > 0) {
                for (int m = 0; m < qryConList.size(); m++) {
                    DataObject do1 = (DataObject) qryConList.get(m);
                    DataObject do2 = new DataObject(tableName);
                    do2.setInt("PARANUM", len + m + 1);
                    do2.setString("FIELD", do1.getString("colName_1"));
                    // allColsInSelectedTblText must be at least as long as qryConList, and the
                    // label keeps only the text after the last "-", or the whole text when there
                    // is no "-".
                    if (allColsInSelectedTblText[m] != null) {
                        String tempstr = allColsInSelectedTblText[m];
                        do2.setString("PARANM", tempstr.substring(tempstr.lastIndexOf("-") + 1));
                    }
                    conlist.add(do2);
                }
            }
            if (conlist != null && conlist.size() > 0) {
                al.addAll(conlist);
            }
            this.getFormHM().put("dsinlist", al);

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
