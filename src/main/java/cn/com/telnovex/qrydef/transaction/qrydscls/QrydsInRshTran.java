/*
 * Rebuilds the input-parameter list for the form, either from columns the user just picked or,
 * when none were picked, from the rows saved for the data set. Picked columns become new QRYDSIN
 * rows numbered from 1, with the field taken from colName_1 and the label from the matching
 * display text. Saved rows are read in PARANUM order, and when t_qryid is set the data set id is
 * looked up through the query definition. The result replaces dsinlist in the form map.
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

public class QrydsInRshTran extends UseTransactionTran {
    private String tableName = QryContent.check("QRYDSIN");
    private String qryTableName = QryContent.check("QRYDEF");

    public QrydsInRshTran() {
        super();
    }

    public void executeUseTransaction() throws cn.com.telnovex.frame.exception.GeneralException {
        try {
            List qryConList = (List) this.getFormHM().get("qryConList");
            // allColsInSelectedTblText is read by the same index as qryConList, so it must hold at
            // least as many entries or the loop fails with an index error.
            String[] allColsInSelectedTblText = (String[]) this.getFormHM().get("allColsInSelectedTblText");
            ArrayList conlist = new ArrayList();
            if (qryConList != null && qryConList.size() > 0) {
                for (int m = 0; m < qryConList.size(); m++) {
                    DataObject do1 = (DataObject) qryConList.get(m);
                    DataObject do2 = new DataObject(tableName);
                    do2.setInt("PARANUM", m + 1);
                    do2.setString("FIELD", do1.getString("colName_1"));
                    if (allColsInSelectedTblText[m] != null) {
                        String tempstr = allColsInSelectedTblText[m];
                        // The label is the text after the last "-", so "EMP-Name" gives "Name";
                        // text without "-" is kept whole because lastIndexOf returns -1.
                        do2.setString("PARANM", tempstr.substring(tempstr.lastIndexOf("-") + 1));
                    }
                    conlist.add(do2);
                }
            } else {
                DataManagerWapper dm = new DataManagerWapper(getFrameconn(), getUser());
                String t_dsid = (String) this.getFormHM().get("t_dsid");
                String t_qryid = (String) this.getFormHM().get("t_qryid");
                // A query id overrides t_dsid with the DSID of the first QRYDEF row for that id;
                // if no row matches, get(0) throws and the handler converts the error.
                if (t_qryid != null && !t_qryid.equals("")) {
                    String qdsql = "select DSID from " + qryTableName + " where QRYID='" + escapeSql(t_qryid) + "'";
                    ArrayList qdal = (ArrayList) dm.find(qdsql);
                    DataObject do1 = (DataObject) qdal.get(0);
                    t_dsid = do1.getString("DSID");
                }
                String sql = "select * from " + tableName + " where DSID='" + escapeSql(t_dsid) + "' order by PARANUM";
                conlist = (ArrayList) dm.find(sql);
                // An empty result is replaced by a fresh list, so this path puts an empty list,
                // not null, under dsinlist.
                if (conlist == null || conlist.size() == 0)
                    conlist = new ArrayList();
            }

            this.getFormHM().put("dsinlist", conlist);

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
