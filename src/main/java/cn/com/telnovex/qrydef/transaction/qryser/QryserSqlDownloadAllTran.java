/*
 * Reads every SERID from the QRYSERDEF table and stores the list as sqldllist for the batch SQL
 * download. A SQLException is replaced by a GeneralException asking the user to retry, so its
 * detail is not passed on.
 */
package cn.com.telnovex.qrydef.transaction.qryser;

import cn.com.freecom.frame.core.dao.DataManager;
import cn.com.telnovex.frame.exception.GeneralException;
import cn.com.telnovex.qrydef.transaction.content.QryContent;
import cn.com.telnovex.qrydef.transaction.util.UseTransactionTran;

import java.sql.SQLException;
import java.util.ArrayList;

/**
 * 查询服务序列定义SQL文件批量下载
 */
public class QryserSqlDownloadAllTran extends UseTransactionTran {

	@Override
	public void executeUseTransaction() throws GeneralException {
		String tableName = QryContent.check("QRYSERDEF");
		DataManager dm = DataManager.getInstance(this.getFrameconn());
		String sql = "select SERID from " + tableName;
		ArrayList sqlAllList;
		try {
			sqlAllList = (ArrayList) dm.find(sql);
			this.getFormHM().put("sqldllist", sqlAllList);
		} catch (SQLException e) {
			throw new GeneralException("", "批量导出失败,请重新尝试!", "","");
		}
	}

}
