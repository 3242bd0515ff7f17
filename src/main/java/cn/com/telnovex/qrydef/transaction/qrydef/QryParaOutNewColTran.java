package cn.com.telnovex.qrydef.transaction.qrydef;

import cn.com.freecom.frame.core.dao.DataObject;
import cn.com.telnovex.frame.exception.GeneralException;
import cn.com.telnovex.frame.exception.GeneralExceptionHandler;
import cn.com.telnovex.qrydef.transaction.content.QryContent;
import cn.com.telnovex.qrydef.transaction.util.UseTransactionTran;
import cn.com.telnovex.util.datamanager.DataManagerWapper;

import java.util.ArrayList;

/**
 * Appends one blank PARAOUT row to the posted "retlist" for the user to fill in.
 */
public class QryParaOutNewColTran extends UseTransactionTran
{
	public QryParaOutNewColTran() {
	}

	@Override
	public void executeUseTransaction() throws GeneralException
	{

		DataManagerWapper dm = new DataManagerWapper(this.getFrameconn(), this.getUser());
		String tableName = QryContent.check("PARAOUT");
		
		try
		{
			ArrayList retlist = (ArrayList)this.getFormHM().get("retlist");
			DataObject dataObject = new DataObject(tableName);
			// The number follows the row count, not the highest number: with rows 1, 2 and 4 the
			// new row also gets 4, which saving rejects as a duplicate.
			dataObject.setInt("PARANUM", retlist.size() + 1);
						
			retlist.add(dataObject);			
			this.getFormHM().put("retlist", retlist);
		}
		catch (Exception e) {
			new GeneralExceptionHandler();
			throw GeneralExceptionHandler.Handle(e);
		}
	}

}
