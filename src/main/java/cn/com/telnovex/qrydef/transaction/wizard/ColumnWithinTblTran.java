/*
 * Lists QRY_COLUMN columns for one table, for no table, or for each table named in form field
 * "t_AllTable", depending on form field "t_Table", and returns them in the form as "retMap". Each
 * map key is "TABLE.COLUMN", and each value is that key followed by " --" and the column comment,
 * so a repeated table and column keeps only the last entry read.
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
 * ColumnWithinTblTran 交易处理类
 *  从QRY_COLUMN中查询列，该列属于某个表或t_AllTable所列的表
 */
public class ColumnWithinTblTran extends UseTransactionTran {
    
    public void executeUseTransaction() throws GeneralException
    {
        DataManager dm = DataManager.getInstance(this.getFrameconn());
        String tableName = "QRY_COLUMN";
        String t_Table = (String)this.getFormHM().get("t_Table");
        StringBuffer strsql = new StringBuffer("SELECT * FROM " + tableName + " WHERE TABLE_NAME ");
        // An empty value selects columns with no table name, "all" selects the listed tables, and
        // anything else is matched exactly with its single quotes doubled; t_Table must not be
        // null, since this runs outside the try block.
        if(t_Table.equals(""))
            strsql.append(" is null");
        else if(t_Table.equals("all")){
            String t_AllTable = (String)this.getFormHM().get("t_AllTable");
            strsql.append(" IN ( " + quoteTableList(t_AllTable) +")");
        }else
            strsql.append("='" + t_Table.replace("'", "''") + "'");
            
        try {
            ArrayList list = (ArrayList) dm.find(strsql.toString());
            Map retMap = new HashMap();
            for(int i= 0; i< list.size(); i++){
                DataObject dataObject = (DataObject)list.get(i);
                String tblName = dataObject.getString("TABLE_NAME");
                String columnName = dataObject.getString("COLUMN_NAME");
                String columnComments = dataObject.getString("COMMENTS");
                // A null comment becomes empty, so a column without a comment shows as, for
                // example, "EMP.ID --".
                columnComments = columnComments == null?"":columnComments;
                String value = tblName + "." + columnName;
                String text = value + " --"+ columnComments;
                retMap.put(value, text);
            }
            this.getFormHM().put("retMap", retMap);
            
        }catch (Exception ex) {
            throw new GeneralExceptionHandler().Handle(ex);
        }
        
    }

    /**
     * Turns a comma-separated table list into quoted SQL literals; e.g. "EMP, 'DEPT'" splits into
     * "EMP" and "'DEPT'", and the second is unwrapped before requoting, giving 'EMP','DEPT'. A
     * null list yields the bare word null, so the clause reads IN ( null ).
     */
    private static String quoteTableList(String tables) {
        if (tables == null)
            return "null";
        String[] items = tables.split(",");
        StringBuffer buf = new StringBuffer();
        for (int i = 0; i < items.length; i++) {
            String item = items[i].trim();
            if (item.length() >= 2 && item.startsWith("'") && item.endsWith("'"))
                item = item.substring(1, item.length() - 1).replace("''", "'");
            if (buf.length() > 0)
                buf.append(",");
            buf.append("'").append(item.replace("'", "''")).append("'");
        }
        return buf.toString();
    }
}
