/*
 * Collects the CLSID of every service classification row for bulk SQL export and stores the list
 * in the form map as "sqldllist". Only the ID column is read. A SQLException from the query is
 * rethrown as a general exception carrying a retry message for the user.
 */
package cn.com.telnovex.qrydef.transaction.qryser;

import cn.com.freecom.frame.core.dao.DataManager;
import cn.com.telnovex.frame.exception.GeneralException;
import cn.com.telnovex.qrydef.transaction.content.QryContent;
import cn.com.telnovex.qrydef.transaction.util.UseTransactionTran;

import java.sql.SQLException;
import java.util.ArrayList;

/**
 * 服务分类查询SQL批量下载
 */
public class QryserclsSqlDownloadAllTran extends UseTransactionTran {


	public void executeUseTransaction() throws GeneralException {

		String tableName = QryContent.check("QRYSERCLS");
		DataManager dm = DataManager.getInstance(getFrameconn());
		String sql = "select CLSID from " + tableName;// 只取ID字段
		//得到所有记录的ID
		ArrayList sqlAllList = null;
		try {
			sqlAllList = (ArrayList) dm.find(sql);
			getFormHM().put("sqldllist", sqlAllList);
		} catch (SQLException e) {
			throw new cn.com.telnovex.frame.exception.GeneralException("",
					"批量导出失败,请重新尝试!", "", "");
		}
	}

}
