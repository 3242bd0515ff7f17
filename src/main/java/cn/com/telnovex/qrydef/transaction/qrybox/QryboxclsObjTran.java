/*
 * Loads one class record by the CLSID taken from form key "t__clsid" and returns it under
 * "qryboxcls" for the edit page; the save transaction reads the same key back.
 */
package cn.com.telnovex.qrydef.transaction.qrybox;

import cn.com.freecom.frame.core.dao.DataObject;
import cn.com.telnovex.frame.exception.GeneralException;
import cn.com.telnovex.frame.exception.GeneralExceptionHandler;
import cn.com.telnovex.qrydef.transaction.content.QryContent;
import cn.com.telnovex.qrydef.transaction.util.UseTransactionTran;
import cn.com.telnovex.util.datamanager.DataManagerWapper;

public class QryboxclsObjTran extends UseTransactionTran {

	@Override
	public void executeUseTransaction() throws GeneralException {
		
		String tableName=QryContent.check("QRYBOXCLS");
		
		DataManagerWapper dm = new DataManagerWapper(this.getFrameconn(),this.getUser());
		
		// Only the primary key is set, so findByPrimaryKey locates the row by CLSID alone.
		DataObject dataObj = new DataObject(tableName);
		dataObj.setString("CLSID", (String)this.getFormHM().get("t__clsid"));
		
		try {
			dataObj = dm.findByPrimaryKey(dataObj);
			this.getFormHM().put("qryboxcls", dataObj);
		} catch (Exception e) {
			throw GeneralExceptionHandler.Handle(e);
		}
		
	}

}
