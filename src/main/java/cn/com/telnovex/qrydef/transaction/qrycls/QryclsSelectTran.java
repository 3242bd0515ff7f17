/*
 * Searches the "QRYCLS" table with optional filters taken from the form. Matching rows are put
 * into the form as "retlist", ordered by CLSID. Blank filters are left out, and rows with a null
 * CLSNUM are always excluded.
 */
package cn.com.telnovex.qrydef.transaction.qrycls;

import cn.com.telnovex.frame.exception.GeneralException;
import cn.com.telnovex.frame.exception.GeneralExceptionHandler;
import cn.com.telnovex.qrydef.transaction.content.QryContent;
import cn.com.telnovex.qrydef.transaction.util.UseTransactionTran;
import cn.com.telnovex.util.datamanager.DataManagerWapper;

import java.util.ArrayList;

public class QryclsSelectTran extends UseTransactionTran {

	@Override
	public void executeUseTransaction() throws GeneralException {		
		DataManagerWapper dm = new DataManagerWapper(this.getFrameconn(), this.getUser());	
		String tableName = QryContent.check("QRYCLS");
		ArrayList retlist;
		String t_clsid=(String)this.getFormHM().get("t_clsid");
		String t_clsnme=(String)this.getFormHM().get("t_clsnme");
		String t_fatid=(String)this.getFormHM().get("t_fatid");
		// The name becomes a contains pattern and the id a prefix pattern; for example, name " ab
		// " becomes "%ab%" and id "01" becomes "01%".
		if(t_clsnme!=null&&!t_clsnme.trim().equals(""))
			t_clsnme="%"+t_clsnme.trim()+"%";
		if(t_clsid!=null&&!t_clsid.trim().equals(""))
			t_clsid=t_clsid.trim()+"%";
		StringBuffer strsql=new StringBuffer();
		strsql.append("select * from "+tableName+" where CLSNUM is not null ");
		// quotes in user input are doubled so they stay inside the SQL literal
		if(t_clsid!=null&&!t_clsid.trim().equals(""))
			strsql.append(" and CLSID like '"+t_clsid.replace("'", "''")+"' ");
		if(t_clsnme!=null&&!t_clsnme.trim().equals(""))
			strsql.append(" and CLSNME like '"+t_clsnme.replace("'", "''")+"' ");
		// The parent id is trimmed and matched exactly with = rather than with like.
		if(t_fatid!=null&&!t_fatid.trim().equals(""))
			strsql.append(" and FATID = '"+t_fatid.trim().replace("'", "''")+"'");
		strsql.append(" order by CLSID ");
		try{
			retlist = (ArrayList) dm.find(strsql.toString());
			this.getFormHM().put("retlist", retlist);
		}catch(Exception e){
			throw GeneralExceptionHandler.Handle(e);
		}
	}

}
