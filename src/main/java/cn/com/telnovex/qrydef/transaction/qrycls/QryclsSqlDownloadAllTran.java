/*
 * Reads the CLSID of every row in the "QRYCLS" table and puts the list into the form as
 * "sqldllist". It uses DataManager directly instead of DataManagerWapper. A SQLException is
 * replaced by a GeneralException with a fixed user message, without the original exception.
 */
package cn.com.telnovex.qrydef.transaction.qrycls;

import cn.com.freecom.frame.core.dao.DataManager;
import cn.com.telnovex.frame.exception.GeneralException;
import cn.com.telnovex.qrydef.transaction.content.QryContent;
import cn.com.telnovex.qrydef.transaction.util.UseTransactionTran;

import java.sql.SQLException;
import java.util.ArrayList;

public class QryclsSqlDownloadAllTran extends UseTransactionTran {

	@Override
	public void executeUseTransaction() throws GeneralException {
		String tableName = QryContent.check("QRYCLS");
		DataManager dm = DataManager.getInstance(this.getFrameconn());
		String sql = "select CLSID from " + tableName;
		ArrayList sqlAllList;
		try {
			sqlAllList = (ArrayList) dm.find(sql);
			this.getFormHM().put("sqldllist", sqlAllList);
		} catch (SQLException e) {
			throw new GeneralException("", "批量导出失败,请重新尝试!", "", "");
		}
	}

}
