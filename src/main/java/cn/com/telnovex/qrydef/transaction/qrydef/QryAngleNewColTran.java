/*
 * Adds a new parameter row to the grid for the "QRYANGLE" table. It appends to the list under
 * "retlist" a data object with the next ANGLENUM, then puts the list back under the same key.
 */
package cn.com.telnovex.qrydef.transaction.qrydef;

import cn.com.freecom.frame.core.dao.DataObject;
import cn.com.telnovex.frame.exception.GeneralException;
import cn.com.telnovex.frame.exception.GeneralExceptionHandler;
import cn.com.telnovex.qrydef.transaction.content.QryContent;
import cn.com.telnovex.qrydef.transaction.util.UseTransactionTran;
import cn.com.telnovex.util.datamanager.DataManagerWapper;

import java.util.ArrayList;

/**
 * 说明： 新增参数
 * 参数： 前台表格中的一行
 * 返回： 表格返回含新增行的数据集
 * 
 */
public class QryAngleNewColTran extends UseTransactionTran {
    
    public void executeUseTransaction() throws GeneralException{
        DataManagerWapper dm = new DataManagerWapper(this.getFrameconn(),
                this.getUser());
        String tableName = QryContent.check("QRYANGLE");
        try {
            ArrayList retlist = (ArrayList) this.getFormHM().get("retlist");
            DataObject dataObject = new DataObject(tableName);
            // The number comes from the row count, not from the largest value. With three rows the
            // new ANGLENUM is 4, and rows numbered 1, 2 and 4 also give 4.
            dataObject.setInt("ANGLENUM", retlist.size()+1);
            retlist.add(dataObject);
            this.getFormHM().put("retlist", retlist);
        } catch (Exception e) {
            GeneralExceptionHandler Handle = new GeneralExceptionHandler();
            throw Handle.Handle(e);
        }
    }
}
