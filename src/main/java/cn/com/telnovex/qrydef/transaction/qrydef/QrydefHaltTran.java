/*
 * Sets relestat to '2' and approver to the current user's id on the QRYDEF row whose qryid equals
 * the form value t__qryid. It differs from QrydefApprovalTran only in that status value.
 */
package cn.com.telnovex.qrydef.transaction.qrydef;

import cn.com.telnovex.frame.exception.GeneralException;
import cn.com.telnovex.frame.exception.GeneralExceptionHandler;
import cn.com.telnovex.qrydef.transaction.content.QryContent;
import cn.com.telnovex.qrydef.transaction.util.UseTransactionTran;
import cn.com.telnovex.util.datamanager.DataManagerWapper;

public class QrydefHaltTran extends UseTransactionTran {

	private String tableName=QryContent.check("QRYDEF");
	public void executeUseTransaction() throws GeneralException { 
		DataManagerWapper dm = new DataManagerWapper(getFrameconn(), getUser()); 
		try{
			String sql="update " + tableName +" set relestat='2', approver='"+this.getUser().getUserId()+"' where qryid=?" ;
			dm.update(sql, new String[]{(String) getFormHM().get("t__qryid")});
		}catch(Exception e){
			e.printStackTrace();
			throw GeneralExceptionHandler.Handle(e);
		}	
	}	
}
