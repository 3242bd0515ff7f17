/*
 * Fetches one service definition by its SERID, read from the form key "t__serid", and returns it
 * to the page under "qryserdef". Lookup failures go through the general exception handler.
 */
package cn.com.telnovex.qrydef.transaction.qryser;

import cn.com.freecom.frame.core.dao.DataObject;
import cn.com.telnovex.frame.exception.GeneralException;
import cn.com.telnovex.frame.exception.GeneralExceptionHandler;
import cn.com.telnovex.qrydef.transaction.content.QryContent;
import cn.com.telnovex.qrydef.transaction.util.UseTransactionTran;
import cn.com.telnovex.util.datamanager.DataManagerWapper;

public class QryserdefObjTran extends UseTransactionTran {

	public QryserdefObjTran() {
		super();

	}

	/**
	 * Resolved when the instance is created, before executeUseTransaction runs.
	 */
	String tableName = QryContent.check("QRYSERDEF");

	@SuppressWarnings("static-access")
	@Override
	public void executeUseTransaction() throws GeneralException {
		
		DataManagerWapper dm = new DataManagerWapper(this.getFrameconn(), this
				.getUser());
		try {

			DataObject dataObject = new DataObject(this.tableName);

			dataObject.setString("SERID", (String) getFormHM().get("t__serid"));
			dataObject = dm.findByPrimaryKey(dataObject);
			getFormHM().put("qryserdef", dataObject);

		} catch (Exception e) {
			GeneralExceptionHandler exHandler = new GeneralExceptionHandler();
			throw exHandler.Handle(e);
		}
	}

}
