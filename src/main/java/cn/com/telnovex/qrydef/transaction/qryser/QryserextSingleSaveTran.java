/*
 * Saves one edited query association. If the form holds a previous version under
 * tree_dataObjectBak, that row is first deleted by SERID, QRYID, EXTQRYID and NAME. The new row
 * from tree_dataObject is then checked for a non-blank QRYID and EXTQRYID and looked up for
 * duplicates on SERID, QRYID, EXTQRYID and LOCAN. Like the batch save, it then gets a default
 * RELESTAT and a CREATOR, its TRANPARA is rewritten, and it is inserted.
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
 * 程序功能：保存单个查询关联
 */
public class QryserextSingleSaveTran extends UseTransactionTran {

	public void executeUseTransaction() throws GeneralException {
		DataManagerWapper dm = new DataManagerWapper(getFrameconn(), getUser());
		String tableName = QryContent.check("QRYEXT"); // 表名
		String serid = (String) this.getFormHM().get("t_serid");

		try {

			// 先删除
			DataObject dataObjectBak = (DataObject) this.getFormHM().get(
					"tree_dataObjectBak");
			// An empty backup object means there is no earlier version to remove. The delete binds
			// its four values as parameters and takes SERID from the form, not from the backup.
			if (!dataObjectBak.isEmpty()) {
				String deleteSQL = "DELETE FROM " + tableName + " WHERE SERID=? AND QRYID=? AND EXTQRYID=? AND NAME=?";
				String qryid = dataObjectBak.getString("QRYID");
				String extqryid = dataObjectBak.getString("EXTQRYID");
				String name = dataObjectBak.getString("NAME");
				dm.delete(deleteSQL, new String[] { serid, qryid, extqryid, name });
			}

			// 获取新增信息
			DataObject dataObj = (DataObject) this.getFormHM().get("tree_dataObject");
			dataObj.setModelName(tableName);

			// 校验必填项
			if ((dataObj.getString("QRYID") == null)
					|| (dataObj.getString("QRYID").equals(""))) {
				throw new GeneralException("", "查询标识不能为空!", "", "");
			}
			if ((dataObj.getString("EXTQRYID") == null)
					|| (dataObj.getString("EXTQRYID").equals(""))) {
				throw new GeneralException("", "关联查询标识不能为空!", "", "");
			}
			// 设置查询方案标识
			dataObj.setString("SERID", serid);
			// 判读是否存在
			String findsql = "select * from " + tableName + " where SERID='"
					+ escapeLiteral(dataObj.getString("SERID")) + "' AND QRYID='"
					+ escapeLiteral(dataObj.getString("QRYID")) + "' AND EXTQRYID='"
					+ escapeLiteral(dataObj.getString("EXTQRYID")) + "' AND LOCAN='"
					+ escapeLiteral(dataObj.getString("LOCAN")) + "'";

			// The delete above runs before this check, so an old version removed there no longer
			// counts as a duplicate of the row being saved.
			ArrayList altmp = (ArrayList) dm.find(findsql);
			if ((altmp != null) && (altmp.size() > 0)) {
				throw new GeneralException("", "该记录已存在!", "", "");
			}
			if ((dataObj.getString("RELESTAT") == null)
					|| (dataObj.getString("RELESTAT").equals(""))) {
				dataObj.setString("RELESTAT", "0"); // 关联状态
			}

			dataObj.setString("CREATOR", this.getUser().getUserId()); // 创建人标识
			
			// 将传入的传递参数字符串中的&转为'||'&'||'
			String tmp=dataObj.getString("TRANPARA");
			if (tmp != null) {
				// For example, a&b is stored as a'||'&'||'b.
				dataObj.setString("TRANPARA", tmp.replaceAll("&", "'||'&'||'"));
			}
			dm.insert(dataObj);
		} catch (Exception e) {

			GeneralExceptionHandler g = new GeneralExceptionHandler();
			throw g.Handle(e);
		}
	}

	/**
	 * Quote doubling is needed only for the concatenated findsql; the delete binds its values and
	 * so needs none.
	 */
	private static String escapeLiteral(String value) {
		return value == null ? null : value.replaceAll("'", "''");
	}
}
