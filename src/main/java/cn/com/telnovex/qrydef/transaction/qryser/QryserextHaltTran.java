/*
 * Voids one query association: it finds the QRYEXT-mapped row that matches the scheme, query and
 * associated-query identifiers from the form, records the current user as APPROVER, sets RELESTAT
 * to "2" and updates that row.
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
 * 程序功能：作废查询关联
 */
public class QryserextHaltTran extends UseTransactionTran {

	private String tableName = QryContent.check("QRYEXT"); // 表名

	public void executeUseTransaction() throws GeneralException {
		DataManagerWapper dm = new DataManagerWapper(getFrameconn(), getUser());
		try {

			DataObject dataObj = new DataObject(tableName);

			String t_qryid = (String) this.getFormHM().get("t__qryid"); // 查询标识
			String t_serid = (String) this.getFormHM().get("t__serid"); // 查询方案标识
			String t_extqryid = (String) this.getFormHM().get("t__extqryid"); // 关联查询标识

			// The form keys here use a double underscore, such as t__qryid, unlike the t_ keys
			// read by the other transactions in this package.
			String sql = "select * from " + tableName + " where SERID='" + escapeLiteral(t_serid)
					+ "' and QRYID='" + escapeLiteral(t_qryid) + "' and EXTQRYID='"+escapeLiteral(t_extqryid)+"'";

			ArrayList al = (ArrayList) dm.find(sql);
			// Only the last returned row is kept, so when several rows match, only that one is
			// updated.
			for (int i = 0; i < al.size(); i++) {
				dataObj = (DataObject) al.get(i);
			}

			dataObj.setModelName(tableName);
			dataObj.setString("APPROVER", this.getUser().getUserId()); // 作废人
			dataObj.setString("RELESTAT", "2");

			dm.update(dataObj);
		} catch (Exception e) {
			e.printStackTrace();
			GeneralExceptionHandler g = new GeneralExceptionHandler();
			throw g.Handle(e);
		}
	}

	/**
	 * Doubling each quote turns it's into it''s, so a form value cannot end the SQL literal early.
	 */
	private static String escapeLiteral(String value) {
		return value == null ? null : value.replaceAll("'", "''");
	}
}
