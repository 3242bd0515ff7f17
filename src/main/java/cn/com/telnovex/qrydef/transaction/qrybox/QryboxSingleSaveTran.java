/*
 * Saves one QRYBOX element from the form map, handling an edit as a delete followed by an insert.
 * A non-empty tree_dataObjectBak first removes the old row by BOXID, QRYSERID and NAME. The new
 * tree_dataObject is then bound to the table, given the form's boxid, and checked for a QRYSERID
 * and for an existing row with the same BOXID, QRYSERID and LOCAN. It is given the next XH, a
 * default RELESTAT and the current user as CREATOR, then inserted. Any failure is rethrown as a
 * GeneralException.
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
 * <p>
 * 此类是查询模块模块元素保存的事务处理类
 * </p>
 * 
 */
public class QryboxSingleSaveTran extends UseTransactionTran {

	public QryboxSingleSaveTran() {
	}

	/**
	 * 
	 * @throws GeneralException
	 */
	public void executeUseTransaction() throws GeneralException {
		DataManagerWapper dm = new DataManagerWapper(getFrameconn(), getUser());
		String tableName = QryContent.check("QRYBOX");
		String boxid = (String) this.getFormHM().get("t_boxid");
		try {
			// 更改或者插入
			DataObject dataObjectBak = (DataObject) this.getFormHM().get(
					"tree_dataObjectBak");
			// 更改
			if (!dataObjectBak.isEmpty()) {
				// Parameter order must match the placeholders: boxid, then the old row's QRYSERID
				// and NAME.
				String deleteSQL = "DELETE FROM " + tableName
						+ " WHERE BOXID=? AND QRYSERID=? AND NAME=?";
				String qryserid = dataObjectBak.getString("QRYSERID");
				String name = dataObjectBak.getString("NAME");
				dm.delete(deleteSQL, new String[] { boxid,
						qryserid, name });
			}

			DataObject dataObject = (DataObject) this.getFormHM().get(
					"tree_dataObject");

			// Binds the form object to the resolved table name, so the insert below targets that
			// table.
			dataObject.setModelName(tableName);

			// 查询标识QRYSERID不能为空
			if (dataObject.getString("QRYSERID") == null
					|| dataObject.getString("QRYSERID").equals("")) {
				throw new GeneralException("", "查询标识不能为空!", "", "");
			}
			// 表中存在相同(boxid,qryserid,locan)的记录时，不能再插入该条记录
			dataObject.setString("BOXID",boxid);
			String findsql = "select * from " + tableName + " where BOXID='"
					+ String.valueOf(dataObject.getString("BOXID")).replace("'", "''")
					+ "' AND QRYSERID='"
					+ String.valueOf(dataObject.getString("QRYSERID")).replace("'", "''")
					+ "' AND LOCAN='"
					+ String.valueOf(dataObject.getString("LOCAN")).replace("'", "''") + "'";

			ArrayList altmp = (ArrayList) dm.find(findsql);
			// Runs after the delete above, so a row removed there no longer counts as a duplicate.
			if (altmp != null && altmp.size() > 0) {
				throw new GeneralException("", "该记录已存在!", "", "");
			}

			// 序号xh自动生成
			String sql = "select xh from " + tableName + " order by xh desc";
			String xh = "01";
			ArrayList xhlist = (ArrayList) dm.find(sql);

			if (xhlist.size() == 0 || xhlist == null) {
				dataObject.setString("XH", xh);
			} else {
				// XH is the numeric maximum over every row of the table, not only this box, plus
				// one. Blank values are skipped, and a non-numeric value makes parseInt throw.
				int xh_max = 0;
				for (int i = 0; i < xhlist.size(); i++) {
					DataObject xhVo = (DataObject) xhlist.get(i);
					String xh2 = xhVo.getString(1);
					if (xh2 == null || xh2.equals("")) {
						continue;
					}
					int xh_cur = Integer.parseInt(xh2);
					if (xh_cur > xh_max) {
						xh_max = xh_cur;
					}
				}
				int xh_tmp = xh_max + 1;
				if (xh_tmp < 10) {
					// 0 + String is string concatenation, so the result is zero-padded: a maximum
					// of 4 gives "05", while a maximum of 9 gives "10".
					dataObject.setString("XH", 0 + String.valueOf(xh_tmp));
				} else
					dataObject.setString("XH", String.valueOf(xh_tmp));
			}

			// 公开状态默认为0
			if (dataObject.getString("RELESTAT") == null
					|| dataObject.getString("RELESTAT").equals("")) {
				dataObject.setString("RELESTAT", "0");
			}

			// 记录创建人的工号
			dataObject.setString("CREATOR", getUser().getUserId());

			dm.insert(dataObject);

		} catch (Exception e) {
			new GeneralExceptionHandler();
			GeneralException handle = GeneralExceptionHandler.Handle(e);

			throw handle;
		}
	}

}
