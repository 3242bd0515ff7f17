/*
 * Deletes each query definition listed in the form value deletelist, together with its dependent
 * rows. For every entry it first removes the input, output, button and cross-field rows that share
 * its QRYID, and only then removes the main QRYDEF row. An empty or missing list raises a
 * GeneralException before anything is deleted.
 */
package cn.com.telnovex.qrydef.transaction.qrydef;

import cn.com.freecom.frame.core.dao.DataObject;
import cn.com.telnovex.frame.exception.GeneralException;
import cn.com.telnovex.frame.exception.GeneralExceptionHandler;
import cn.com.telnovex.qrydef.transaction.content.QryContent;
import cn.com.telnovex.qrydef.transaction.util.UseTransactionTran;
import cn.com.telnovex.util.datamanager.DataManagerWapper;

import java.util.ArrayList;

public class QrydefDelTran extends UseTransactionTran {

	private String qrydefTableName=QryContent.check("QRYDEF");//主表

	private String qrydefInTableName=QryContent.check("PARAIN");//输入表

	private String qrydefOutTableName=QryContent.check("PARAOUT");//输出表

	private String qrydefAngleTableName=QryContent.check("QRYANGLE");//交叉表

	private String qrydefButtonTableName=QryContent.check("QRYBUTTON");//按钮表

	public void executeUseTransaction() throws GeneralException { 
		
		try{
			DataManagerWapper dm = new DataManagerWapper(getFrameconn(), getUser()); 
	
			ArrayList deletelist=(ArrayList)getFormHM().get("deletelist");
	
			if(deletelist==null||deletelist.size()==0){
				throw new GeneralException("", "请选择相应记录......", "", "");
			}
	
			for(int i=0;i<deletelist.size();i++){
	
				DataObject do1=(DataObject)deletelist.get(i);
				// The list entry is pointed at the main table so that the final dm.delete(do1)
				// removes the QRYDEF row.
				do1.setModelName(qrydefTableName);
	
				String qryId=do1.getString("QRYID");
	
				String sqlParain="DELETE FROM "+qrydefInTableName+" WHERE QRYID=?";
	
				String sqlParaout="DELETE FROM "+qrydefOutTableName+" WHERE QRYID=?";
	
				String sqlQrybutton="DELETE FROM "+qrydefButtonTableName+" WHERE QRYID=?";
	
				//编辑表查询交叉字段,此表的记录要依赖于查询定义对应的记录存在
				String sqlQryangle="DELETE FROM "+qrydefAngleTableName+" WHERE QRYID=?";
	
					// The order is input, output, button, cross-field, then the main row. A
					// failure at any step ends the loop, so entries processed earlier in this call
					// stay deleted.
					dm.delete(sqlParain,new String[]{qryId});
	
					dm.delete(sqlParaout,new String[]{qryId});
	
					dm.delete(sqlQrybutton,new String[]{qryId});
	
					dm.delete(sqlQryangle,new String[]{qryId});
	
					dm.delete(do1);//删除主表记录
	
				}
		}catch(Exception e){
			// This also covers the empty-selection GeneralException, which passes through Handle
			// like any other failure.
			throw GeneralExceptionHandler.Handle(e);
		}
		
	}
}
