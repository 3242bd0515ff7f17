/*
 * Appends one empty row, for the table that QryContent.check gives for "PARAOUT_GROUP", to the
 * form's "retlist" and stores the list back, so a new header row can be filled in. Nothing is
 * written to the database.
 */
package cn.com.telnovex.qrydef.transaction.qrydef;

import cn.com.freecom.frame.core.dao.DataObject;
import cn.com.telnovex.frame.exception.GeneralException;
import cn.com.telnovex.frame.exception.GeneralExceptionHandler;
import cn.com.telnovex.qrydef.transaction.content.QryContent;
import cn.com.telnovex.qrydef.transaction.util.UseTransactionTran;
import cn.com.telnovex.util.datamanager.DataManagerWapper;

import java.util.ArrayList;

public class QryTabHeaderAddColTran extends UseTransactionTran
{
	public QryTabHeaderAddColTran() {
	}

	@Override
	public void executeUseTransaction() throws GeneralException
	{

		DataManagerWapper dm = new DataManagerWapper(this.getFrameconn(), this.getUser());
		String tableName = QryContent.check("PARAOUT_GROUP");
		
		try
		{
			// A missing "retlist" makes add throw, which the catch passes to
			// GeneralExceptionHandler.Handle.
			ArrayList retlist = (ArrayList)this.getFormHM().get("retlist");
			DataObject dataObject = new DataObject(tableName);
			
			retlist.add(dataObject);			
			this.getFormHM().put("retlist", retlist);
		}
		catch (Exception e) {
			new GeneralExceptionHandler();
			throw GeneralExceptionHandler.Handle(e);
		}
	}

}
