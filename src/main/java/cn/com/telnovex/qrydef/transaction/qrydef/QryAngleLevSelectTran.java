/*
 * Loads the saved second-level rows of one query. It reads "t_qryid" from the form map, selects
 * every column of the "QRYANGLELEV" table for that QRYID ordered by PARAID, and stores the list
 * under "retlist". That is the same key the save transaction reads back.
 */
package cn.com.telnovex.qrydef.transaction.qrydef;

import cn.com.telnovex.frame.exception.GeneralException;
import cn.com.telnovex.frame.exception.GeneralExceptionHandler;
import cn.com.telnovex.qrydef.transaction.content.QryContent;
import cn.com.telnovex.qrydef.transaction.util.UseTransactionTran;
import cn.com.telnovex.util.datamanager.DataManagerWapper;

import java.util.ArrayList;

/**
 * 说明： 查询输出参数二级设置
 * 参数： 查询id
 * 返回： 输出参数
 * 
 */
public class QryAngleLevSelectTran extends UseTransactionTran{

    private String tableName = QryContent.check("QRYANGLELEV");
    
    public void executeUseTransaction() throws GeneralException{
        DataManagerWapper dm = new DataManagerWapper(this.getFrameconn(),
                this.getUser());
        
        String qryid = (String) this.getFormHM().get("t_qryid");
        // 转义单引号，防止SQL注入
        String safeQryid = qryid == null ? null : qryid.replace("'", "''");
        // The quote doubling means an id such as O'X goes into the text as 'O''X'. A null id
        // becomes the literal QRYID='null'.
        String sql = "select * from " + tableName + " where QRYID='" + safeQryid +"'"+" order by PARAID";
        try {
            ArrayList al = (ArrayList) dm.find(sql);
            this.getFormHM().put("retlist", al);
        } catch (Exception e) {
            GeneralExceptionHandler Handle = new GeneralExceptionHandler();
            throw Handle.Handle(e);
        }
    }
}
