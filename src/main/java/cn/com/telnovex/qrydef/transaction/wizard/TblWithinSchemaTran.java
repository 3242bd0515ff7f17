/*
 * Lists tables and views from QRY_TABLE_VIEW whose owner matches form field "t_Schema" ("all" for
 * any owner, empty for none), and returns a map from table name to display label in the form as
 * "retMap". Rows are read in OWNER, TABLE_NAME order, but a HashMap keeps no order, and a name
 * found under two owners keeps only the label read last.
 */
package cn.com.telnovex.qrydef.transaction.wizard;

import cn.com.freecom.frame.core.dao.DataManager;
import cn.com.freecom.frame.core.dao.DataObject;
import cn.com.telnovex.frame.exception.GeneralException;
import cn.com.telnovex.frame.exception.GeneralExceptionHandler;
import cn.com.telnovex.qrydef.transaction.util.UseTransactionTran;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * TblWithinSchemaTran 交易处理类
 *  从QRY_TABLE_VIEW中查询表，该表属于某个Schema或所有Schema
 */
public class TblWithinSchemaTran extends UseTransactionTran {
    public void executeUseTransaction() throws GeneralException
    {
        DataManager dm = DataManager.getInstance(this.getFrameconn());
        String tableName = "QRY_TABLE_VIEW";
        String t_Schema = (String)this.getFormHM().get("t_Schema");
        StringBuffer strsql = new StringBuffer("SELECT * FROM " + tableName + " WHERE OWNER ");
        if(t_Schema.equals(""))
            strsql.append(" is null");
        else if(t_Schema.equals("all"))
            strsql.append(" is not null");
        else
            strsql.append("='" + t_Schema.replace("'", "''") + "'");
        strsql.append(" ORDER BY OWNER,TABLE_NAME");
            
        try {
            ArrayList list = (ArrayList) dm.find(strsql.toString());
            Map retMap = new HashMap();
            for(int i= 0; i< list.size(); i++){
                DataObject dataObject = (DataObject)list.get(i);
                String tblName = dataObject.getString("TABLE_NAME");
                String tblComments = dataObject.getString("COMMENTS");
                tblComments = tblComments == null?"":tblComments;
                String text = tblName + " --"+ tblComments;
                // Labels longer than 25 characters are cut to 22 and given "...", so they end at
                // exactly 25; e.g. "EMPLOYEES --staff master list" (29 characters) becomes
                // "EMPLOYEES --staff mast...".
                if(text.length()>25)
                    text = text.substring(0,22) + "...";
                retMap.put(tblName, text);
            }
            this.getFormHM().put("retMap", retMap);
            
        }catch (Exception ex) {
            throw new GeneralExceptionHandler().Handle(ex);
        }
        
    }
}
