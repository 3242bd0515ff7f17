/*
 * Searches FR_LINK_HOSTINFO by host code and host name from a search form and returns the rows
 * under form key retlist. A filter that is set becomes a LIKE substring match, and an unset one is
 * dropped. With neither filter, the query lists every row whose HOSTCODE is not null.
 */
package cn.com.telnovex.qrydef.transaction.qryurl;

import cn.com.telnovex.frame.exception.GeneralException;
import cn.com.telnovex.frame.exception.GeneralExceptionHandler;
import cn.com.telnovex.qrydef.transaction.content.QryContent;
import cn.com.telnovex.qrydef.transaction.util.UseTransactionTran;
import cn.com.telnovex.util.datamanager.DataManagerWapper;

import java.util.ArrayList;

public class QryurlSelectTran extends UseTransactionTran {
    /*
     * 实现类必须提供此方法，此方法是交易的业务处理入口。
     *
     * @throws GeneralException
     */
    @Override
    public void executeUseTransaction() throws GeneralException {

        // 获得数据库工具类对象
        DataManagerWapper dm = new DataManagerWapper(this.getFrameconn(), this.getUser());
        String tableName = QryContent.checkUrl("FR_LINK_HOSTINFO");
        String t_hostcode = (String) getFormHM().get("t_hostcode");
        String t_hostname = (String) getFormHM().get("t_hostname");
        if (t_hostcode != null && !t_hostcode.equals("")) {
            // The host code is wrapped without trimming: " ab" becomes "% ab%" and keeps the
            // leading space. A value of only spaces still adds a clause.
            t_hostcode = "%" + t_hostcode + "%";
        }
        // The host name is tested after trimming, so a value of only spaces leaves this filter
        // out.
        if (t_hostname != null && !t_hostname.trim().equals("")) {
            t_hostname = "%" + t_hostname.trim() + "%";
        }
        ArrayList retlist = null; // 返回查找的相关数据
        StringBuffer strsql = new StringBuffer("select * from " + tableName + " where HOSTCODE is not null");
        // 条件值中的单引号转义，防止SQL注入
        if (t_hostcode != null && !t_hostcode.trim().equals("")) {
            strsql.append(" and HOSTCODE like '" + t_hostcode.replace("'", "''") + "'");
        }
        if (t_hostname != null && !t_hostname.trim().equals("")) {
            strsql.append(" and HOSTNAME like '" + t_hostname.replace("'", "''") + "'"); // 展示名
        }
        // Only the query and the hand-off of its result to the form run inside the try.
        try {
            retlist = (ArrayList) dm.find(strsql.toString()); // 查询记录
            getFormHM().put("retlist", retlist); // 返回给表单的相关信息

        } catch (Exception e) {
            // 系统异常处理
            new GeneralExceptionHandler();
            throw GeneralExceptionHandler.Handle(e);
        }
    }
}
