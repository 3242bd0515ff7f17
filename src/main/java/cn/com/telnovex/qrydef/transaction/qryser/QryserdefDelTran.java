/*
 * Deletes the service definitions listed under "deletelist" in the form map, together with their
 * extension sub-query rows. A missing or empty list is rejected with a general exception before
 * any delete runs.
 */
package cn.com.telnovex.qrydef.transaction.qryser;

import cn.com.freecom.frame.core.dao.DataObject;
import cn.com.telnovex.frame.exception.GeneralException;
import cn.com.telnovex.frame.exception.GeneralExceptionHandler;
import cn.com.telnovex.qrydef.transaction.content.QryContent;
import cn.com.telnovex.qrydef.transaction.util.UseTransactionTran;
import cn.com.telnovex.util.datamanager.DataManagerWapper;

import java.util.ArrayList;

public class QryserdefDelTran extends UseTransactionTran {

	public QryserdefDelTran() {
		super();

	}

	public void executeUseTransaction() throws GeneralException {
		DataManagerWapper dm = new DataManagerWapper(this.getFrameconn(), this
				.getUser());
		String qryserTableName = QryContent.check("QRYSERDEF");
		String qryextTableName = QryContent.check("QRYEXT");
		try {
			// 获得删除列表
			ArrayList deletelist = (ArrayList) getFormHM().get("deletelist");
			if (deletelist == null || deletelist.size() == 0) {
				throw new cn.com.telnovex.frame.exception.GeneralException(
						"", "请选择相应记录......", "", "");
			}
			for (int i = 0; i < deletelist.size(); i++) {
				DataObject dataObject = (DataObject) deletelist.get(i);
				// Rows from the page may carry no table binding, so it is set before the
				// object-based delete below.
				dataObject.setModelName(qryserTableName);
				//删除与服务关联的扩展子查询定义
				String delextsql = "delete from " + qryextTableName
						+ " where SERID=?";
				// The extension rows that reference the SERID are deleted first, then the
				// definition itself. Services are handled in list order, and a failure ends the
				// loop by throwing.
				dm.delete(delextsql, new String[] { dataObject
						.getString("SERID") });
				dm.delete(dataObject);
			}
		} catch (Exception e) {
			GeneralExceptionHandler exHandler = new GeneralExceptionHandler();
			throw exHandler.Handle(e);
		}
	}
}
