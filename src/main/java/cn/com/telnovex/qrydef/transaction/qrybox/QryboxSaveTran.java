/*
 * Saves each row of the submitted list into the query-box table, inside the transaction handling
 * of UseTransactionTran. For every row it checks the query id, sets the box id from the form, and
 * rejects a row whose box id, query id and LOCAN already exist. It then fills defaults and the
 * creator, assigns the next sequence number and inserts the row. An exception stops the loop at
 * the row that failed.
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
 * 程序功能：保存查询模块元素(表格中的各行)
 */
public class QryboxSaveTran extends UseTransactionTran {

	public void executeUseTransaction() throws GeneralException {
		DataManagerWapper dm = new DataManagerWapper(getFrameconn(), getUser());
		// The checked table name is concatenated into both SQL statements below.
		String tableName = QryContent.check("QRYBOX");
		String boxid = (String) this.getFormHM().get("t_boxid");
		try {
			// A missing retlist causes a NullPointerException, which the catch turns into a
			// GeneralException.
			ArrayList retlist = (ArrayList) this.getFormHM().get("retlist");
			for (int i = 0; i < retlist.size(); i++) {
				DataObject dataObj = (DataObject) retlist.get(i);
				dataObj.setModelName(tableName);
				// 校验必填项
				if (dataObj.getString("QRYSERID") == null || dataObj.getString("QRYSERID").equals("")) {
					throw new GeneralException("", "查询标识不能为空!", "", "");
				}
				dataObj.setString("BOXID", boxid);
				// 表中存在相同(boxid,qryserid,locan)的记录时，不能再插入该条记录
				ArrayList altmp = (ArrayList) dm.find("select * from " + tableName
						+ " where BOXID=? AND QRYSERID=? AND LOCAN=?", new String[] {boxid,
						dataObj.getString("QRYSERID"), dataObj.getString("LOCAN")});
				if (altmp != null && altmp.size() != 0) {
					throw new GeneralException("", "该记录已存在!", "", "");
				}
				if (dataObj.getString("RELESTAT") == null || dataObj.getString("RELESTAT").equals("")) {
					// An empty or missing RELESTAT defaults to "0".
					dataObj.setString("RELESTAT", "0");
				}
				dataObj.setString("CREATOR", this.getUser().getUserId());
				// 序号XH自动生成, as QryboxSingleSaveTran numbers a single item
				ArrayList xhlist = (ArrayList) dm.find("select xh from " + tableName + " order by xh desc");
				// xh becomes one more than the largest existing value, or 1 if the table is empty:
				// existing 03 and 07 give 8, stored as "08". Every row is read, so the descending
				// order does not change the result.
				int xh = 1;
				for (int j = 0; j < xhlist.size(); j++) {
					xh = Math.max(xh, Integer.parseInt(((DataObject) xhlist.get(j)).getString(1)) + 1);
				}
				dataObj.setString("XH", xh < 10 ? "0" + xh : String.valueOf(xh));
				dm.insert(dataObj);
			}
		} catch (Exception e) {
			// The GeneralExceptions thrown above and any other failure all pass through
			// GeneralExceptionHandler.Handle, and its result is what gets thrown.
			throw GeneralExceptionHandler.Handle(e);
		}
	}
}
