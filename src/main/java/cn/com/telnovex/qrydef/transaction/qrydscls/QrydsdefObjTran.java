/*
 * Loads one query definition record by the id in form field "t__qryid" and puts the loaded
 * DataObject back into the form map under "qrydsdef", where a page or the save transaction can
 * pick it up.
 */
package cn.com.telnovex.qrydef.transaction.qrydscls;

import cn.com.freecom.frame.core.dao.DataObject;
import cn.com.telnovex.frame.exception.GeneralException;
import cn.com.telnovex.frame.exception.GeneralExceptionHandler;
import cn.com.telnovex.qrydef.transaction.content.QryContent;
import cn.com.telnovex.qrydef.transaction.util.UseTransactionTran;
import cn.com.telnovex.util.datamanager.DataManagerWapper;

public class QrydsdefObjTran extends UseTransactionTran{
	String tableName = QryContent.check("QRYDSDEF");

	/**
	 * 取定义删除/修改记录的详细信息(需修改实现接口)
	 */
	public void executeUseTransaction() throws GeneralException {
		DataManagerWapper dm = new DataManagerWapper(this.getFrameconn(),this.getUser());
		String dsid = (String)getFormHM().get("t__qryid");
		
		DataObject do1 = new DataObject(tableName);//查询定义
		do1.setString("DSID", dsid);
		try {
			// The lookup uses only DSID, the key set just above, and its result replaces the
			// key-only object.
			do1 = dm.findByPrimaryKey(do1);
			getFormHM().put("qrydsdef", do1);
			
		} catch (Exception e) {
			new GeneralExceptionHandler();
			// Any lookup failure, including a missing form field, is turned into a
			// GeneralException by GeneralExceptionHandler.Handle.
			throw GeneralExceptionHandler.Handle(e);
		}
	}

}
