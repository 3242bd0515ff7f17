/*
 * For one query, reads its output parameter rows sorted by PARANUM and appends a row to the form's
 * "retlist" for each, copying PARAID and the parameter name PARANM into PARANAME. Nothing is
 * written to the database. The list is changed in place, so existing entries stay ahead of the new
 * ones.
 */
package cn.com.telnovex.qrydef.transaction.qrydef;

import cn.com.freecom.frame.core.dao.DataObject;
import cn.com.telnovex.frame.exception.GeneralException;
import cn.com.telnovex.frame.exception.GeneralExceptionHandler;
import cn.com.telnovex.qrydef.transaction.content.QryContent;
import cn.com.telnovex.qrydef.transaction.util.UseTransactionTran;
import cn.com.telnovex.util.datamanager.DataManagerWapper;

import java.util.ArrayList;
import java.util.Iterator;

public class QryTabHeaderGetOutParaTran extends UseTransactionTran{
	
	/**
	 * The table name is resolved once, when the object is built.
	 */
	private String tableName= QryContent.check("PARAOUT");
	
	public QryTabHeaderGetOutParaTran() {		
    }
	
	@Override
	public void executeUseTransaction() throws GeneralException {
		DataManagerWapper dm= new DataManagerWapper(getFrameconn(),getUser());
		String qryid = (String) this.getFormHM().get("t_qryid");
		 String sql = "select * from " + tableName + " where QRYID='" + (qryid == null ? null : qryid.replace("'", "''")) + "' order by PARANUM";
		 ArrayList aar = (ArrayList) this.getFormHM().get("retlist");
		try {
			ArrayList al = (ArrayList)dm.find(sql); 
			Iterator iter =al.iterator();
			while(iter.hasNext()){
				DataObject do1 = (DataObject)iter.next();
				// Each new row carries only PARAID and PARANAME; no put is needed because aar is
				// the list held in the form map.
				DataObject do2 = new DataObject("PARAOUT_GROUP");
				do2.setString("PARAID", do1.getString("PARAID"));
				do2.setString("PARANAME", do1.getString("PARANM"));
				aar.add(do2);
			}			
		} catch (Exception e) {
			new GeneralExceptionHandler();
			throw GeneralExceptionHandler.Handle(e);
		}
     }

}
