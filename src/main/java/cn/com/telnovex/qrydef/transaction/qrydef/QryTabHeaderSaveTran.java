/*
 * Replaces the output-parameter group rows of one query definition with the rows in the form's
 * retlist. It first deletes every row whose QRYID equals t_qryid. It then checks and inserts each
 * submitted DataObject in list order. All of this runs in one try block, so a failed check is
 * rewrapped and stops the inserts that remain.
 */
package cn.com.telnovex.qrydef.transaction.qrydef;

import cn.com.freecom.frame.core.dao.DataObject;
import cn.com.telnovex.frame.exception.GeneralException;
import cn.com.telnovex.frame.exception.GeneralExceptionHandler;
import cn.com.telnovex.qrydef.transaction.content.QryContent;
import cn.com.telnovex.qrydef.transaction.util.UseTransactionTran;
import cn.com.telnovex.util.datamanager.DataManagerWapper;

import java.util.ArrayList;

public class QryTabHeaderSaveTran extends UseTransactionTran {
	//创建表名
	private String tableName=QryContent.check("PARAOUT_GROUP");
	public void executeUseTransaction() throws GeneralException { 
		DataManagerWapper dm = new DataManagerWapper(getFrameconn(), getUser()); 
		try{
			String qryid=(String)getFormHM().get("t_qryid");//主键值
			//创建sql语句
			String delsql="DELETE FROM "+tableName+" WHERE QRYID = ? ";
			// Deletion comes first, so a row that fails its check is reported only after this call
			// has already removed the old rows.
			dm.delete(delsql,new String[]{qryid});
			ArrayList al=(ArrayList)getFormHM().get("retlist");
			ArrayList alt=new ArrayList();
			// Each row needs a nonempty PARAID, and a nonempty PARAFATID must equal the PARAID of
			// some row in the same list, the row itself included; for example, PARAFATID A passes
			// only if a row with PARAID A is present.
			for(int i=0;i<al.size();i++){
				boolean isF=true;
				DataObject do1=(DataObject)al.get(i);
				do1.setModelName(tableName);
				if(do1.getString("PARAID")==null||do1.getString("PARAID").equals("")){
					throw new GeneralException("", "语义ID不能为空!", "", "");
				}
				for(int j=0;j<al.size();j++){
					DataObject do2=(DataObject)al.get(j);
					if(do1.getString("PARAFATID")!=null&&!"".equals(do1.getString("PARAFATID"))){
						if(do1.getString("PARAFATID")==do2.getString("PARAID")||do1.getString("PARAFATID").equals(do2.getString("PARAID"))){
							isF=false;
						}
					}else{
						// An empty or null parent makes the row top level, so the scan for a
						// parent stops at once.
						isF=false;
						break;
					}
				}
				if(isF){
					throw new GeneralException("", "上级语义ID必须为语义ID或为空!", "", "");
				}
				// The row's model name was set to the group table above, so insert writes it
				// there.
				dm.insert(do1);
			}
		}catch(Exception e){
			throw GeneralExceptionHandler.Handle(e);
		}
	}
}
