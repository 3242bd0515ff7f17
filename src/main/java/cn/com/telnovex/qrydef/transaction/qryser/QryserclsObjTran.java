/*
 * Loads one service classification record by its primary key and hands it back to the page. The
 * CLSID value comes from the form map key "t__clsid", the lookup runs through the user-bound data
 * manager, and the found object is put into the form map under "qrysercls". Any failure is
 * converted by the general exception handler.
 */
package cn.com.telnovex.qrydef.transaction.qryser;

import cn.com.freecom.frame.core.dao.DataObject;
import cn.com.telnovex.frame.exception.GeneralException;
import cn.com.telnovex.frame.exception.GeneralExceptionHandler;
import cn.com.telnovex.qrydef.transaction.content.QryContent;
import cn.com.telnovex.qrydef.transaction.util.UseTransactionTran;
import cn.com.telnovex.util.datamanager.DataManagerWapper;

public class QryserclsObjTran extends UseTransactionTran {

	@SuppressWarnings("static-access")
	@Override
	public void executeUseTransaction() throws GeneralException {
		String tableName = QryContent.check("QRYSERCLS");
		DataManagerWapper dm = new DataManagerWapper(this.getFrameconn(),
				this.getUser());
		DataObject dataObject = new DataObject(tableName);
		dataObject.setString("CLSID", (String) getFormHM().get("t__clsid"));
		try {
			dataObject = dm.findByPrimaryKey(dataObject);
			getFormHM().put("qrysercls", dataObject);
		} catch (Exception e) {
			GeneralExceptionHandler exHandler = new GeneralExceptionHandler();
			throw exHandler.Handle(e);
		}

	}

}
