/*
 * Sets relestat to '1' and approver to the current user's id on the QRYDEF row whose qryid equals
 * the form value t__qryid, which has two underscores. It differs from QrydefHaltTran only in the
 * status value written.
 */
package cn.com.telnovex.qrydef.transaction.qrydef;

import cn.com.telnovex.frame.exception.GeneralException;
import cn.com.telnovex.frame.exception.GeneralExceptionHandler;
import cn.com.telnovex.qrydef.transaction.content.QryContent;
import cn.com.telnovex.qrydef.transaction.util.UseTransactionTran;
import cn.com.telnovex.util.datamanager.DataManagerWapper;

public class QrydefApprovalTran extends UseTransactionTran {

	private String tableName=QryContent.check("QRYDEF");
	public void executeUseTransaction() throws GeneralException { 
		DataManagerWapper dm = new DataManagerWapper(getFrameconn(), getUser()); 
		try{
			String sql="update " + tableName +" set relestat='1', approver='"+this.getUser().getUserId()+"' where qryid=?" ;
			dm.update(sql, new String[]{(String) getFormHM().get("t__qryid")});
		}catch(Exception e){
			e.printStackTrace();
			throw GeneralExceptionHandler.Handle(e);
		}	
	}
	
	
}
