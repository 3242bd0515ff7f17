/*
 * Loads one SYS_MENU row for editing, using the MENU_ID from form key t__menuid, and puts it under
 * qrymenu.
 */
package cn.com.telnovex.qrydef.transaction.qryurl;

import cn.com.freecom.frame.core.dao.DataObject;
import cn.com.telnovex.frame.exception.GeneralException;
import cn.com.telnovex.frame.exception.GeneralExceptionHandler;
import cn.com.telnovex.qrydef.transaction.content.QryContent;
import cn.com.telnovex.qrydef.transaction.util.UseTransactionTran;
import cn.com.telnovex.util.datamanager.DataManagerWapper;

import java.util.ArrayList;

public class QrymenuObjTran extends UseTransactionTran {
    /**
     * Resolved once per instance, when the object is built.
     */
    String tableName = QryContent.checkUrl("SYS_MENU");
    /*
     * 实现类必须提供此方法，此方法是交易的业务处理入口。
     *
     * @throws GeneralException
     */
    @Override
    public void executeUseTransaction() throws GeneralException {

        // 获得数据库工具类对象
        DataManagerWapper dm = new DataManagerWapper(this.getFrameconn(), this.getUser());
        try {

            DataObject dataObject = new DataObject(tableName);
            dataObject.setString("MENU_ID", (String) getFormHM().get("t__menuid")); // 记录
            // 单引号转义，防止SQL注入
            String checksql = "select * from " + tableName + " where MENU_ID='" + String.valueOf(dataObject.getString("MENU_ID")).replace("'", "''") + "'";
            ArrayList al = (ArrayList) dm.find(checksql);
            // Only the first row found is used. With no match, the form gets the fresh object,
            // which holds just MENU_ID.
            if (al != null && al.size() > 0) {
                dataObject = (DataObject) al.get(0);
            }
            getFormHM().put("qrymenu", dataObject); // 返回给表单的相关信息

        } catch (Exception e) {
            // 系统异常处理
            new GeneralExceptionHandler();
            throw GeneralExceptionHandler.Handle(e);
        }
    }
}
