/*
 * Deletes every plugin row of the form's "t_qryid" and inserts the rows of "retlist" in list
 * order, each pointed at the plugin table. Errors are printed and rethrown through
 * GeneralExceptionHandler.Handle.
 */
package cn.com.telnovex.qrydef.transaction.qrydef;

import cn.com.freecom.frame.core.dao.DataObject;
import cn.com.telnovex.frame.exception.GeneralException;
import cn.com.telnovex.frame.exception.GeneralExceptionHandler;
import cn.com.telnovex.qrydef.transaction.content.QryContent;
import cn.com.telnovex.qrydef.transaction.util.UseTransactionTran;
import cn.com.telnovex.util.datamanager.DataManagerWapper;

import java.util.ArrayList;

public class QryPluginSaveTran extends UseTransactionTran {
	
    
	@Override
	public void executeUseTransaction() throws GeneralException {
		DataManagerWapper dm = new DataManagerWapper(this.getFrameconn(), this.getUser());
		String tableName = QryContent.check("QRYPLUGIN");
		String t_qryid = (String)this.getFormHM().get("t_qryid");
		try{
			String deleteSQL = "DELETE FROM " + tableName + " WHERE QRYID=?";
			// The delete binds the id as a parameter, so it needs no quote handling.
			dm.delete(deleteSQL, new String[]{t_qryid});
			ArrayList retlist = (ArrayList)this.getFormHM().get("retlist");
			// Unlike the parameter saves, QRYID is not set here, so each row is inserted with the
			// QRYID and fields it already carries.
			for(int i=0;i<retlist.size();i++){
				DataObject do1 = (DataObject)retlist.get(i);
				do1.setModelName(tableName);
				dm.insert(do1);
			}
		}catch(Exception e) {
			e.printStackTrace();			
			new GeneralExceptionHandler();
			throw GeneralExceptionHandler.Handle(e);
		}
	}

}
