/*
 * Reads the plugin rows of the form's "t_qryid", ordered by PLUGIN_INDEX, into the form's
 * "retlist"; any error goes through GeneralExceptionHandler.Handle.
 */
package cn.com.telnovex.qrydef.transaction.qrydef;

import cn.com.telnovex.frame.exception.GeneralException;
import cn.com.telnovex.frame.exception.GeneralExceptionHandler;
import cn.com.telnovex.qrydef.transaction.content.QryContent;
import cn.com.telnovex.qrydef.transaction.util.UseTransactionTran;
import cn.com.telnovex.util.datamanager.DataManagerWapper;

import java.util.ArrayList;

public class QryPluginSelectTran extends UseTransactionTran {
	
	public QryPluginSelectTran(){}
	
	@Override
	public void executeUseTransaction() throws GeneralException {

		DataManagerWapper dm = new DataManagerWapper(this.getFrameconn(), this.getUser());
	   String tableName = QryContent.check("QRYPLUGIN");
	   String t_qryid = (String)this.getFormHM().get("t_qryid");
	   StringBuffer strsql = new StringBuffer("SELECT * FROM " + tableName + " WHERE QRYID = ");
	   // Single quotes in the id are doubled, so a'b becomes 'a''b'; a null id turns into the
	   // quoted text null.
	   strsql.append("'" + (t_qryid == null ? null : t_qryid.replace("'", "''")) + "'");
	   strsql.append(" ORDER BY PLUGIN_INDEX ");
		try{
        	ArrayList retlist = (ArrayList)dm.find(strsql.toString());
        	this.getFormHM().put("retlist", retlist);
		}catch(Exception e) {
			new GeneralExceptionHandler();
			throw GeneralExceptionHandler.Handle(e);

		}
	}
}
