/*
 * Builds the list query for the ADVICE table from up to eight text criteria in the shared map and
 * leaves the matching rows under retlist, which AdviceForm.separateFromHM hands to the list page.
 * Each non-blank criterion becomes a contains-match on its column, all criteria are joined with
 * AND, and rows come back ordered by TIME.
 */
package cn.com.telnovex.advice.transaction;

import cn.com.freecom.frame.core.dao.DataManager;
import cn.com.telnovex.frame.exception.GeneralException;
import cn.com.telnovex.frame.exception.GeneralExceptionHandler;
import cn.com.telnovex.qrydef.transaction.content.QryContent;
import cn.com.telnovex.qrydef.transaction.util.UseTransactionTran;

import java.util.ArrayList;

public class adviceSelectTran extends UseTransactionTran {

	public void executeUseTransaction() throws GeneralException {
		DataManager dm = DataManager.getInstance(getFrameconn());
		ArrayList retlist ;
		String tableName = QryContent.check("ADVICE");
		
		String t_xmid = (String) getFormHM().get("t_xmid");
		String t_xmmc = (String) getFormHM().get("t_xmmc");
		String t_time = (String) getFormHM().get("t_time");
		String t_id = (String) getFormHM().get("t_id");
		String t_zt = (String) getFormHM().get("t_zt");
		String t_bt = (String) getFormHM().get("t_bt");
		String t_xgr = (String) getFormHM().get("t_xgr");
		String t_commitor = (String) getFormHM().get("t_commitor");
		
		// A value that is null or only whitespace is left as it is and adds no condition; any
		// other value has its quotes doubled and is wrapped in %, so ab'c becomes %ab''c%.
		if (t_xmid!=null && !t_xmid.trim().equals("")) {
			t_xmid = "%"+escape(t_xmid)+"%";
		}
		if (t_xmmc!=null && !t_xmmc.trim().equals("")) {
			t_xmmc = "%"+escape(t_xmmc)+"%";
		}
		if (t_time!=null && !t_time.trim().equals("")) {
			t_time = "%"+escape(t_time)+"%";
		}
		if (t_id!=null && !t_id.trim().equals("")) {
			t_id = "%"+escape(t_id)+"%";
		}
		if (t_xgr!=null && !t_xgr.trim().equals("")) {
			t_xgr = "%"+escape(t_xgr)+"%";
		}
		if (t_zt!=null && !t_zt.trim().equals("")) {
			t_zt = "%"+escape(t_zt)+"%";
		}
		if (t_bt!=null && !t_bt.trim().equals("")) {
			t_bt = "%"+escape(t_bt)+"%";
		}
		if (t_commitor!=null && !t_commitor.trim().equals("")) {
			t_commitor = "%"+escape(t_commitor)+"%";
		}
		
		// The id is not null base condition lets every optional criterion be added with a leading
		// and.
		StringBuffer strsql = new StringBuffer("select * from " + tableName + " where  id is not null ");
		
		// A wrapped value is never blank, so these checks pick exactly the criteria wrapped above;
		// the ab'c example adds: and XMMC like '%ab''c%'.
		if (t_xmid!=null && !t_xmid.trim().equals("")) {
			strsql.append(" and XMID like '" + t_xmid + "' ");
		}
		if (t_xmmc!=null && !t_xmmc.trim().equals("")) {
			strsql.append(" and XMMC like '" + t_xmmc + "' ");
		}
		if (t_time!=null && !t_time.trim().equals("")) {
			strsql.append(" and TIME like '" + t_time + "' ");
		}
		if (t_id!=null && !t_id.trim().equals("")) {
			strsql.append(" and ID like '" + t_id + "' ");
		}
		if (t_zt!=null && !t_zt.trim().equals("")) {
			strsql.append(" and ZT like '" + t_zt + "' ");
		}
		if (t_bt!=null && !t_bt.trim().equals("")) {
			strsql.append(" and BT like '" + t_bt + "' ");
		}
		if (t_xgr!=null && !t_xgr.trim().equals("")) {
			strsql.append(" and XGR like '" + t_xgr + "' ");
		}
		if (t_commitor!=null && !t_commitor.trim().equals("")) {
			strsql.append(" and COMMITOR like '" + t_commitor + "' ");
		}
		
		strsql.append(" order by TIME ");
		
		try {
			retlist = (ArrayList) dm.find(strsql.toString());
			getFormHM().put("retlist", retlist);
		} catch (Exception e) {
			new GeneralExceptionHandler();
			throw GeneralExceptionHandler.Handle(e);
		}
	}

	// doubles single quotes so a value stays inside its SQL literal
	private static String escape(String value) {
		// A % or _ inside the value is not escaped, so it still acts as a LIKE wildcard.
		return value.replace("'", "''");
	}

}
