/*
 * Approves one extension sub-query of a service by setting its approver to the current user and
 * its release status to "1". The row is found by SERID, QRYID and EXTQRYID, taken from the form
 * keys "t__serid", "t__qryid" and "t__extqryid", and then written back. Errors are printed and
 * converted.
 */
package cn.com.telnovex.qrydef.transaction.qryser;

import cn.com.freecom.frame.core.dao.DataObject;
import cn.com.telnovex.frame.exception.GeneralException;
import cn.com.telnovex.frame.exception.GeneralExceptionHandler;
import cn.com.telnovex.qrydef.transaction.content.QryContent;
import cn.com.telnovex.qrydef.transaction.util.UseTransactionTran;
import cn.com.telnovex.util.datamanager.DataManagerWapper;

import java.util.ArrayList;

/**
 * 服务子查询审核通过交易
 */
public class QryserextApprovalTran extends UseTransactionTran {
	private String tableName = QryContent.check("QRYEXT");

	public void executeUseTransaction() throws GeneralException {
		DataManagerWapper dm = new DataManagerWapper(this.getFrameconn(), this
				.getUser());
		try {

			DataObject dataObject = new DataObject(this.tableName);

			String t_qryid = (String) getFormHM().get("t__qryid");
			String t_serid = (String) getFormHM().get("t__serid");
			String t_extqryid = (String) getFormHM().get("t__extqryid");
			//根据服务查询id，服务定义id和扩展查询id找到唯一的记录
			String sql = "select * from " + tableName + " where SERID='"
					+ String.valueOf(t_serid).replace("'", "''") + "' and QRYID='"
					+ String.valueOf(t_qryid).replace("'", "''") + "' and EXTQRYID='"
					+ String.valueOf(t_extqryid).replace("'", "''") + "'";

			ArrayList al = (ArrayList) dm.find(sql);
			// The loop leaves the last returned row in dataObject; with no rows it stays the blank
			// object built above.
			for (int i = 0; i < al.size(); i++) {
				dataObject = (DataObject) al.get(i);
			}
			// Rows from a raw query carry no table binding, so the table name is set before the
			// update.
			dataObject.setModelName(tableName);
			//审核人和审核状态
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
