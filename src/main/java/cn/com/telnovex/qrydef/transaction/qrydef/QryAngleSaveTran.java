/*
 * Replaces all parameter rows of one query in the "QRYANGLE" table. It deletes the rows for the
 * form's "t_qryid", then walks "retlist": each row is stamped with that id, its ANGLENUM is
 * checked, and the row is inserted. ANGLENUM must be present, must parse as a non-negative integer
 * and must be unique among the rows sent. The first row that fails stops the loop with a
 * GeneralException message. The numbers already seen are held in a list local to the call.
 */
package cn.com.telnovex.qrydef.transaction.qrydef;

import cn.com.freecom.frame.core.dao.DataObject;
import cn.com.telnovex.frame.exception.GeneralException;
import cn.com.telnovex.frame.exception.GeneralExceptionHandler;
import cn.com.telnovex.qrydef.transaction.content.QryContent;
import cn.com.telnovex.qrydef.transaction.util.UseTransactionTran;
import cn.com.telnovex.util.datamanager.DataManagerWapper;

import java.util.ArrayList;

/**
 * 说明： 保存查询参数
 * 
 * 
 */
public class QryAngleSaveTran extends UseTransactionTran {

    public void executeUseTransaction() throws GeneralException {
        DataManagerWapper dm = new DataManagerWapper(this.getFrameconn(),
                this.getUser());
        String tableName = QryContent.check("QRYANGLE");
        String t_qryid = (String) this.getFormHM().get("t_qryid");
        try {
            String deleteSQL = "DELETE FROM " + tableName + " WHERE QRYID=?";// 删除qryid下的所有参数
            // The delete comes first so that rows removed on the page disappear. Rows before a
            // failing one have already been inserted by the time the loop stops.
            dm.delete(deleteSQL, new String[] { t_qryid });

            ArrayList retlist = (ArrayList) this.getFormHM().get("retlist");
            ArrayList paranmuList = new ArrayList();// 用于判断是否参数序号重复

            for (int i = 0; i < retlist.size(); i++) {

                DataObject dataObject = (DataObject) retlist.get(i);
                dataObject.setModelName(tableName);
                // Every row gets the form's query id, which replaces whatever QRYID it carried.
                dataObject.setString("QRYID", t_qryid);

                if (dataObject.getString("ANGLENUM") == null
                        || dataObject.getString("ANGLENUM").equals("")) {
                    throw new GeneralException("", "参数序号为空！", "", "");
                }

                int n = 0;
                try {
                    // For example, "7" gives 7, while "7.0" or "a" throws and is reported as not
                    // an integer.
                    n = Integer.parseInt(dataObject.getString("ANGLENUM"));
                } catch (Exception e) {//对参数序号必须是数字的判断
                    throw new GeneralException("", "参数序号必须是整数！", "", "");
                }
                // Negative numbers get the same message as non-numbers, and 0 is accepted.
                if (n < 0) {
                    throw new GeneralException("", "参数序号必须是整数！", "", "");
                }
                // Duplicates are compared by parsed value, so "1" and "01" count as the same
                // because both parse to 1.
                if (paranmuList.contains(new Integer(n))) {//判断重复
                    throw new GeneralException("", "参数序号重复！", "", "");
                }
                paranmuList.add(new Integer(n));

                String sANGLENUM = dataObject.getString("ANGLENUM");
                if (sANGLENUM == null || sANGLENUM.trim().equals(""))
                    sANGLENUM = "0";
                // The value is stored back as an Integer so the insert writes a number rather than
                // text. For example, "03" is saved as 3.
                dataObject.setObject("ANGLENUM", new Integer(sANGLENUM));

                dm.insert(dataObject);
            }
        } catch (Exception e) {
            e.printStackTrace();
            GeneralExceptionHandler Handle = new GeneralExceptionHandler();
            throw Handle.Handle(e);
        }
    }
}
