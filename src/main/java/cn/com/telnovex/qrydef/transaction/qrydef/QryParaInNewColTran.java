/*
 * Adds a new query-parameter row to the grid for the "PARAIN" table. It appends to the list under
 * "retlist" a data object whose PARANUM is one more than the list size, then puts the list back
 * under that key.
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
 * 说明： 新增查询参数
 * 参数： 前台表格中的一行
 * 返回： 表格返回含新增行的数据集
 * 
 */
public class QryParaInNewColTran extends UseTransactionTran {
    
    public void executeUseTransaction() throws GeneralException{
        DataManagerWapper dm = new DataManagerWapper(this.getFrameconn(),
                this.getUser());
        String tableName = QryContent.check("PARAIN");
        try {
            ArrayList retlist = (ArrayList) this.getFormHM().get("retlist");
            DataObject dataObject = new DataObject(tableName);
            // With three rows already in the grid, the new PARANUM is 4. An empty list gives 1,
            // and the number comes from the count, not from the largest existing value.
            dataObject.setInt("PARANUM", retlist.size()+1);
            retlist.add(dataObject);
            this.getFormHM().put("retlist", retlist);
        } catch (Exception e) {
            GeneralExceptionHandler Handle = new GeneralExceptionHandler();
            throw Handle.Handle(e);
        }
    }
}
