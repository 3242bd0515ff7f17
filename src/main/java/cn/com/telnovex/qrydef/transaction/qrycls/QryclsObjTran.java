/*
 * Loads one record by primary key and puts it into the form as "qrycls". The form value "t_clsnum"
 * is set as CLSID on a new DataObject for the resolved "QRYCLS" table, then passed to
 * findByPrimaryKey.
 */
package cn.com.telnovex.qrydef.transaction.qrycls;

import cn.com.freecom.frame.core.dao.DataObject;
import cn.com.telnovex.frame.exception.GeneralException;
import cn.com.telnovex.frame.exception.GeneralExceptionHandler;
import cn.com.telnovex.qrydef.transaction.content.QryContent;
import cn.com.telnovex.qrydef.transaction.util.UseTransactionTran;
import cn.com.telnovex.util.datamanager.DataManagerWapper;

public class QryclsObjTran extends UseTransactionTran {

	/**
	 * Resolved once, when the instance is created, rather than on each call.
	 */
	String tableName = QryContent.check("QRYCLS");

	@Override
	public void executeUseTransaction() throws GeneralException {
		DataManagerWapper dm = new DataManagerWapper(this.getFrameconn(), this.getUser());
		DataObject dataObject;
		try{
			dataObject = new DataObject(tableName);
            dataObject.setString("CLSID", (String) this.getFormHM()
                    .get("t_clsnum"));
            dataObject = dm.findByPrimaryKey(dataObject);
            this.getFormHM().put("qrycls", dataObject);
		}catch(Exception e){
			throw GeneralExceptionHandler.Handle(e);
		}
	}

}
