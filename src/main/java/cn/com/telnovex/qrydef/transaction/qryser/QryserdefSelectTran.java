/*
 * Searches service definitions with optional page filters and returns the rows under "retlist",
 * ordered by SERID. Each non-blank filter appends one condition. Single quotes in filter values
 * are doubled so each value stays inside its SQL literal.
 */
package cn.com.telnovex.qrydef.transaction.qryser;

import cn.com.telnovex.frame.exception.GeneralException;
import cn.com.telnovex.frame.exception.GeneralExceptionHandler;
import cn.com.telnovex.qrydef.transaction.content.QryContent;
import cn.com.telnovex.qrydef.transaction.util.UseTransactionTran;
import cn.com.telnovex.util.datamanager.DataManagerWapper;

import java.util.ArrayList;

public class QryserdefSelectTran extends UseTransactionTran {

	public QryserdefSelectTran() {
		super();

	}

	@SuppressWarnings("unchecked")
	public void executeUseTransaction() throws GeneralException {
		DataManagerWapper dm = new DataManagerWapper(this.getFrameconn(), this
				.getUser());
		// ------------------返回值定义
		ArrayList retlist = null;

		String tableName = QryContent.check("QRYSERDEF");

		// 获得页面的传入参数值
		String t_clsid = (String) getFormHM().get("t_clsid");
		String t_serid = (String) getFormHM().get("t_serid");
		String t_sername = (String) getFormHM().get("t_sername");
		String t_relestat = (String) getFormHM().get("t_relestat");
		String t_qryid = (String) getFormHM().get("t_qryid");
		// ---------------为查询条件加上通配符
		if (t_sername != null && (!t_sername.trim().equals(""))) {
			// The name matches anywhere, so "pay" becomes "%pay%". The service ID gets only a
			// trailing wildcard, so "S01" matches any SERID starting with S01.
			t_sername = "%" + t_sername.trim() + "%";
		}
		if (t_serid != null && (!t_serid.trim().equals(""))) {
			t_serid = t_serid.trim() + "%";
		}
		StringBuffer strsql = new StringBuffer("select * from " + tableName
				+ " where SERID is not null ");
		if (t_clsid != null && (!t_clsid.trim().equals(""))) {
			// Class ID and release status are compared exactly. The class ID is not trimmed,
			// unlike the status.
			strsql.append(" and CLSID = '" + t_clsid.replace("'", "''") + "' ");
		}
		if (t_sername != null && (!t_sername.trim().equals(""))) {
			strsql.append(" and SERNAME like '" + t_sername.replace("'", "''") + "' ");
		}
		if (t_serid != null && (!t_serid.trim().equals(""))) {
			strsql.append(" and SERID like '" + t_serid.replace("'", "''") + "'");
		}
		if (t_relestat != null && (!t_relestat.trim().equals(""))) {
			strsql.append(" and RELESTAT ='" + t_relestat.trim().replace("'", "''") + "'");
		}
		if (t_qryid != null && (!t_qryid.trim().equals(""))) {
			// The query ID wildcard is added inside the literal rather than to the variable, which
			// gives a prefix match in the same way as for SERID.
			strsql.append(" and QRYID like '" + t_qryid.trim().replace("'", "''") + "%'");
		}

		strsql.append(" order by SERID ");
		try {
			retlist = (ArrayList) dm.find(strsql.toString());
			getFormHM().put("retlist", retlist);
		} catch (Exception e) {
			GeneralExceptionHandler exHandler = new GeneralExceptionHandler();
			throw exHandler.Handle(e);
		}
	}
}
