/*
 * Searches the QRYBOXDEF table using optional filters taken from the form map, and stores the
 * rows, ordered by BOXID, in the form map under "retlist". Each filter value that is not blank
 * adds one AND clause. Every value has its single quotes doubled before it is placed inside a
 * quoted SQL literal.
 */
package cn.com.telnovex.qrydef.transaction.qrybox;

import cn.com.telnovex.frame.exception.GeneralException;
import cn.com.telnovex.frame.exception.GeneralExceptionHandler;
import cn.com.telnovex.qrydef.transaction.content.QryContent;
import cn.com.telnovex.qrydef.transaction.util.UseTransactionTran;
import cn.com.telnovex.util.datamanager.DataManagerWapper;

import java.util.ArrayList;

/**
 * 此类为多选交易类，是调用查询条件到Hashmap中的查询。
 * */
public class QryboxdefSelectTran extends UseTransactionTran {

	/**
	 * Doubles each single quote so the value stays inside one '...' literal. For example, O'Neil
	 * becomes O''Neil. A null value is returned as null.
	 */
	private static String escapeLiteral(String value) {
		return value == null ? null : value.replace("'", "''");
	}

	public void executeUseTransaction() throws GeneralException {
		// 获得数据库操作对象
		DataManagerWapper dm = new DataManagerWapper(getFrameconn(),getUser());
		ArrayList retlist =null;
		// 获得该页面所使用的表名
		String tableName = QryContent.check("QRYBOXDEF");
		
		String t_clsid=(String)this.getFormHM().get("t_clsid");
		String t_boxid=(String)this.getFormHM().get("t_boxid");
		String t_boxname=(String)this.getFormHM().get("t_boxname");
		String t_relestat=(String)this.getFormHM().get("t_relestat");
		String t_qryserid=(String)this.getFormHM().get("t_qryserid");
		
		// The box name becomes a contains match: " ab " is trimmed and wrapped to "%ab%".
		if (t_boxname != null&& !t_boxname.trim().equals(""))
			t_boxname = "%" + t_boxname.trim() + "%";
		// 模糊查询,有一边+%
		if (t_boxid != null && !t_boxid.trim().equals(""))
			t_boxid = t_boxid.trim() + "%";
			
		StringBuffer strsql = new StringBuffer();

		strsql.append("select * from ");
		strsql.append(tableName);
		// A fixed WHERE condition lets every optional filter below simply append " and ...". It
		// also leaves out rows that have no BOXID.
		strsql.append(" where BOXID is not null ");

		// CLSID is compared exactly and is not trimmed, whereas RELESTAT and QRYSERID are trimmed
		// before they are compared.
		if (t_clsid != null && !t_clsid.trim().equals(""))
			strsql.append(" and CLSID = '" + escapeLiteral(t_clsid) + "' ");

		if (t_boxname != null && !t_boxname.trim().equals(""))
			strsql.append(" and BOXNAME like '" + escapeLiteral(t_boxname) + "' ");

		if (t_boxid != null && !t_boxid.trim().equals(""))
			strsql.append(" and BOXID like '" + escapeLiteral(t_boxid) + "'");

		if (t_relestat != null && !t_relestat.trim().equals(""))
			strsql.append(" and RELESTAT ='" + escapeLiteral(t_relestat.trim()) + "'");

		// QRYSERID is a prefix match: the input "Q1" produces like 'Q1%'.
		if (t_qryserid != null && !t_qryserid.trim().equals(""))
			strsql.append(" and QRYSERID like '" + escapeLiteral(t_qryserid.trim()) + "%'");
			
		strsql.append(" order by BOXID ");
		
		try {
			// Any failure in find is wrapped by GeneralExceptionHandler, so "retlist" is put into
			// the form map only after a successful query.
			retlist = (ArrayList) dm.find(strsql.toString());
			getFormHM().put("retlist",retlist);
		} catch (Exception e) {
			throw GeneralExceptionHandler.Handle(e);
		}
	}
}
