/*
 * Saves a SYS_MENU row edited on a form, as an insert or an update. The DataObject comes from form
 * key qrymenu, and bzForm chooses the path. The value "0" first checks that the MENU_ID is free
 * and then inserts all eight columns; any other value rewrites the seven other columns of the row
 * with that MENU_ID. On success the object is put back under qrymenu.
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

public class QrymenuSaveTran extends UseTransactionTran {
    /*
     * 实现类必须提供此方法，此方法是交易的业务处理入口。
     *
     * @throws GeneralException
     */
    @Override
    public void executeUseTransaction() throws GeneralException {

        PreparedStatement pstmt = null;
        String hosturl = "";
        String menuurl = "";
        // 获得数据库工具类对象
        DataManagerWapper dm = new DataManagerWapper(this.getFrameconn(), this.getUser());
        String tableName = QryContent.checkUrl("SYS_MENU");
        // A DataObject must be present under qrymenu; this runs before the try, so a failure here
        // does not reach the handler.
        DataObject dataObject = (DataObject) getFormHM().get("qrymenu");
        dataObject.setModelName(tableName);
        try {
            String bzForm = (String) getFormHM().get("bzForm");
            if (bzForm.equals("0")) {

                // 单引号转义，防止SQL注入
                String checksql = "select MENU_ID from " + tableName + " where MENU_ID='" + String.valueOf(dataObject.getString("MENU_ID")).replace("'", "''") + "'";
                ArrayList al = (ArrayList) dm.find(checksql);
                // Any returned row means the MENU_ID already exists, so the insert is refused.
                if (al != null && al.size() > 0) {
                    throw new GeneralException("", "此记录已经存在,请核对!", "", "");
                }
                String insql = "INSERT INTO SYS_MENU(MENU_ID,MENU_MC,MENU_SM,FJ_ID,ISLEAF,URL,ORDERID,HOSTADDRESS) VALUES (?,?,?,?,?,?,?,?)";
                // Values are bound in the same order as the column list, all as strings, including
                // ORDERID.
                dm.update(insql, new String[]{dataObject.getString("MENU_ID"), dataObject.getString("MENU_MC"), dataObject.getString("MENU_SM"), dataObject.getString("FJ_ID"), dataObject.getString("ISLEAF"), dataObject.getString("URL"), dataObject.getString("ORDERID"), dataObject.getString("HOSTADDRESS")});
            } else {
                String insql = "update SYS_MENU set MENU_MC=?,MENU_SM=?,FJ_ID=?,ISLEAF=?,URL=?,ORDERID=?,HOSTADDRESS=? where MENU_ID=?";
                // MENU_ID comes last because it fills the WHERE placeholder.
                dm.update(insql, new String[]{dataObject.getString("MENU_MC"), dataObject.getString("MENU_SM"), dataObject.getString("FJ_ID"), dataObject.getString("ISLEAF"), dataObject.getString("URL"), dataObject.getString("ORDERID"), dataObject.getString("HOSTADDRESS"), dataObject.getString("MENU_ID")});

            }

        } catch (Exception e) {
            // 系统异常处理
            new GeneralExceptionHandler();
            throw GeneralExceptionHandler.Handle(e);
        }
        // Reached only when the try block finishes, since the catch ends in a throw.
        getFormHM().put("qrymenu", dataObject); // 返回给表单的相关信息
    }
}
