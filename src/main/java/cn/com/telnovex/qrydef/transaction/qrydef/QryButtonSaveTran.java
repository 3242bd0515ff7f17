/*
 * Replaces every button row of one query in the "QRYBUTTON" table. It deletes the rows whose QRYID
 * equals the form's "t_qryid", then inserts each data object from "retlist" once PROPERTY is found
 * to be non-empty and the row is bound to the table and that id. Errors are printed and then
 * passed to GeneralExceptionHandler, which supplies the exception that is thrown.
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
 * 说明： 保存查询的按钮
 * 
 * 
 */
public class QryButtonSaveTran extends UseTransactionTran {

    public void executeUseTransaction() throws GeneralException{
        DataManagerWapper dm = new DataManagerWapper(this.getFrameconn(),
                this.getUser());
        String tableName = QryContent.check("QRYBUTTON");
        String t_qryid = (String) this.getFormHM().get("t_qryid");
        try {
            String deleteSQL = "DELETE FROM " + tableName + " WHERE QRYID=?";//删除qryid下的所有按钮
            // Because the delete comes before the checks, an empty "retlist" leaves the query with
            // no buttons.
            dm.delete(deleteSQL, new String[] { t_qryid });               
            
            ArrayList retlist = (ArrayList) this.getFormHM().get("retlist");
            for(int i=0;i<retlist.size();i++){
                DataObject dataObject = (DataObject) retlist.get(i);
                // A row without PROPERTY stops the loop, and the rows before it have already been
                // inserted.
                if(dataObject.getString("PROPERTY")==null||dataObject.getString("PROPERTY").equals("")){
                    throw new GeneralException("", "按钮属性为空！", "", "");
                }               
                dataObject.setModelName(tableName);
                dataObject.setString("QRYID", t_qryid);
                
                dm.insert(dataObject);
            }
        } catch (Exception e) {
            e.printStackTrace();
            GeneralExceptionHandler Handle = new GeneralExceptionHandler();
            throw Handle.Handle(e);
        }
    }
}
