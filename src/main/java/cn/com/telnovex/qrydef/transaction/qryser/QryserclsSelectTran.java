/*
 * Searches service classifications using optional page filters and puts the matching rows in the
 * form map as "retlist". Each non-blank filter adds one condition to a base query that keeps only
 * rows with a CLSNUM, and the results are ordered by CLSID.
 */
package cn.com.telnovex.qrydef.transaction.qryser;

import cn.com.telnovex.frame.exception.GeneralException;
import cn.com.telnovex.frame.exception.GeneralExceptionHandler;
import cn.com.telnovex.qrydef.transaction.content.QryContent;
import cn.com.telnovex.qrydef.transaction.util.UseTransactionTran;
import cn.com.telnovex.util.datamanager.DataManagerWapper;

import java.util.ArrayList;

public class QryserclsSelectTran extends UseTransactionTran {

	public QryserclsSelectTran() {
		super();

	}

	@Override
	public void executeUseTransaction() throws GeneralException {
		DataManagerWapper dm = new DataManagerWapper(this.getFrameconn(), this
				.getUser());
		// ------------------返回值定义
		ArrayList coll = null;

		String tableName = QryContent.check("QRYSERCLS");

		// 获得页面的传入参数值
		String t_clsid = (String) getFormHM().get("t_clsid");
		String t_clsnme = (String) getFormHM().get("t_clsnme");
		String t_fatid = (String) getFormHM().get("t_fatid");
		// ---------------为查询条件加上通配符
		if (t_clsnme != null && (!t_clsnme.trim().equals(""))) {
			// The name matches anywhere, so " net " becomes "%net%". The ID filter below gets only
			// a trailing wildcard, so "A1" matches any ID starting with A1.
			t_clsnme = "%" + t_clsnme.trim() + "%";
		}
		if (t_clsid != null && (!t_clsid.trim().equals(""))) {
			t_clsid = t_clsid.trim() + "%";
		}

		String sql = "select * from " + tableName + " where CLSNUM is not null";
		if (t_clsid != null && (!t_clsid.trim().equals(""))) {
			// Single quotes are doubled so the value stays inside the quoted SQL literal; every
			// filter does the same.
			sql = sql + " and CLSID like '" + t_clsid.replace("'", "''") + "' ";
		}
		if (t_clsnme != null && (!t_clsnme.trim().equals(""))) {
			sql = sql + " and CLSNME like '" + t_clsnme.replace("'", "''") + "' ";
		}
		if (t_fatid != null && (!t_fatid.trim().equals(""))) {
			// The parent ID is compared exactly, without wildcards.
			sql = sql + " and FATID = '" + t_fatid.trim().replace("'", "''") + "'";
		}
		sql += " order by CLSID";
		try {
			coll = (ArrayList) dm.find(sql);
			getFormHM().put("retlist", coll);
		} catch (Exception e) {
			GeneralExceptionHandler exHandler = new GeneralExceptionHandler();
			throw exHandler.Handle(e);
		}
	}
}
