/*
 * Builds a filtered select over the QRYEXT-mapped table from up to five optional form criteria. It
 * orders the result by SERID and puts the row list back into the form map under retlist.
 */
package cn.com.telnovex.qrydef.transaction.qryser;

import cn.com.telnovex.frame.exception.GeneralException;
import cn.com.telnovex.frame.exception.GeneralExceptionHandler;
import cn.com.telnovex.qrydef.transaction.content.QryContent;
import cn.com.telnovex.qrydef.transaction.util.UseTransactionTran;
import cn.com.telnovex.util.datamanager.DataManagerWapper;

import java.util.ArrayList;

/**
 * 程序功能：查询查询关联
 */
public class QryserextSelectTran extends UseTransactionTran {

	public void executeUseTransaction() throws GeneralException {
		DataManagerWapper dm = new DataManagerWapper(getFrameconn(), getUser());
		String tableName = QryContent.check("QRYEXT"); // 表名
		String t_serid = (String) this.getFormHM().get("t_serid"); // 查询方案标识
		String t_name = (String) this.getFormHM().get("t_name"); // 名称
		String t_relestat = (String) this.getFormHM().get("t_relestat"); // 关联状态
		String t_qryid = (String) this.getFormHM().get("t_qryid"); // 查询标识
		String t_extqryid = (String) this.getFormHM().get("t_extqryid"); // 关联查询标识

		// The name filter becomes a contains match: "abc" turns into "%abc%" for the LIKE clause
		// below.
		if (t_name != null && !t_name.trim().equals(""))
			t_name = "%" + t_name.trim() + "%";

		// 创建语句
		StringBuffer strsql = new StringBuffer("select * from " + tableName
				+ " where SERID is not null");
		// 组装查询语句
		if (t_serid != null && !t_serid.trim().equals(""))
			strsql.append(" and SERID = '" + escapeLiteral(t_serid) + "'");
		// Each criterion is used only when it is non-blank, and each value is quote-escaped; all
		// but t_serid are trimmed first. The fixed SERID is not null condition lets every filter
		// be appended with a leading and, and it also drops rows whose SERID is null.
		if (t_name != null && !t_name.trim().equals(""))
			strsql.append(" and NAME like '" + escapeLiteral(t_name.trim()) + "'");
		if (t_qryid != null && !t_qryid.trim().equals(""))
			strsql.append(" and QRYID = '" + escapeLiteral(t_qryid.trim()) + "'");
		if (t_extqryid != null && !t_extqryid.trim().equals(""))
			strsql.append(" and EXTQRYID = '" + escapeLiteral(t_extqryid.trim()) + "'");
		if (t_relestat != null && !t_relestat.trim().equals(""))
			strsql.append(" and RELESTAT ='" + escapeLiteral(t_relestat.trim()) + "'");
		// Sorting by SERID groups the associations of each query scheme together in the returned
		// list.
		strsql.append(" order by SERID ");
		try {
			ArrayList retlist = (ArrayList) dm.find(strsql.toString());

			// Callers read the matches back from the form map under retlist, the same key that
			// QryserextSaveTran reads its rows from.
			this.getFormHM().put("retlist", retlist);
		} catch (Exception e) {
			GeneralExceptionHandler g = new GeneralExceptionHandler();
			throw g.Handle(e);
		}
	}

	/**
	 * Doubles single quotes so that each criterion stays inside its quoted literal.
	 */
	private static String escapeLiteral(String value) {
		return value == null ? null : value.replaceAll("'", "''");
	}
}
