/*
 * Validates the input-parameter rows in dsinlist and then replaces all stored QRYDSIN rows of the
 * data set t_dsid with them. Each row needs a non-negative integer PARANUM that no earlier row
 * uses and a non-empty PARAID; the first bad number or missing id stops the save at once. Rows
 * with a repeated PARAID are collected instead, so that one message can list them all. The delete
 * and batch insert run only after every row has passed, so a rejected list leaves the stored rows
 * as they were.
 */
package cn.com.telnovex.qrydef.transaction.qrydscls;

import cn.com.freecom.frame.core.dao.DataObject;
import cn.com.telnovex.frame.exception.GeneralException;
import cn.com.telnovex.frame.exception.GeneralExceptionHandler;
import cn.com.telnovex.qrydef.transaction.content.QryContent;
import cn.com.telnovex.qrydef.transaction.util.UseTransactionTran;
import cn.com.telnovex.util.datamanager.DataManagerWapper;
import cn.com.telnovex.util.tools.string.EbisStringUtils;

import java.util.ArrayList;

public class QrydsInSaveTran extends UseTransactionTran {

    private String tableName = QryContent.check("QRYDSIN");

    public QrydsInSaveTran() {
        super();
    }

    public void executeUseTransaction() throws cn.com.telnovex.frame.exception.GeneralException {

        DataManagerWapper dm = new DataManagerWapper(getFrameconn(), getUser());
        try {
            String dsid = (String) this.getFormHM().get("t_dsid");
            ArrayList al = (ArrayList) this.getFormHM().get("dsinlist");
            // checkal holds the PARANUM values seen so far as Integers and checkId holds the
            // PARAID strings, so each row is compared only with the rows before it.
            ArrayList checkal = new ArrayList();
            ArrayList checkId = new ArrayList();
            String idDuadMsg = "";
            for (int i = 0; i < al.size(); i++) {
                DataObject do2 = (DataObject) al.get(i);
                // Whatever table a row was created for, setting the model name makes it batch into
                // QRYDSIN.
                do2.setModelName(tableName);
                //	校验参数序号是否为空
                if (do2.getString("PARANUM") == null || do2.getString("PARANUM").equals("")) {
                    throw new GeneralException("", "参数序号不能为空!", "", "");
                } else {
                    int n = 0;
                    try {
                        // PARANUM must parse as an int and be at least 0, so 0 is accepted.
                        // Duplicates are compared by number, so "1" and "01" are the same.
                        n = Integer.parseInt(do2.getString("PARANUM"));
                    } catch (Exception numE) {
                        throw new GeneralException("", "参数序号必须是整数!", "", "");
                    }
                    if (n < 0) {
                        //	序号不能为负数
                        throw new GeneralException("", "参数序号必须是整数!", "", "");
                    }
                }
                //	校验参数序号是否重复
                if (checkal.contains(new Integer(do2.getString("PARANUM")))) {
                    throw new GeneralException("", "参数序号重复!", "", "");
                }
                checkal.add(new Integer(do2.getString("PARANUM")));
                //	校验参数ID是否为空
                if (do2.getString("PARAID") == null || do2.getString("PARAID").equals("")) {
                    throw new GeneralException("", "参数ID不能为空!", "", "");
                }
                //	校验参数ID是否重复
                if (do2.getString("PARAID") != null && !do2.getString("PARAID").equals("")) {
                    if (checkId.contains(do2.getString("PARAID"))) {
                        // A repeated id is appended with a trailing comma and its row is skipped
                        // rather than batched; ids A, B, A give "A," and only the first A reaches
                        // addBatch.
                        idDuadMsg += do2.getString("PARAID") + ",";
                        continue;
                    } else {
                        checkId.add(do2.getString("PARAID"));
                    }
                }

                dm.addBatch(do2);

            }//end of for

            if (EbisStringUtils.isEmpty(idDuadMsg) == false) {
                String msg = "";
                if (EbisStringUtils.isEmpty(idDuadMsg) == false) {
                    // The "\\n" in the source puts a backslash followed by n into the message, not
                    // a line break.
                    msg += idDuadMsg + "参数ID重复！\\n";
                }
                throw new GeneralException("", msg, "", "");
            }

            // Existing rows are deleted through a bound parameter, and the batch queued in the
            // loop is inserted afterwards, so the data set's rows are replaced rather than merged.
            String delsql = "delete from " + tableName + " where DSID=?";
            dm.delete(delsql, new String[]{dsid});
            dm.insertBatch();

        } catch (Exception e) {
            GeneralExceptionHandler eh = new GeneralExceptionHandler();
            throw eh.Handle(e);
        }
    }

}
