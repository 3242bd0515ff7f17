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
public class QryboxexSelectTran extends UseTransactionTran {

	private static String escapeLiteral(String value) {
		return value == null ? null : value.replace("'", "''");
	}

	/**
	 * Searches QRYBOX with optional form filters and puts the rows, ordered by BOXID, into the
	 * form map as "retlist". BOXID, QRYSERID, QRYSERFLAG and RELESTAT are exact matches, and NAME
	 * is a contains match. Blank or missing values add no clause.
	 */
	public void executeUseTransaction() throws GeneralException {
		// 获得数据库操作对象
		DataManagerWapper dm = new DataManagerWapper(getFrameconn(),getUser());
		ArrayList retlist=null;
		// 获得该页面所使用的表名
		String tableName = QryContent.check("QRYBOX");
		
		String t_boxid=(String)this.getFormHM().get("t_boxid");
		String t_name=(String)this.getFormHM().get("t_name");
		String t_relestat=(String)this.getFormHM().get("t_relestat");
		String t_qryserid=(String)this.getFormHM().get("t_qryserid");
		String t_qryserflag=(String)this.getFormHM().get("t_qryserflag");
		
		// The name becomes a contains pattern, so " sum " turns into "%sum%".
		if (t_name != null && !t_name.trim().equals(""))
			t_name = "%" + t_name.trim() + "%";
		
		StringBuffer strsql = new StringBuffer();
		
		strsql.append("select * from ");
		strsql.append(tableName);
		// A fixed base condition, so that each filter below can start with " and ". Rows with a
		// null BOXID are excluded.
		strsql.append(" where BOXID is not null");
		
		// BOXID is compared exactly and without trimming, unlike the prefix match that the
		// QRYBOXDEF search uses.
		if (t_boxid!= null && !t_boxid.trim().equals(""))
			strsql.append(" and BOXID = '" + escapeLiteral(t_boxid) + "'");
		
		if (t_name != null && !t_name.trim().equals(""))
			strsql.append(" and NAME like '" + escapeLiteral(t_name.trim()) + "'");
		
		if (t_qryserid != null && !t_qryserid.trim().equals(""))
			strsql.append(" and QRYSERID = '" + escapeLiteral(t_qryserid.trim()) + "'");
		
		if (t_qryserflag != null && !t_qryserflag.trim().equals(""))
			strsql.append(" and QRYSERFLAG ='" + escapeLiteral(t_qryserflag.trim()) + "'");
		
		if (t_relestat != null && !t_relestat.trim().equals(""))
			strsql.append(" and RELESTAT ='" + escapeLiteral(t_relestat.trim()) + "'");
		
		strsql.append(" order by BOXID ");
		try {
			// Any database failure is converted by GeneralExceptionHandler, and "retlist" is set
			// only when the query succeeds.
			retlist = (ArrayList) dm.find(strsql.toString());
			getFormHM().put("retlist",retlist);
		} catch (Exception e) {
			throw GeneralExceptionHandler.Handle(e);
		}
	}
}
