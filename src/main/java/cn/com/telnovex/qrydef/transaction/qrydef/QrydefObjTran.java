/*
 * Loads one query definition for display by selecting the QRYDEF row whose QRYID equals the form
 * value t_qryid. That row is left-joined on n1 to the QRYPERSON row for the fixed user id and type
 * constants from QryContent, and that row's n2 is exposed as DOWNLOAD_TYPE. The first result, or
 * an empty DataObject when there is none, goes into the form as qrydef.
 */
package cn.com.telnovex.qrydef.transaction.qrydef;

import cn.com.freecom.frame.core.dao.DataObject;
import cn.com.telnovex.frame.exception.GeneralException;
import cn.com.telnovex.frame.exception.GeneralExceptionHandler;
import cn.com.telnovex.qrydef.transaction.content.QryContent;
import cn.com.telnovex.qrydef.transaction.util.UseTransactionTran;
import cn.com.telnovex.util.datamanager.DataManagerWapper;

import java.util.ArrayList;

public class QrydefObjTran extends UseTransactionTran {

	private String tableName=QryContent.check("QRYDEF");
	public void executeUseTransaction() throws GeneralException { 
		try{
		String qryid=(String)getFormHM().get("t_qryid");
		DataManagerWapper dm = new DataManagerWapper(getFrameconn(), getUser()); 
		
		DataObject do1=new DataObject(tableName);
		
		String qryPersonCondition="";
		// 如果存在，用户对应的查询定义
		qryPersonCondition=" left join "+QryContent.check("QRYPERSON")+" b on ";
		qryPersonCondition+=" b.user_id='"+QryContent.QRYDEF_PARAM_EXT_USER_ID;
		qryPersonCondition+="' AND b.type='"+QryContent.QRYDEF_PARAM_EXT_TYPE+"' ";
		qryPersonCondition+=" AND a.qryid = b.n1 ";
		
		String qrySql="SELECT a.*,b.n2 DOWNLOAD_TYPE FROM "+tableName+" a "+qryPersonCondition+
		" WHERE a.QRYID IS NOT NULL ";
		qrySql+=" AND a.QRYID='"+String.valueOf(qryid).replace("'", "''")+"'";
		
		// If several QRYPERSON rows match, the join returns several rows and only the first one is
		// kept.
		ArrayList qrylist=(ArrayList)dm.find(qrySql);
		if(qrylist!=null && !qrylist.isEmpty()){
			do1=(DataObject)qrylist.get(0);
		}

		getFormHM().put("qrydef", do1);
		}catch(Exception e){
			throw GeneralExceptionHandler.Handle(e);
		}	
	}	
}
