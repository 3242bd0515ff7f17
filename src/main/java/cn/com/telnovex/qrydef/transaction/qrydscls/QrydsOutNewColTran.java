/*
 * Appends one blank row to the output-parameter list dsoutlist in the form map and writes the list
 * back under the same key.
 */
package cn.com.telnovex.qrydef.transaction.qrydscls;

import cn.com.freecom.frame.core.dao.DataObject;
import cn.com.telnovex.frame.exception.GeneralException;
import cn.com.telnovex.frame.exception.GeneralExceptionHandler;
import cn.com.telnovex.qrydef.transaction.content.QryContent;
import cn.com.telnovex.qrydef.transaction.util.UseTransactionTran;
import cn.com.telnovex.util.datamanager.DataManagerWapper;

import java.util.ArrayList;

public class QrydsOutNewColTran extends UseTransactionTran {

    public QrydsOutNewColTran() {
        super();
    }

    public void executeUseTransaction() throws cn.com.telnovex.frame.exception.GeneralException {
        DataManagerWapper dm = new DataManagerWapper(getFrameconn(), getUser());
        String tableName = QryContent.check("QRYDSIN");
        try {
            // If dsoutlist is missing, size() throws, and the handler turns that into a
            // GeneralException.
            ArrayList dsoutlist = (ArrayList) this.getFormHM().get("dsoutlist");
            DataObject dataObject = new DataObject(tableName);
            // The new row's PARANUM is the list size plus one, so a list of 5 rows gets 6.
            dataObject.setInt("PARANUM", dsoutlist.size() + 1);
            dsoutlist.add(dataObject);
            this.getFormHM().put("dsoutlist", dsoutlist);

        } catch (Exception e) {
            GeneralExceptionHandler eh = new GeneralExceptionHandler();
            throw eh.Handle(e);
        }
    }
}
