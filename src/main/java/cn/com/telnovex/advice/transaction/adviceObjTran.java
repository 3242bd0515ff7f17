/*
 * Loads the single ADVICE row whose primary key ID equals t_id from the shared map and puts it
 * back under ADVICE, where AdviceForm.separateFromHM takes it as the record for the b_edit detail
 * page.
 */
package cn.com.telnovex.advice.transaction;

import cn.com.freecom.frame.core.dao.DataManager;
import cn.com.freecom.frame.core.dao.DataObject;
import cn.com.telnovex.frame.exception.GeneralException;
import cn.com.telnovex.frame.exception.GeneralExceptionHandler;
import cn.com.telnovex.qrydef.transaction.content.QryContent;
import cn.com.telnovex.qrydef.transaction.util.UseTransactionTran;

public class adviceObjTran extends UseTransactionTran {
	String tableName = QryContent.check("ADVICE");
	
	public adviceObjTran() {
	}

	public void executeUseTransaction() throws GeneralException {

		DataManager dm = DataManager.getInstance(getFrameconn());
		try {
			DataObject do1 = new DataObject(tableName);
			do1.setString("ID", (String) getFormHM().get("t_id"));
			// The object found by primary key replaces the probe object, which only carried the
			// ID.
			do1 = dm.findByPrimaryKey(do1);
			getFormHM().put("ADVICE", do1);
		} catch (Exception e) {
			new GeneralExceptionHandler();
			throw GeneralExceptionHandler.Handle(e);
		}

	}

}
