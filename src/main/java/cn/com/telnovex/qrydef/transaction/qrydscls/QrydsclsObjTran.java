/*
 * Loads a single QRYDSCLS record by primary key and puts it under "qrydscls", the key
 * QrydsclsSaveTran reads when saving a classification.
 */
package cn.com.telnovex.qrydef.transaction.qrydscls;

import cn.com.freecom.frame.core.dao.DataObject;
import cn.com.telnovex.frame.exception.GeneralException;
import cn.com.telnovex.frame.exception.GeneralExceptionHandler;
import cn.com.telnovex.qrydef.transaction.content.QryContent;
import cn.com.telnovex.qrydef.transaction.util.UseTransactionTran;
import cn.com.telnovex.util.datamanager.DataManagerWapper;

public class QrydsclsObjTran extends UseTransactionTran
{
	public QrydsclsObjTran()
	{
		super();
	}
	public void executeUseTransaction() throws GeneralException
	{
		
		
		String tableName=QryContent.check("QRYDSCLS");
		DataManagerWapper dm=new DataManagerWapper(this.getFrameconn(),this.getUser());
		DataObject do1=new DataObject(tableName);
		// Only CLSID is filled in, from the form key "t__clsid". This key-only object is passed to
		// findByPrimaryKey and replaced by its result.
		do1.setString("CLSID",(String)this.getFormHM().get("t__clsid"));
		String fatid = (String)this.getFormHM().get("t_fatid");
		try
		{
			do1=dm.findByPrimaryKey(do1);
			this.getFormHM().put("qrydscls",do1);
		}
		catch(Exception e)
		{
			new GeneralExceptionHandler();
			throw GeneralExceptionHandler.Handle(e);
		}
	}
}
