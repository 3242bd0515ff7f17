/*
 * Loads one FR_LINK_HOSTINFO row for editing. The HOSTCODE from form key t__hostcode goes into a
 * new DataObject, findByPrimaryKey fetches the row, and the result is put under qryurl.
 */
package cn.com.telnovex.qrydef.transaction.qryurl;

import cn.com.freecom.frame.core.dao.DataObject;
import cn.com.telnovex.frame.exception.GeneralException;
import cn.com.telnovex.frame.exception.GeneralExceptionHandler;
import cn.com.telnovex.qrydef.transaction.content.QryContent;
import cn.com.telnovex.qrydef.transaction.util.UseTransactionTran;
import cn.com.telnovex.util.datamanager.DataManagerWapper;

public class QryurlObjTran extends UseTransactionTran {
    /**
     * Resolved once per instance, when the object is built.
     */
    String tableName = QryContent.checkUrl("FR_LINK_HOSTINFO");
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
            dataObject.setString("HOSTCODE", (String) getFormHM().get("t__hostcode")); // 记录
            // The key-only object is replaced by what findByPrimaryKey returns, and that is what
            // the form receives.
            dataObject = dm.findByPrimaryKey(dataObject);
            getFormHM().put("qryurl", dataObject); // 返回给表单的相关信息

        } catch (Exception e) {
            // 系统异常处理
            new GeneralExceptionHandler();
            throw GeneralExceptionHandler.Handle(e);
        }
    }
}
