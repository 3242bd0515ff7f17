/*
 * Saves a FR_LINK_SERVICE row edited on a form, either as a new row or as changes to an existing
 * one. The DataObject comes from form key qryhstser, and the flag bzForm picks the path. The value
 * "0" first checks that the SERVICEID is not taken and then inserts; any other value updates the
 * row by SERVICEID. On success the same object is put back under qryhstser.
 */
package cn.com.telnovex.qrydef.transaction.qryurl;

import cn.com.freecom.frame.core.dao.DataObject;
import cn.com.telnovex.frame.exception.GeneralException;
import cn.com.telnovex.frame.exception.GeneralExceptionHandler;
import cn.com.telnovex.qrydef.transaction.content.QryContent;
import cn.com.telnovex.qrydef.transaction.util.UseTransactionTran;
import cn.com.telnovex.util.datamanager.DataManagerWapper;

import java.sql.PreparedStatement;
import java.util.ArrayList;

public class QryhstserSaveTran extends UseTransactionTran {
    /*
     * 实现类必须提供此方法，此方法是交易的业务处理入口。
     *
     * @throws GeneralException
     */
    @Override
    public void executeUseTransaction() throws GeneralException {

        PreparedStatement pstmt = null;

        // 获得数据库工具类对象
        DataManagerWapper dm = new DataManagerWapper(this.getFrameconn(), this.getUser());
        String tableName = QryContent.checkUrl("FR_LINK_SERVICE");
        // The form must hold a DataObject under qryhstser; this runs before the try, so a failure
        // here does not pass through the handler.
        DataObject dataObject = (DataObject) getFormHM().get("qryhstser");
        dataObject.setModelName(tableName);
        try {
            String bzForm = (String) getFormHM().get("bzForm");
            // A null bzForm throws inside the try, so it reaches the handler like any other error.
            if (bzForm.equals("0")) {

                // 单引号转义，防止SQL注入
                String checksql = "select SERVICEID from " + tableName + " where SERVICEID='" + String.valueOf(dataObject.getString("SERVICEID")).replace("'", "''") + "'";
                // One or more rows back means the id is already taken, so the insert is refused.
                ArrayList al = (ArrayList) dm.find(checksql);
                if (al != null && al.size() > 0) {
                    throw new GeneralException("", "此记录已经存在,请核对!", "", "");
                }
                // CREATETIME is not read from the form but filled by the database's sysdate; the
                // update path leaves it untouched.
                String insql = "INSERT INTO FR_LINK_SERVICE(SERVICEID,PATHNAME,CREATETIME,SERVICEURL,HOSTADDRESS,SERVICETYPE) VALUES (?,?,sysdate,?,?,?)";
                dm.update(insql, new String[]{dataObject.getString("SERVICEID"), dataObject.getString("PATHNAME"), dataObject.getString("SERVICEURL"), dataObject.getString("HOSTADDRESS"), dataObject.getString("SERVICETYPE")});
            } else {
                String insql = "update FR_LINK_SERVICE set PATHNAME=?,SERVICEURL=?,HOSTADDRESS=?,SERVICETYPE=? where SERVICEID=?";
                // The bind order must follow the placeholders: the four new values first, then
                // SERVICEID for the WHERE clause.
                dm.update(insql, new String[]{dataObject.getString("PATHNAME"), dataObject.getString("SERVICEURL"), dataObject.getString("HOSTADDRESS"), dataObject.getString("SERVICETYPE"), dataObject.getString("SERVICEID")});

            }

        } catch (Exception e) {
            // 系统异常处理
            new GeneralExceptionHandler();
            throw GeneralExceptionHandler.Handle(e);
        }
        getFormHM().put("qryhstser", dataObject); // 返回给表单的相关信息
    }
}
