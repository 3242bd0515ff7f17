/*
 * Reads every QRYID from the query-definition table, with no filter or ordering, and puts the row
 * list in the form map as sqldllist for a batch download.
 */
package cn.com.telnovex.qrydef.transaction.qrydef;

import cn.com.freecom.frame.core.dao.DataManager;
import cn.com.telnovex.frame.exception.GeneralException;
import cn.com.telnovex.qrydef.transaction.content.QryContent;
import cn.com.telnovex.qrydef.transaction.util.UseTransactionTran;

import java.sql.SQLException;
import java.util.ArrayList;

/**
 * 查询定义SQL及XML文件批量下载：所有QRYID放入sqldllist
 */
public class QrydefSqlDownloadAllTran extends UseTransactionTran {

	@Override
	public void executeUseTransaction() throws GeneralException {
		String tableName = QryContent.check("QRYDEF");
		DataManager dm = DataManager.getInstance(this.getFrameconn());
		String sql = "select QRYID from " + tableName;
		try {
			ArrayList sqlAllList = (ArrayList) dm.find(sql);
			this.getFormHM().put("sqldllist", sqlAllList);
		} catch (SQLException e) {
			throw new GeneralException("", "批量导出失败,请重新尝试!", "", "");
		}
	}

}
