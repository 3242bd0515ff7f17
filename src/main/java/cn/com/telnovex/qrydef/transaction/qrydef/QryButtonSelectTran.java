/*
 * Loads the button rows of one query. It reads "t_qryid" from the form map, selects every column
 * of the "QRYBUTTON" table for that QRYID, and stores the list under "retlist", the key the button
 * save transaction reads back.
 */
package cn.com.telnovex.qrydef.transaction.qrydef;

import cn.com.telnovex.frame.exception.GeneralException;
import cn.com.telnovex.frame.exception.GeneralExceptionHandler;
import cn.com.telnovex.qrydef.transaction.content.QryContent;
import cn.com.telnovex.qrydef.transaction.util.UseTransactionTran;
import cn.com.telnovex.util.datamanager.DataManagerWapper;

import java.util.ArrayList;

/**
 * 说明： 查询按钮设置
 * 参数： 查询id
 * 返回： 按钮
 * 
 */
public class QryButtonSelectTran extends UseTransactionTran{

    public void executeUseTransaction() throws GeneralException{
        DataManagerWapper dm = new DataManagerWapper(this.getFrameconn(),
                this.getUser());
        String tableName = QryContent.check("QRYBUTTON");
        
        String[] fieldaArray = {"QRYID","PROPERTY","VALUE",
                "FUNCID","SUCCESSFORWARD","FAILUREFORWARD","TYPE"};
        String t_qryid = (String) this.getFormHM().get("t_qryid"); 
        // 转义单引号，防止SQL注入
        String safeQryid = t_qryid == null ? null : t_qryid.replace("'", "''");

        StringBuffer strsql = new StringBuffer("SELECT * FROM "+tableName+" WHERE QRYID = ");
        // No ORDER BY is added, so rows come back in whatever order the database chooses. The
        // parameter lists, by contrast, are sorted.
        strsql.append("'"+safeQryid+"'");        
        try {
            ArrayList retlist = (ArrayList) dm.find(strsql.toString());
            this.getFormHM().put("retlist", retlist);
        } catch (Exception e) {
            GeneralExceptionHandler Handle = new GeneralExceptionHandler();
            throw Handle.Handle(e);
        }
    }
}
