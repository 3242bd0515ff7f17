/*
 * Deletes from the ADVICE table each record the list page selected, read from deletelist in the
 * shared map, using the frame connection.
 */
package cn.com.telnovex.advice.transaction;

import cn.com.freecom.frame.core.dao.DataManager;
import cn.com.freecom.frame.core.dao.DataObject;
import cn.com.telnovex.frame.exception.GeneralException;
import cn.com.telnovex.frame.exception.GeneralExceptionHandler;
import cn.com.telnovex.qrydef.transaction.content.QryContent;
import cn.com.telnovex.qrydef.transaction.util.UseTransactionTran;

import java.util.ArrayList;

public class adviceDelTran extends UseTransactionTran {

	public adviceDelTran() {	
	}

	public void executeUseTransaction() throws GeneralException {
		DataManager dm = DataManager
				.getInstance(getFrameconn());
		String tableName = QryContent.check("ADVICE");
		try {
			ArrayList deletelist = (ArrayList) getFormHM().get("deletelist");
			// A missing or empty selection raises a message asking the user to select records;
			// like any other failure, it is passed through GeneralExceptionHandler.Handle below.
			if(deletelist==null || deletelist.size() == 0){
				throw new GeneralException("","请选择相应记录......","","");
			}
			for (int i = 0; i < deletelist.size(); i++) {
				DataObject do1 = (DataObject) deletelist.get(i);
				do1.setModelName(tableName);
				dm.delete(do1);
			}
		} catch (Exception e) {
			new GeneralExceptionHandler();
			throw GeneralExceptionHandler.Handle(e);
		}

	}	
}
