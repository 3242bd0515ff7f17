/*
 * Deletes one extension sub-query row chosen in a tree view, then clears the tree's selected and
 * backup objects. SERID comes from "t_serid", while QRYID, EXTQRYID and LOCAN come from the
 * "tree_dataObjectBak" object. An empty backup object skips the delete but still resets the
 * selection.
 */
package cn.com.telnovex.qrydef.transaction.qryser;

import cn.com.freecom.frame.core.dao.DataObject;
import cn.com.telnovex.frame.exception.GeneralException;
import cn.com.telnovex.frame.exception.GeneralExceptionHandler;
import cn.com.telnovex.qrydef.transaction.content.QryContent;
import cn.com.telnovex.qrydef.transaction.util.UseTransactionTran;
import cn.com.telnovex.util.datamanager.DataManagerWapper;

import java.sql.PreparedStatement;
import java.sql.ResultSet;

public class QryserextDelTran extends UseTransactionTran {

	public QryserextDelTran() {
		super();

	}

	@SuppressWarnings("static-access")
	@Override
	public void executeUseTransaction() throws GeneralException {
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		DataManagerWapper dm = new DataManagerWapper(this.getFrameconn(), this
				.getUser());
		String tableName = QryContent.check("QRYEXT");

		String serid = (String) getFormHM().get("t_serid");
		try {
			DataObject dataObjectBak = (DataObject) getFormHM().get(
					"tree_dataObjectBak");
			// The backup object must be present in the form map, because isEmpty is called on it
			// without a null check.
			if (!dataObjectBak.isEmpty()) {
				String deleteSQL = "DELETE FROM " + tableName + " WHERE SERID=? AND QRYID=? AND EXTQRYID=?";
				String qryid = dataObjectBak.getString("QRYID");
				String extqryid = dataObjectBak.getString("EXTQRYID");

				String locan = dataObjectBak.getString("LOCAN");

				// LOCAN为空时按IS NULL匹配
				if (locan == null || "".equals(locan)) {
					deleteSQL += " AND LOCAN IS NULL";
					dm.delete(deleteSQL, new String[] { serid, qryid, extqryid });
				} else {
					deleteSQL += " AND LOCAN=?";
					dm.delete(deleteSQL, new String[] { serid, qryid, extqryid, locan });
				}
			}

			getFormHM().put("tree_dataObjectBak", new DataObject(tableName));
			getFormHM().put("tree_dataObject", new DataObject(tableName));
		} catch (Exception e) {
			GeneralExceptionHandler exHandler = new GeneralExceptionHandler();
			throw exHandler.Handle(e);
		}
	}

}
