/*
 * Approves a service definition by giving its extension rows and its own record release status
 * "1", with the current user as approver. The service ID comes from "t__serid". The extension
 * table is updated first by a parameterized statement; then the main record is loaded by key,
 * changed and written back. Errors are printed and converted by the general exception handler.
 */
package cn.com.telnovex.qrydef.transaction.qryser;

import cn.com.freecom.frame.core.dao.DataObject;
import cn.com.telnovex.frame.exception.GeneralException;
import cn.com.telnovex.frame.exception.GeneralExceptionHandler;
import cn.com.telnovex.qrydef.transaction.content.QryContent;
import cn.com.telnovex.qrydef.transaction.util.UseTransactionTran;
import cn.com.telnovex.util.datamanager.DataManagerWapper;

/**
 * 服务定义审核通过交易
 */
public class QryserdefApprovalTran extends UseTransactionTran {
	private String tableName = QryContent.check("QRYSERDEF");
	private String qryserextTableName = QryContent.check("QRYEXT");

	public void executeUseTransaction() throws GeneralException {
		DataManagerWapper dm = new DataManagerWapper(this.getFrameconn(), this
				.getUser());
		try {

			DataObject dataObject = new DataObject(this.tableName);

			String t_serid = (String) getFormHM().get("t__serid");
			dataObject.setString("SERID", t_serid);
			//更新服务定义的扩展表
			String extsql = "update " + qryserextTableName
					+ " set RELESTAT=?,APPROVER=? where SERID=?";
			dm.update(extsql, new String[] { "1", getUser().getUserId(),t_serid });
			dataObject = dm.findByPrimaryKey(dataObject);
			dataObject.setString("APPROVER", getUser().getUserId());
			dataObject.setString("RELESTAT", "1");
			dm.update(dataObject);

		} catch (Exception e) {
			e.printStackTrace();
			GeneralExceptionHandler exHandler = new GeneralExceptionHandler();
			throw exHandler.Handle(e);
		}
	}

}
