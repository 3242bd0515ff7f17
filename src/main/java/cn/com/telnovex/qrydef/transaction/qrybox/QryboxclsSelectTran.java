/*
 * Builds a class search from three optional page fields, runs it and puts the matching rows under
 * "retlist", ordered by CLSID. A blank field adds no condition, and rows whose CLSNUM is null are
 * never returned.
 */
package cn.com.telnovex.qrydef.transaction.qrybox;

import cn.com.telnovex.frame.exception.GeneralException;
import cn.com.telnovex.frame.exception.GeneralExceptionHandler;
import cn.com.telnovex.qrydef.transaction.content.QryContent;
import cn.com.telnovex.qrydef.transaction.util.UseTransactionTran;
import cn.com.telnovex.util.datamanager.DataManagerWapper;

import java.util.ArrayList;

public class QryboxclsSelectTran extends UseTransactionTran {

	@Override
	public void executeUseTransaction() throws GeneralException {
		
		DataManagerWapper dm = new DataManagerWapper(this.getFrameconn(),this.getUser());
		String tableName=QryContent.check("QRYBOXCLS");
		
		String t_clsid=(String)this.getFormHM().get("t_clsid");
		String t_clsnme=(String)this.getFormHM().get("t_clsnme");
		String t_fatid=(String)this.getFormHM().get("t_fatid");
		
		// The name becomes a substring match, e.g. " box " becomes "%box%". The class id below
		// becomes a prefix match, e.g. " AB " becomes "AB%".
		if(t_clsnme!=null && !t_clsnme.trim().equals("")){
			t_clsnme="%"+t_clsnme.trim()+"%";
		}
		if(t_clsid!=null && !t_clsid.trim().equals("")){
			t_clsid=t_clsid.trim()+"%";
		}
		
		String sql="select * from " + tableName + " where CLSNUM is not null";
		
		if(t_clsid!=null && !t_clsid.trim().equals("")){
			sql=new StringBuilder(sql).append(" and CLSID like '").append(quoteLiteral(t_clsid)).append("' ").toString();
		}
		if(t_clsnme!=null && !t_clsnme.trim().equals("")){
			sql=new StringBuilder(sql).append(" and CLSNME like '").append(quoteLiteral(t_clsnme)).append("' ").toString();
		}
		// The parent id is trimmed and compared exactly, with no wildcard.
		if(t_fatid!=null && !t_fatid.trim().equals("")){
			sql=new StringBuilder(sql).append(" and FATID = '").append(quoteLiteral(t_fatid.trim())).append("'").toString();
		}
		sql=new StringBuilder(sql).append(" order by CLSID").toString();
		
		try {
			ArrayList coll=(ArrayList)dm.find(sql);
		
			this.getFormHM().put("retlist", coll);
		} catch (Exception e) {
			throw GeneralExceptionHandler.Handle(e);
		}
		
	}

	/**
	 * Doubles every single quote, so "a'b" becomes "a''b" and remains one value inside the quoted
	 * SQL literal; null is returned as null.
	 */
	private static String quoteLiteral(String value) {
		return value == null ? null : value.replace("'", "''");
	}

}
