/*
 * Deletes the selected service themes. Each DataObject in deletelist is given the resolved
 * QRYSERCLS table name and passed to DataManagerWapper.delete in list order. A missing or empty
 * list is rejected before any delete runs.
 */
package cn.com.telnovex.qrydef.transaction.qryser;

import cn.com.freecom.frame.core.dao.DataObject;
import cn.com.telnovex.frame.exception.GeneralException;
import cn.com.telnovex.frame.exception.GeneralExceptionHandler;
import cn.com.telnovex.qrydef.transaction.content.QryContent;
import cn.com.telnovex.qrydef.transaction.util.UseTransactionTran;
import cn.com.telnovex.util.datamanager.DataManagerWapper;

import java.util.ArrayList;

/**
 * 查询服务主题定义删除方法
 */
public class QryserclsDelTran extends UseTransactionTran {

	@Override
	public void executeUseTransaction() throws GeneralException {
		DataManagerWapper dm = null;
		dm = new DataManagerWapper(this.getFrameconn(), this.getUser());
		String tableName = QryContent.check("QRYSERCLS");
		ArrayList al = (ArrayList) this.getFormHM().get("deletelist");
		if (al == null || al.size() == 0) {
			throw new GeneralException("", "请选择相应记录......", "", "");
		} else {
			for (int i = 0; i < al.size(); i++) {
				DataObject dataObj = (DataObject) al.get(i);
				// The model name is set to the resolved table name before each delete, whatever
				// name the object carried.
				dataObj.setModelName(tableName);
				try {
					// The first failing delete stops the loop and is rethrown through
					// GeneralExceptionHandler; the objects before it have already been passed to
					// delete.
					dm.delete(dataObj);
				} catch (Exception e) {
					new GeneralExceptionHandler();
					throw GeneralExceptionHandler.Handle(e);
				}
			}
		}
	}

}
