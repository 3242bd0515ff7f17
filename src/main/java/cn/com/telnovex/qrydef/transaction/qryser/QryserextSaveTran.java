/*
 * Inserts a batch of query associations from the form list retlist under the scheme identifier
 * t_serid. Each row is checked for a non-blank QRYID and EXTQRYID and given SERID. It is then
 * looked up against stored rows with the same SERID, QRYID, EXTQRYID and LOCAN, and any match
 * stops the save. Blank RELESTAT defaults to "0", CREATOR is set to the current user, and the row
 * is inserted. The first row that fails ends the loop.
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
 * 程序功能：保存查询关联
 */
public class QryserextSaveTran extends UseTransactionTran {

	public void executeUseTransaction() throws GeneralException {
		DataManagerWapper dm = new DataManagerWapper(getFrameconn(), getUser());
		String tableName = QryContent.check("QRYEXT"); // 表名
		String serid = (String) this.getFormHM().get("t_serid");
		try {

			// 获取新增信息
			ArrayList retlist = (ArrayList) this.getFormHM().get("retlist");
			// Rows are handled one at a time, so any rows ahead of a failing one have already been
			// passed to dm.insert before the exception is raised.
			for (int i = 0; i < retlist.size(); i++) {
				DataObject dataObj = (DataObject) retlist.get(i);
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

				// A duplicate is any stored row that matches all four columns; a null LOCAN is
				// escaped to null and concatenated into the literal as the text null.
				ArrayList altmp = (ArrayList) dm.find(findsql);
				if ((altmp != null) && (altmp.size() != 0)) {
					throw new GeneralException("", "该记录已存在!", "", "");
				}
				if ((dataObj.getString("RELESTAT") == null)
						|| (dataObj.getString("RELESTAT").equals(""))) {
					dataObj.setString("RELESTAT", "0"); // 关联状态
				}

				dataObj.setString("CREATOR", this.getUser().getUserId()); // 创建人标识
				dm.insert(dataObj);
			}
		} catch (Exception e) {

			// Every exception, including the GeneralExceptions thrown above, goes through
			// GeneralExceptionHandler, and whatever Handle returns is what the caller receives.
			GeneralExceptionHandler g = new GeneralExceptionHandler();
			throw g.Handle(e);
		}
	}

	/**
	 * Quote doubling keeps each concatenated value inside its '...' literal in findsql; null
	 * passes through unchanged.
	 */
	private static String escapeLiteral(String value) {
		return value == null ? null : value.replaceAll("'", "''");
	}
}
