/*
 * Searches the classification table with optional filters from the form and puts the matching
 * rows, ordered by CLSID, under "qdslist". Each filter is trimmed and applied only when non-blank.
 * Rows whose CLSNUM is null are excluded in every case.
 */
package cn.com.telnovex.qrydef.transaction.qrydscls;

import cn.com.telnovex.frame.exception.GeneralException;
import cn.com.telnovex.frame.exception.GeneralExceptionHandler;
import cn.com.telnovex.qrydef.transaction.content.QryContent;
import cn.com.telnovex.qrydef.transaction.util.UseTransactionTran;
import cn.com.telnovex.util.datamanager.DataManagerWapper;

import java.util.ArrayList;

public class QrydsclsSelectTran extends UseTransactionTran
{
 	public QrydsclsSelectTran()
	{
		super();
	}
	public void executeUseTransaction() throws GeneralException
	{
		
		DataManagerWapper dm=new DataManagerWapper(this.getFrameconn(),this.getUser());
		String tableName=QryContent.check("QRYDSCLS");
		String t_clsid=this.getFormHM().get("t_clsid")==null?null:((String)this.getFormHM().get("t_clsid")).trim();
		String t_clsnme=this.getFormHM().get("t_clsnme")==null?null:((String)this.getFormHM().get("t_clsnme")).trim();
		String t_fatid=this.getFormHM().get("t_fatid")==null?null:((String)this.getFormHM().get("t_fatid")).trim();
		// The name becomes a contains match and the ID a prefix match: "ab" turns into "%ab%" and
		// "01" into "01%". FATID stays an exact comparison.
		if(t_clsnme!=null&&!t_clsnme.trim().equals("")){
			t_clsnme="%"+t_clsnme.trim()+"%";
		}
		if(t_clsid!=null&&!t_clsid.trim().equals("")){
			t_clsid=t_clsid.trim()+"%";
		}
		String sql="select * from "+tableName +" where CLSNUM is not null";
			if(t_clsid!=null&&!t_clsid.trim().equals("")){
			// Quotes are doubled after the wildcards are added, so a' becomes a'' inside the
			// literal; a % or _ typed by the user still acts as a LIKE wildcard.
			sql=sql+" and CLSID like '"+t_clsid.replace("'","''")+"' ";
			}
			if(t_clsnme!=null&&!t_clsnme.trim().equals("")){
			sql=sql+" and CLSNME like '"+t_clsnme.replace("'","''")+"' ";
			}
			if(t_fatid!=null&&!t_fatid.trim().equals("")){
			sql=sql+" and FATID = '"+t_fatid.trim().replace("'","''")+"'";
			}
			sql +=" order by CLSID";
		try
		{
			ArrayList coll=(ArrayList)dm.find(sql);
			this.getFormHM().put("qdslist",coll);
		}
		catch(Exception e)
		{
			new GeneralExceptionHandler();
			throw GeneralExceptionHandler.Handle(e);
		}
	}
}
