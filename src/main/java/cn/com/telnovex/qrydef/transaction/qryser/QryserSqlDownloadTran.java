/*
 * Passes the records the user selected, sqllist, on as sqldllist for the SQL download, rejecting a
 * missing or empty selection with a GeneralException.
 */
package cn.com.telnovex.qrydef.transaction.qryser;

import cn.com.telnovex.frame.exception.GeneralException;
import cn.com.telnovex.qrydef.transaction.util.UseTransactionTran;

import java.util.ArrayList;

/**
 * 查询服务序列定义SQL文件下载
 */
public class QryserSqlDownloadTran extends UseTransactionTran {

	@Override
	public void executeUseTransaction() throws GeneralException {
		ArrayList al = (ArrayList) this.getFormHM().get("sqllist");
		if (al == null || al.size() == 0) {
			throw new GeneralException("", "请选择相应记录......", "", "");
		} else {
			this.getFormHM().put("sqldllist", al);
		}
	}
}
