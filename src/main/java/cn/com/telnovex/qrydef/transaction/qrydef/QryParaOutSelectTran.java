/*
 * Loads every output parameter row of the form's "t_qryid", sorted by PARANUM, and stores the list
 * in the form as "retlist". Any error is rethrown through GeneralExceptionHandler.Handle.
 */
package cn.com.telnovex.qrydef.transaction.qrydef;

import cn.com.telnovex.frame.exception.GeneralException;
import cn.com.telnovex.frame.exception.GeneralExceptionHandler;
import cn.com.telnovex.qrydef.transaction.content.QryContent;
import cn.com.telnovex.qrydef.transaction.util.UseTransactionTran;
import cn.com.telnovex.util.datamanager.DataManagerWapper;

import java.util.ArrayList;

public class QryParaOutSelectTran extends UseTransactionTran {
	
	   public QryParaOutSelectTran(){
		}
	
	@Override
	public void executeUseTransaction() throws GeneralException {

		DataManagerWapper dm = new DataManagerWapper(this.getFrameconn(), this.getUser());
	   String tableName = QryContent.check("PARAOUT");
	   String t_qryid = (String)this.getFormHM().get("t_qryid");
	   StringBuffer strsql = new StringBuffer("SELECT * FROM " + tableName + " WHERE QRYID = ");
	   // Doubling quotes keeps an id such as a'b inside the literal as 'a''b'; a null id is
	   // matched as the text null.
	   strsql.append("'" + (t_qryid == null ? null : t_qryid.replace("'", "''")) + "'");
	   strsql.append(" ORDER BY PARANUM ");
		try{
        	ArrayList retlist = (ArrayList)dm.find(strsql.toString());
        	this.getFormHM().put("retlist", retlist);
		}catch(Exception e) {
			new GeneralExceptionHandler();
			throw GeneralExceptionHandler.Handle(e);

		}
	}
}
