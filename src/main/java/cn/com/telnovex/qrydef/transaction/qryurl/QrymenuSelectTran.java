/*
 * Searches SYS_MENU by menu id, menu name and host address from a search form and returns the rows
 * under form key retlist. Each filter that is set becomes a LIKE substring match on the trimmed
 * text wrapped in %, and unset filters are left out. With no filters, the query lists every row
 * whose MENU_ID is not null.
 */
package cn.com.telnovex.qrydef.transaction.qryurl;

import cn.com.telnovex.frame.exception.GeneralException;
import cn.com.telnovex.frame.exception.GeneralExceptionHandler;
import cn.com.telnovex.qrydef.transaction.content.QryContent;
import cn.com.telnovex.qrydef.transaction.util.UseTransactionTran;
import cn.com.telnovex.util.datamanager.DataManagerWapper;

import java.util.ArrayList;

public class QrymenuSelectTran extends UseTransactionTran {

    /*
     * 实现类必须提供此方法，此方法是交易的业务处理入口。
     *
     * @throws GeneralException
     */
    @Override
    public void executeUseTransaction() throws GeneralException {

        // 获得数据库工具类对象
        DataManagerWapper dm = new DataManagerWapper(this.getFrameconn(), this.getUser());
        String tableName = QryContent.checkUrl("SYS_MENU");
        String t_menuid = (String) getFormHM().get("t_menuid");
        String t_hostaddress = (String) getFormHM().get("t_hostaddress");
        String t_menuname = (String) getFormHM().get("t_menuname");
        if (t_menuid != null && !t_menuid.equals("")) {
            // Example: a t_menuid of " 12 " becomes %12%, giving MENU_ID like '%12%'. A value of
            // only spaces becomes %% and matches any MENU_ID.
            t_menuid = "%" + t_menuid.trim() + "%";
        }
        if (t_hostaddress != null && !t_hostaddress.equals("")) {
            t_hostaddress = "%" + t_hostaddress.trim() + "%";
        }
        if (t_menuname != null && !t_menuname.equals("")) {
            t_menuname = "%" + t_menuname.trim() + "%";
        }
        ArrayList retlist = null; // 返回查找的相关数据
        StringBuffer strsql = new StringBuffer("select * from " + tableName + " where MENU_ID is not null");
        try {
            // 条件值中的单引号转义，防止SQL注入
            if (t_menuid != null && !t_menuid.trim().equals("")) {
                // Single quotes in the value are doubled so it stays one SQL string literal; for
                // example %a'b% is written as '%a''b%'.
                strsql.append(" and MENU_ID like '" + t_menuid.replace("'", "''") + "'");
            }
            if (t_menuname != null && !t_menuname.trim().equals("")) {
                // The menu name filter is matched against column MENU_MC.
                strsql.append(" and MENU_MC like '" + t_menuname.replace("'", "''") + "'"); // 展示名
            }
            if (t_hostaddress != null && !t_hostaddress.trim().equals("")) {
                strsql.append(" and HOSTADDRESS like '" + t_hostaddress.replace("'", "''") + "'");
            }
            retlist = (ArrayList) dm.find(strsql.toString()); // 查询记录
            getFormHM().put("retlist", retlist); // 返回给表单的相关信息

        } catch (Exception e) {
            // 系统异常处理
            new GeneralExceptionHandler();
            throw GeneralExceptionHandler.Handle(e);
        }
    }
}
