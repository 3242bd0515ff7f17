/*
 * Loads the output-parameter group rows for one query definition, chosen by the form value
 * t_qryid, and puts them in the form map under retlist sorted by PARAID.
 */
package cn.com.telnovex.qrydef.transaction.qrydef;

import cn.com.telnovex.frame.exception.GeneralException;
import cn.com.telnovex.frame.exception.GeneralExceptionHandler;
import cn.com.telnovex.qrydef.transaction.content.QryContent;
import cn.com.telnovex.qrydef.transaction.util.UseTransactionTran;
import cn.com.telnovex.util.datamanager.DataManagerWapper;

import java.util.ArrayList;

public class QryTabHeaderQueryTran extends UseTransactionTran {
	//创建表名
	private String tableName=QryContent.check("PARAOUT_GROUP");
	public void executeUseTransaction() throws GeneralException { 
		DataManagerWapper dm = new DataManagerWapper(getFrameconn(), getUser()); 
		String qryid=(String)getFormHM().get("t_qryid");
		//创建sql语句
		String sql="select * from "+tableName+" where QRYID='"+String.valueOf(qryid).replace("'", "''")+"' order by PARAID";
		try{
			ArrayList al=(ArrayList)dm.find(sql);
			getFormHM().put("retlist", al);
		}catch(Exception e){
			// Any failure is rewrapped by GeneralExceptionHandler.Handle, including a failed cast
			// of the result.
			throw GeneralExceptionHandler.Handle(e);
		}
	}
}
