/*
 * Replaces every saved second-level row of one query. It first deletes all rows of the
 * "QRYANGLELEV" table whose QRYID equals the form's "t_qryid". It then inserts each data object
 * from "retlist" after checking that PARAID and LEV are not empty. Any failure, including those
 * checks, is passed to GeneralExceptionHandler, which supplies the exception that is thrown.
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
 * 说明： 保存查询的数据项
 * 1、首先按qryid删除表中已保存的数据
 * 2、将页面传送回来的数据项保存
 * 参数： 查询Id
 * 返回： 保存结果
 * 
 */
public class QryAngleLevSaveTran extends UseTransactionTran {

    /**
     * The table name is resolved once, when the transaction object is created.
     */
    private String tableName = QryContent.check("QRYANGLELEV");
    
    public void executeUseTransaction() throws GeneralException{
        DataManagerWapper dm = new DataManagerWapper(this.getFrameconn(),
                this.getUser());       
        try {
            String qryid = (String) this.getFormHM().get("t_qryid");
            String delsql = "delete from " + tableName + " where QRYID=?";//删除数据项表中qryid下的所有数据项
            // The delete runs before any row is checked. An empty "retlist" therefore leaves the
            // query with no rows, and a bad row stops the loop only after the delete and any
            // earlier inserts have been issued.
            dm.delete(delsql, new String[] { qryid });               
            ArrayList al = (ArrayList) this.getFormHM().get("retlist");
            ArrayList checkal = new ArrayList();
            for(int i=0;i<al.size();i++){
                DataObject dataObject = (DataObject) al.get(i);
                // Each row is rebound to this table before it is inserted. QRYID is not set here,
                // so the value stored is whatever the row already carries, not "t_qryid".
                dataObject.setModelName(tableName);
                
                if(dataObject.getString("PARAID")==null||dataObject.getString("PARAID").equals("")){
                    throw new GeneralException("", "输出参数ID不能为空!", "", "");
                }
                if(dataObject.getString("LEV")==null||dataObject.getString("LEV").equals("")){
                    throw new GeneralException("", "级别不能为空!", "", "");
                }
                checkal.add(dataObject.getString("PARAID"));
                dm.insert(dataObject);
            }
        } catch (Exception e) {
            GeneralExceptionHandler Handle = new GeneralExceptionHandler();
            throw Handle.Handle(e);
        }
    }
}
