/*
 * Deletes the QRYBOX row described by the backup tree object in the form map. The row is keyed by
 * the form's t_boxid plus the object's QRYSERID and LOCAN. Afterwards both tree_dataObjectBak and
 * tree_dataObject are replaced with empty objects for the table.
 */
package cn.com.telnovex.qrydef.transaction.qrybox;

import cn.com.freecom.frame.core.dao.DataObject;
import cn.com.telnovex.frame.exception.GeneralException;
import cn.com.telnovex.frame.exception.GeneralExceptionHandler;
import cn.com.telnovex.qrydef.transaction.content.QryContent;
import cn.com.telnovex.qrydef.transaction.util.UseTransactionTran;
import cn.com.telnovex.util.datamanager.DataManagerWapper;

import java.sql.PreparedStatement;
import java.sql.ResultSet;

/**
 * 此类为多选的删除交易类。删除数据库里面的该条记录。
 * */
public class QryboxexDelTran extends UseTransactionTran {
	public void executeUseTransaction() throws GeneralException {
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		// 获得数据库操作对象
		DataManagerWapper dm = new DataManagerWapper(getFrameconn(),getUser());
		// 获得该页面所使用的表名
		String tableName = QryContent.check("QRYBOX");
		
		// The BOXID comes from the form field, not from the backup object.
		String boxid = (String) this.getFormHM().get("t_boxid");
		
		try {
			DataObject dataObjectBak = (DataObject) this.getFormHM().get("tree_dataObjectBak");
			// An empty backup object skips the delete, but the form objects below are still reset.
			if(!dataObjectBak.isEmpty()) {
				String deleteSQL = "DELETE FROM "+tableName+" WHERE BOXID=? AND QRYSERID=? ";
				
				String qryserid = dataObjectBak.getString("QRYSERID");
				String locan = dataObjectBak.getString("LOCAN");
				// "LOCAN=?" can never match a NULL column. So a missing or empty LOCAN switches
				// the statement to IS NULL with two parameters: LOCAN "" gives ... AND LOCAN IS
				// NULL, bound with {boxid, qryserid}.
				if(locan != null && !"".equals(locan) ) {
					deleteSQL += " AND LOCAN=?";
					dm.delete(deleteSQL,new String[]{boxid,qryserid,locan});
				} else {
					deleteSQL += " AND LOCAN IS NULL";
					dm.delete(deleteSQL,new String[]{boxid,qryserid});
				}
			}
			// Both objects are reset even when nothing was deleted, so later requests start from
			// empty objects for this table.
			this.getFormHM().put("tree_dataObjectBak", new DataObject(tableName));
			this.getFormHM().put("tree_dataObject", new DataObject(tableName));
		} catch (Exception e) {
			throw GeneralExceptionHandler.Handle(e);
		}
	}
}
