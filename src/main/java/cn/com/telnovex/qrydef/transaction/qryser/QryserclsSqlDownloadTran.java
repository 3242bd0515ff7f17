/*
 * Passes the IDs the user selected, read from "sqllist", on as "sqldllist" for SQL export. A null
 * or empty selection is rejected with a general exception asking the user to pick records.
 */
package cn.com.telnovex.qrydef.transaction.qryser;

import cn.com.telnovex.frame.exception.GeneralException;
import cn.com.telnovex.qrydef.transaction.util.UseTransactionTran;

import java.util.ArrayList;

/**
 * 服务分类查询SQL下载
 */
public class QryserclsSqlDownloadTran extends UseTransactionTran {

	

	public void executeUseTransaction() throws GeneralException {

		// 得到编号集合
		ArrayList al = (ArrayList) getFormHM().get("sqllist");
		if (al == null || al.size() == 0) {
			throw new cn.com.telnovex.frame.exception.GeneralException("",
					"请选择相应记录......", "", "");
		}
		getFormHM().put("sqldllist", al);
	}

}
