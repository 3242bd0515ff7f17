/*
 * Loads a data source's stored output parameters ordered by PARANUM and appends one new row per
 * column named in "qryColumns". It then puts the combined list under "dsoutlist", the key
 * QrydsOutSaveTran reads. New rows continue the numbering after the stored ones and take their
 * display name from the matching entry of "selColumnTexts".
 */
package cn.com.telnovex.qrydef.transaction.qrydscls;

import cn.com.freecom.frame.core.dao.DataObject;
import cn.com.telnovex.e5s.utility.Split;
import cn.com.telnovex.frame.exception.GeneralException;
import cn.com.telnovex.frame.exception.GeneralExceptionHandler;
import cn.com.telnovex.qrydef.transaction.content.QryContent;
import cn.com.telnovex.qrydef.transaction.util.UseTransactionTran;
import cn.com.telnovex.util.datamanager.DataManagerWapper;

import java.util.ArrayList;
import java.util.Vector;

public class QrydsOutSelectTran extends UseTransactionTran {

 	private String tableName=QryContent.check("QRYDSOUT");
	 public QrydsOutSelectTran(){}
	public void executeUseTransaction() throws GeneralException {
		DataManagerWapper dm = new DataManagerWapper(this.getFrameconn(), this
				.getUser());
		String dsid=(String)this.getFormHM().get("t_dsid");
		// Single quotes are doubled, so a value such as a'b becomes a''b inside the quoted
		// literal.
		String safeDsid = dsid==null?null:dsid.replace("'","''");
		String sql="select * from "+tableName+" where DSID='"+safeDsid+"' order by PARANUM";
		try
		{
			ArrayList paramList=(ArrayList)dm.find(sql);
			int len=paramList.size();//已有出参个数
			//调取选取栏位对象
			String qryColumns =(String)this.getFormHM().get("qryColumns");
			String selColumnTexts =(String)this.getFormHM().get("selColumnTexts");
			ArrayList conlist = new ArrayList();
			if (qryColumns!=null && !qryColumns.equals("") ) {	
				Split sp = new Split();
				Vector qryColumnsArray = sp.split(qryColumns, ",");
				Vector selColumnTextsArray = sp.split(selColumnTexts, ",");
				//封装值
				for (int m=0;m<qryColumnsArray.size();m++){
					DataObject paramObj =  new DataObject(tableName);
					// With three stored rows, the columns "A,B" get PARANUM 4 and 5.
					paramObj.setInt("PARANUM",len+m+1);
					paramObj.setString("FIELD",(String)qryColumnsArray.get(m));
					// The two comma lists are matched by position; a text list shorter than the
					// column list makes get throw, which ends in the handler below.
					if(selColumnTextsArray.get(m)!=null){
						String tempstr = (String)selColumnTextsArray.get(m) ;
						// Keeps the text after the last "-": "T1-Name" gives "Name". Text without
						// "-" is kept whole, because lastIndexOf returns -1 and the substring
						// starts at 0.
						paramObj.setString("PARANM", tempstr.substring(tempstr.lastIndexOf("-")+1));
					}
					conlist.add(paramObj);
				}				
				if(conlist!=null && conlist.size()>0){
					paramList.addAll(conlist);
				}
			}
			this.getFormHM().put("dsoutlist",paramList);
			
		}
		catch(Exception e)
		{
			new GeneralExceptionHandler();
			throw GeneralExceptionHandler.Handle(e);
		}
	}

}
