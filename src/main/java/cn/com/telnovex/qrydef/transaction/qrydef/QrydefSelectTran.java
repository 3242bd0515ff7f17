/*
 * Builds a filtered query over the query-definition table from five optional form fields and
 * stores the matching rows, ordered by QRYID, in the form map as retlist. Each non-blank field
 * adds one condition and one bound value, so the placeholders and the parameters stay in step.
 */
package cn.com.telnovex.qrydef.transaction.qrydef;

import cn.com.telnovex.frame.exception.GeneralException;
import cn.com.telnovex.frame.exception.GeneralExceptionHandler;
import cn.com.telnovex.qrydef.transaction.content.QryContent;
import cn.com.telnovex.qrydef.transaction.util.UseTransactionTran;
import cn.com.telnovex.util.datamanager.DataManagerWapper;

import java.util.ArrayList;

/**
 * 查询定义查询：按标识(前缀)、名称(包含)、分类、数据集和发布状态查询QRYDEF，结果放入retlist
 */
public class QrydefSelectTran extends UseTransactionTran {

	public void executeUseTransaction() throws GeneralException {
		DataManagerWapper dm = new DataManagerWapper(this.getFrameconn(), this.getUser());
		String tableName = QryContent.check("QRYDEF");
		String t_qryid = (String) getFormHM().get("t_qryid");
		String t_qrynme = (String) getFormHM().get("t_qrynme");
		String t_clsid = (String) getFormHM().get("t_clsid");
		String t_dsid = (String) getFormHM().get("t_dsid");
		String t_relestat = (String) getFormHM().get("t_relestat");
		ArrayList params = new ArrayList();
		// The always-true QRYID condition lets every optional filter begin with "and".
		StringBuffer strsql = new StringBuffer("select * from " + tableName + " where QRYID is not null ");
		// Null, empty and whitespace-only inputs all count as no filter, and values are trimmed
		// before binding.
		if (t_qryid != null && !t_qryid.trim().equals("")) {
			strsql.append(" and QRYID like ?");
			// Prefix match: an input of " AB " binds "AB%".
			params.add(t_qryid.trim() + "%");
		}
		if (t_qrynme != null && !t_qrynme.trim().equals("")) {
			strsql.append(" and QRYNME like ?");
			// Substring match: an input of "pay" binds "%pay%".
			params.add("%" + t_qrynme.trim() + "%");
		}
		if (t_clsid != null && !t_clsid.trim().equals("")) {
			strsql.append(" and CLSID = ?");
			params.add(t_clsid.trim());
		}
		if (t_dsid != null && !t_dsid.trim().equals("")) {
			strsql.append(" and DSID = ?");
			params.add(t_dsid.trim());
		}
		if (t_relestat != null && !t_relestat.trim().equals("")) {
			strsql.append(" and RELESTAT = ?");
			params.add(t_relestat.trim());
		}
		strsql.append(" order by QRYID ");
		try {
			// The parameters were appended in the same order as their placeholders, which
			// positional binding requires.
			ArrayList retlist = (ArrayList) dm.find(strsql.toString(), params.toArray(new String[0]));
			getFormHM().put("retlist", retlist);
		} catch (Exception e) {
			throw GeneralExceptionHandler.Handle(e);
		}
	}
}
