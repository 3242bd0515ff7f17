/*
 * Deletes the SYS_MENU rows that were picked on a form. Each DataObject in form list deletelist is
 * removed with a DELETE statement keyed only on its MENU_ID value, one at a time.
 */
package cn.com.telnovex.qrydef.transaction.qryurl;

import cn.com.freecom.frame.core.dao.DataObject;
import cn.com.telnovex.frame.exception.GeneralException;
import cn.com.telnovex.frame.exception.GeneralExceptionHandler;
import cn.com.telnovex.qrydef.transaction.content.QryContent;
import cn.com.telnovex.qrydef.transaction.util.UseTransactionTran;
import cn.com.telnovex.util.datamanager.DataManagerWapper;

import java.util.ArrayList;

public class QrymenuDelTran extends UseTransactionTran {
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
        try {
            ArrayList deletelist = (ArrayList) getFormHM().get("deletelist"); // 获取待删除记录列表
            // An absent or empty list is refused before any delete happens; because this throw is
            // inside the try, it also goes through GeneralExceptionHandler.Handle.
            if (deletelist == null || deletelist.size() == 0) {
                throw new GeneralException("", "请选择相应记录......", "", "");
            }
            for (int i = 0; i < deletelist.size(); i++) {
                DataObject dataObject = (DataObject) deletelist.get(i);
                dataObject.setModelName(tableName);
                // Each id is bound as a parameter. A failure stops the loop, so the later entries
                // are not deleted.
                dm.delete("delete from " + tableName + " where MENU_ID=?", dataObject.getString("MENU_ID"));
            }

        } catch (Exception e) {
            // 系统异常处理
            new GeneralExceptionHandler();
            throw GeneralExceptionHandler.Handle(e);
        }
    }
}
