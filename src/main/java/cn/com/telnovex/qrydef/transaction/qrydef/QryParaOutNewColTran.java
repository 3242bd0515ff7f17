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
			// The number follows the highest number already in the list, so gaps in the
			// sequence do not lead to a number that is already in use. A number not filled in
			// yet counts for nothing, as before.
			int maxNum = 0;
			for (Object o : retlist) {
				try {
					maxNum = Math.max(maxNum, ((DataObject)o).getInt("PARANUM"));
				} catch (RuntimeException e) {
				}
			}
			dataObject.setInt("PARANUM", maxNum + 1);
						
			retlist.add(dataObject);			
			this.getFormHM().put("retlist", retlist);
		}
		catch (Exception e) {
			new GeneralExceptionHandler();
			throw GeneralExceptionHandler.Handle(e);
		}
	}

}
