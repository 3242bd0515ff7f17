/*
 * Sets status "2" for the query box whose id arrives as "t__boxid", recording the current user as
 * approver. The update goes first to the QRYBOX rows with that BOXID, then to the QRYBOXDEF record
 * loaded by primary key.
 */
package cn.com.telnovex.qrydef.transaction.qrybox;

import cn.com.freecom.frame.core.dao.DataObject;
import cn.com.telnovex.frame.exception.GeneralException;
import cn.com.telnovex.frame.exception.GeneralExceptionHandler;
import cn.com.telnovex.qrydef.transaction.content.QryContent;
import cn.com.telnovex.qrydef.transaction.util.UseTransactionTran;
import cn.com.telnovex.util.datamanager.DataManagerWapper;

public class QryboxdefHaltTran extends UseTransactionTran {

	/**
	 * Both mapped table names are resolved once, when the transaction object is created.
	 */
	private String tableName = QryContent.check("QRYBOXDEF");
	private String qryserextTableName = QryContent.check("QRYBOX");
	@Override
	public void executeUseTransaction() throws GeneralException {
		
		DataManagerWapper dm = new DataManagerWapper(this.getFrameconn(),this.getUser());
		try
		{
			DataObject dataObj = new DataObject(tableName);
			String t_boxid = (String)this.getFormHM().get("t__boxid");
			dataObj.setString("BOXID", t_boxid);
			//更新qrybox的审批状态
			String extsql = "update " + qryserextTableName + " set RELESTAT=?," +
					"APPROVER=? where BOXID=?";
			dm.update(extsql, new String[]{"2",this.getUser().getUserId(),t_boxid});
			// The definition is reloaded so that the update writes back its stored fields with
			// only APPROVER and RELESTAT changed.
			dataObj = dm.findByPrimaryKey(dataObj);
			//设置审批人
			dataObj.setString("APPROVER",this.getUser().getUserId());
			//设置审批状态
			dataObj.setString("RELESTAT","2");
			dm.update(dataObj);
		}catch(Exception e){
			e.printStackTrace();
			throw GeneralExceptionHandler.Handle(e);
		}
		
	}

}
