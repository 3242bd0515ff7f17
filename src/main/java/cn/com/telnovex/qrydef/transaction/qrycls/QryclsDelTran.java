/*
 * Deletes each DataObject the form passes under "deletelist" from the table resolved by
 * QryContent.check("QRYCLS"). It works one row at a time through a DataManagerWapper bound to the
 * current connection and user. An absent or empty list raises a GeneralException before anything
 * is deleted.
 */
package cn.com.telnovex.qrydef.transaction.qrycls;

import cn.com.freecom.frame.core.dao.DataObject;
import cn.com.telnovex.frame.exception.GeneralException;
import cn.com.telnovex.frame.exception.GeneralExceptionHandler;
import cn.com.telnovex.qrydef.transaction.content.QryContent;
import cn.com.telnovex.qrydef.transaction.util.UseTransactionTran;
import cn.com.telnovex.util.datamanager.DataManagerWapper;

import java.util.ArrayList;

public class QryclsDelTran extends UseTransactionTran {

	@Override
	public void executeUseTransaction() throws GeneralException {
		DataManagerWapper dm = new DataManagerWapper(this.getFrameconn(), this.getUser());
		String tableName = QryContent.check("QRYCLS");
		try{
			ArrayList deletelist = (ArrayList) this.getFormHM().get(
					"deletelist");
			// The empty-list GeneralException is thrown inside the try, so it also passes through
			// GeneralExceptionHandler.Handle below.
			if (deletelist == null || deletelist.size() == 0) {
				String Message = "请选择相应记录";
				throw new GeneralException("", Message + "......", "", "");
			}
			for (int i = 0; i < deletelist.size(); i++) {
				DataObject dataObject = (DataObject)deletelist.get(i);
				// Each item is given the resolved table as its model name, so the delete always
				// targets that table.
				dataObject.setModelName(tableName);
				dm.delete(dataObject);
			}
		}catch(Exception e){
			throw GeneralExceptionHandler.Handle(e);
		}
	}

}
