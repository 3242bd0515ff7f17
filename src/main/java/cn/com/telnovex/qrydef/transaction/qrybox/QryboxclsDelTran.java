/*
 * Deletes the class records the page selected under "deleteList", one at a time. Before each
 * delete it rebinds the DataObject to the QRYBOXCLS mapped table, so the wrapper deletes from that
 * table.
 */
package cn.com.telnovex.qrydef.transaction.qrybox;

import cn.com.freecom.frame.core.dao.DataObject;
import cn.com.telnovex.frame.exception.GeneralException;
import cn.com.telnovex.frame.exception.GeneralExceptionHandler;
import cn.com.telnovex.qrydef.transaction.content.QryContent;
import cn.com.telnovex.qrydef.transaction.util.UseTransactionTran;
import cn.com.telnovex.util.datamanager.DataManagerWapper;

import java.util.ArrayList;

public class QryboxclsDelTran extends UseTransactionTran {

	@Override
	public void executeUseTransaction() throws GeneralException {

		//定义数据管理
		DataManagerWapper dm = new DataManagerWapper(this.getFrameconn(),this.getUser());
		
		String tableName=QryContent.check("QRYBOXCLS");
		
		ArrayList  list=(ArrayList)this.getFormHM().get("deleteList");
		// A missing or empty selection is rejected before any delete runs.
		if(list==null || list.size() == 0){
			throw new GeneralException("","请选择相应记录......","","");
		}
		for(int i=0;i<list.size();i++){
			
			DataObject dataObj=(DataObject)list.get(i);
			dataObj.setModelName(tableName);
			
			// The first failure stops the loop, so objects earlier in the list have already been
			// passed to delete when the error is raised.
			try{
				dm.delete(dataObj);
			}catch(Exception e){
				throw GeneralExceptionHandler.Handle(e);
			}
		}
	}
}
