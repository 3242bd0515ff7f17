/*
 * Appends one new row to the grid data for the second-level table, whose name QryContent.check
 * returns for "QRYANGLELEV". It takes the row list stored under "retlist" in the form map, adds a
 * data object bound to that table, and puts the same list back under "retlist" so the page can
 * show it.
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
 * 说明： 新增二级参数
 * 参数： 前台表格中的一行
 * 返回： 表格返回含新增行的数据集
 * 
 */
public class QryAngleLevNewColTran extends UseTransactionTran {
    
    public void executeUseTransaction() throws GeneralException{
        DataManagerWapper dm = new DataManagerWapper(this.getFrameconn(),
                this.getUser());
        String tableName = QryContent.check("QRYANGLELEV");
        try {
            ArrayList retlist = (ArrayList) this.getFormHM().get("retlist");
            DataObject dataObject = new DataObject(tableName);
            // Unlike the other new-row transactions, this one sets no sequence field on the row.
            retlist.add(dataObject);
            this.getFormHM().put("retlist", retlist);
        } catch (Exception e) {
            GeneralExceptionHandler Handle = new GeneralExceptionHandler();
            throw Handle.Handle(e);
        }
    }
}
