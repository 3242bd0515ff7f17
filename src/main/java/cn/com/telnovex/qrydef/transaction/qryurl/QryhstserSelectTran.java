/*
 * Searches FR_LINK_SERVICE using the filters typed on a search form and returns the matching rows
 * under form key retlist. Id, path name and host address become substring matches by wrapping the
 * trimmed text in % for LIKE, while service type is an exact match. Each filter left null or blank
 * is omitted, so with no filters the query returns every row whose SERVICEID is not null.
 */
package cn.com.telnovex.qrydef.transaction.qryurl;

import cn.com.telnovex.frame.exception.GeneralException;
import cn.com.telnovex.frame.exception.GeneralExceptionHandler;
import cn.com.telnovex.qrydef.transaction.content.QryContent;
import cn.com.telnovex.qrydef.transaction.util.UseTransactionTran;
import cn.com.telnovex.util.datamanager.DataManagerWapper;

import java.util.ArrayList;

public class QryhstserSelectTran extends UseTransactionTran {

    /*
     * 实现类必须提供此方法，此方法是交易的业务处理入口。
     *
     * @throws GeneralException
     */
    @Override
    public void executeUseTransaction() throws GeneralException {
        // 获得数据库工具类对象
        DataManagerWapper dm = new DataManagerWapper(this.getFrameconn(), this.getUser());
        String tableName = QryContent.checkUrl("FR_LINK_SERVICE");
        String t_serviceid = (String) getFormHM().get("t_serviceid");
        String t_pathname = (String) getFormHM().get("t_pathname");
        String t_hostaddress = (String) getFormHM().get("t_hostaddress");
        String t_servicetype = (String) getFormHM().get("t_servicetype");
        if (t_serviceid != null && !t_serviceid.equals("")) {
            // Example: the input " ab'c " becomes %ab'c%, and after the quote doubling below the
            // clause reads SERVICEID like '%ab''c%'. A value of only spaces is not equal to "", so
            // it becomes %% and later adds a clause that matches any value.
            t_serviceid = "%" + t_serviceid.trim() + "%";
        }
        if (t_pathname != null && !t_pathname.equals("")) {
            t_pathname = "%" + t_pathname.trim() + "%";
        }
        if (t_hostaddress != null && !t_hostaddress.equals("")) {
            t_hostaddress = "%" + t_hostaddress.trim() + "%";
        }
        ArrayList retlist = null; // 返回查找的相关数据
        // Starting with a fixed WHERE condition lets each optional filter below be appended with a
        // leading "and".
        StringBuffer strsql = new StringBuffer("select * from " + tableName + " where SERVICEID is not null");
        try {
            // 条件值中的单引号转义，防止SQL注入
            if (t_serviceid != null && !t_serviceid.trim().equals("")) {
                strsql.append(" and SERVICEID like '" + t_serviceid.replace("'", "''") + "'");
            }
            if (t_pathname != null && !t_pathname.trim().equals("")) {
                strsql.append(" and PATHNAME like '" + t_pathname.replace("'", "''") + "'"); // 展示名
            }
            if (t_hostaddress != null && !t_hostaddress.trim().equals("")) {
                strsql.append(" and HOSTADDRESS like '" + t_hostaddress.replace("'", "''") + "'");
            }
            if (t_servicetype != null && !t_servicetype.trim().equals("")) {
                // Service type is trimmed here and compared with =, so no wildcards are added to
                // it.
                strsql.append(" and SERVICETYPE = '" + t_servicetype.trim().replace("'", "''") + "'"); // 查询类别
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
