/*
 * Loads the parameter rows of one query. It reads "t_qryid" from the form map, selects every
 * column of the "QRYANGLE" table for that QRYID ordered by ANGLENUM, and stores the list under
 * "retlist". The save and new-row transactions read that same key.
 */
package cn.com.telnovex.qrydef.transaction.qrydef;

import cn.com.telnovex.frame.exception.GeneralException;
import cn.com.telnovex.frame.exception.GeneralExceptionHandler;
import cn.com.telnovex.qrydef.transaction.content.QryContent;
import cn.com.telnovex.qrydef.transaction.util.UseTransactionTran;
import cn.com.telnovex.util.datamanager.DataManagerWapper;

import java.util.ArrayList;

/**
 * 说明： 查询参数设置
 * 参数： 查询id
 * 返回： 参数
 * 
 */
public class QryAngleSelectTran extends UseTransactionTran{

    public void executeUseTransaction() throws GeneralException{
        DataManagerWapper dm = new DataManagerWapper(this.getFrameconn(),
                this.getUser());
        String tableName = QryContent.check("QRYANGLE");
        
        String[] fieldaArray = {"QRYID","ANGLENUM","ANGLENM",
                "CODETP","DFTLEV","DFTFLAG","FIELD","PARAID"};
        String t_qryid = (String) this.getFormHM().get("t_qryid"); 
        // 转义单引号，防止SQL注入
        String safeQryid = t_qryid == null ? null : t_qryid.replace("'", "''");

        StringBuffer strsql = new StringBuffer("SELECT * FROM "+tableName+" WHERE QRYID = ");
        // An id such as O'X is appended as 'O''X', which the database reads back as O'X.
        strsql.append("'"+safeQryid+"'");
        // The trailing space keeps the statement valid if more text is appended after it.
        strsql.append(" ORDER BY ANGLENUM " ); 
        try {
            ArrayList retlist = (ArrayList) dm.find(strsql.toString());
            this.getFormHM().put("retlist", retlist);
        } catch (Exception e) {
            GeneralExceptionHandler Handle = new GeneralExceptionHandler();
            throw Handle.Handle(e);
        }
    }
}
