/*
 * Appends one blank input-parameter row to the dsinlist held in the form map, numbering it after
 * the rows already present, and writes the list back under the same key.
 */
package cn.com.telnovex.qrydef.transaction.qrydscls;

import cn.com.freecom.frame.core.dao.DataObject;
import cn.com.telnovex.frame.exception.GeneralException;
import cn.com.telnovex.frame.exception.GeneralExceptionHandler;
import cn.com.telnovex.qrydef.transaction.content.QryContent;
import cn.com.telnovex.qrydef.transaction.util.UseTransactionTran;

import java.util.ArrayList;

public class QrydsInNewColTran extends UseTransactionTran {

    public QrydsInNewColTran() {
        super();
    }

    public void executeUseTransaction() throws cn.com.telnovex.frame.exception.GeneralException {
        String tableName = QryContent.check("QRYDSIN");
        try {
            ArrayList dsinlist = (ArrayList) this.getFormHM().get("dsinlist");

            int len = dsinlist.size();
            DataObject dataObject = new DataObject(tableName);
            // Numbering is size plus one, so a list of 3 rows gets PARANUM 4; if the existing
            // numbers skip values, this can repeat one of them, which QrydsInSaveTran rejects as a
            // duplicate.
            dataObject.setInt("PARANUM", len + 1);
            dsinlist.add(dataObject);
            this.getFormHM().put("dsinlist", dsinlist);

        } catch (Exception e) {
            GeneralExceptionHandler eh = new GeneralExceptionHandler();
            throw eh.Handle(e);
        }
    }
}
