/*
 * Prepares a definition for copying by loading the QRYDEF row whose key QRYID equals the form
 * value t__qryid. It puts that row in the form as qrydef and keeps the source id as t_oldid. The
 * save step in QrydefNewDataTran reads qrydef back and accepts bzForm "2" as a copy insert.
 */
package cn.com.telnovex.qrydef.transaction.qrydef;

import cn.com.freecom.frame.core.dao.DataObject;
import cn.com.telnovex.frame.exception.GeneralException;
import cn.com.telnovex.frame.exception.GeneralExceptionHandler;
import cn.com.telnovex.qrydef.transaction.content.QryContent;
import cn.com.telnovex.qrydef.transaction.util.UseTransactionTran;
import cn.com.telnovex.util.datamanager.DataManagerWapper;

import java.sql.SQLException;

public class QrydefCloneTran extends UseTransactionTran {

	public void executeUseTransaction() throws GeneralException { 
		DataManagerWapper dm = new DataManagerWapper(getFrameconn(), getUser());
	
		String tableName=QryContent.check("QRYDEF");
		try{
			DataObject dataObject=new DataObject(tableName);
			dataObject.setString("QRYID", (String)getFormHM().get("t__qryid"));
			// findByPrimaryKey uses the QRYID set on the probe object as its key, and its result
			// replaces the probe.
			dataObject=dm.findByPrimaryKey(dataObject);
			getFormHM().put("qrydef", dataObject);
			getFormHM().put("t_oldid", (String)getFormHM().get("t__qryid"));
		}catch(SQLException e){
			throw GeneralExceptionHandler.Handle(e);
		}
		
		
	}
}
