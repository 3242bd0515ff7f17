/*
 * Gathers the CLSID of every service classification row for bulk XML export. The list is stored
 * under "sqldllist", the same key the SQL export uses. Only IDs are queried, and a SQLException
 * becomes a general exception with a retry message.
 */
package cn.com.telnovex.qrydef.transaction.qryser;

import cn.com.freecom.frame.core.dao.DataManager;
import cn.com.telnovex.frame.exception.GeneralException;
import cn.com.telnovex.qrydef.transaction.content.QryContent;
import cn.com.telnovex.qrydef.transaction.util.UseTransactionTran;

import java.sql.SQLException;
import java.util.ArrayList;

/**
 * 服务分类查询XML批量下载
 */
public class QryserclsXmlDownloadAllTran extends UseTransactionTran {

	
	public void executeUseTransaction() throws GeneralException {

		String tableName = QryContent.check("QRYSERCLS");
		DataManager dm = DataManager.getInstance(getFrameconn());
		String sql = "select CLSID from " + tableName;// 只取ID字段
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
