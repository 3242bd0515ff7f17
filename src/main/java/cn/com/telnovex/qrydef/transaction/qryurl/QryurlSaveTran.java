/*
 * Saves a FR_LINK_HOSTINFO row taken from form key qryurl. With bzForm "0" it checks that the
 * HOSTCODE is free and inserts the whole DataObject; otherwise it updates the stored row from the
 * object. On success it puts the object back under qryurl.
 */
package cn.com.telnovex.qrydef.transaction.qryurl;

import cn.com.freecom.frame.core.dao.DataObject;
import cn.com.telnovex.frame.exception.GeneralException;
import cn.com.telnovex.frame.exception.GeneralExceptionHandler;
import cn.com.telnovex.qrydef.transaction.content.QryContent;
import cn.com.telnovex.qrydef.transaction.util.UseTransactionTran;
import cn.com.telnovex.util.datamanager.DataManagerWapper;

import java.util.ArrayList;

public class QryurlSaveTran extends UseTransactionTran {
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
        // The form must supply this object; the call sits before the try, so a failure here does
        // not pass through the handler.
        DataObject dataObject = (DataObject) getFormHM().get("qryurl");
        dataObject.setModelName(tableName);
        try {
            String bzForm = (String) getFormHM().get("bzForm");
            if (bzForm.equals("0")) {

                // 单引号转义，防止SQL注入
                String checksql = "select HOSTCODE from " + tableName + " where HOSTCODE='" + String.valueOf(dataObject.getString("HOSTCODE")).replace("'", "''") + "'";
                // Any row found means the code already exists. Quotes in the code were doubled
                // above, so for example a'b is searched as 'a''b'.
                ArrayList al = (ArrayList) dm.find(checksql);
                if (al != null && al.size() > 0) {
                    throw new GeneralException("", "此记录已经存在,请核对!", "", "");
                }
                dm.insert(dataObject);
            } else {
                // DataManagerWapper builds the update from the object and the model name set
                // above.
                dm.update(dataObject);
            }

        } catch (Exception e) {
            // 系统异常处理
            new GeneralExceptionHandler();
            throw GeneralExceptionHandler.Handle(e);
        }
        getFormHM().put("qryurl", dataObject); // 返回给表单的相关信息
    }
}
