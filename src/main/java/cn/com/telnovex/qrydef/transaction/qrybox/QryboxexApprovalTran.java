/*
 * Approves one QRYBOX row. The row is found by BOXID, QRYSERID and NAME from the form, stamped
 * with the current user id as APPROVER and RELESTAT "1", and written back through update. Any
 * failure, including the case of no matching row, is printed and then rethrown through
 * GeneralExceptionHandler.
 */
package cn.com.telnovex.qrydef.transaction.qrybox;

import cn.com.freecom.frame.core.dao.DataObject;
import cn.com.telnovex.frame.exception.GeneralException;
import cn.com.telnovex.frame.exception.GeneralExceptionHandler;
import cn.com.telnovex.qrydef.transaction.content.QryContent;
import cn.com.telnovex.qrydef.transaction.util.UseTransactionTran;
import cn.com.telnovex.util.datamanager.DataManagerWapper;

import java.util.ArrayList;

/**
 * 定义查询条件页面的多选框的审批类。使得数据库里面得RELESTAT字段的值逻辑改变
 * */
public class QryboxexApprovalTran extends UseTransactionTran {
	/**
	 * The table name is resolved once, when each instance is created.
	 */
	private String tableName = QryContent.check("QRYBOX");

	private static String escapeLiteral(String value) {
		return value == null ? null : value.replace("'", "''");
	}

	public QryboxexApprovalTran(){
		super();
	}
	public void executeUseTransaction() throws GeneralException {
		// 获得数据库操作对象
		DataManagerWapper dm = new DataManagerWapper(getFrameconn(),getUser());
		ArrayList al;
		try {
			DataObject dataObject = new DataObject(tableName);
			String t__qryserid = (String) this.getFormHM().get("t__qryserid");
			String t__boxid = (String) this.getFormHM().get("t__boxid");
			String t__name = (String) this.getFormHM().get("t__name");
	
			// A form value that is missing becomes the text null inside the quotes, for example
			// BOXID='null', so the lookup then finds no row unless one stores that text.
			String sql = "select * from " + tableName + " where BOXID='"+ escapeLiteral(t__boxid) + "' and QRYSERID='" + escapeLiteral(t__qryserid) + "' and NAME='"+ escapeLiteral(t__name) + "' ";

			al = (ArrayList) dm.find(sql);

			// Only the last matching row is kept. With no match, the approval stops with an
			// error.
			if (al.isEmpty()) {
				throw new GeneralException("","此记录不存在,请核对!","","");
			}
			for (int i = 0; i < al.size(); i++) {
				dataObject = (DataObject) al.get(i);
			}

			// Sets the fetched row's model name to the QRYBOX table name before the update.
			dataObject.setModelName(tableName);
			dataObject.setString("APPROVER", this.getUser().getUserId());
			// "1" is the approved state. QryboxexHaltTran writes "2" to the same field.
			dataObject.setString("RELESTAT", "1");
			// Writes back the row with the new approver and state. Its other columns keep the
			// values that were read.
			dm.update(dataObject);
		} catch (Exception e) {
			e.printStackTrace();
			throw GeneralExceptionHandler.Handle(e);
		}
	}
}
