/*
 * Deletes the query box definitions selected under "deletelist". For each one it first removes the
 * QRYBOX rows that share its BOXID, using a parameterized statement. It then deletes the
 * definition itself from the QRYBOXDEF mapped table.
 */
package cn.com.telnovex.qrydef.transaction.qrybox;

import cn.com.freecom.frame.core.dao.DataObject;
import cn.com.telnovex.frame.exception.GeneralException;
import cn.com.telnovex.frame.exception.GeneralExceptionHandler;
import cn.com.telnovex.qrydef.transaction.content.QryContent;
import cn.com.telnovex.qrydef.transaction.util.UseTransactionTran;
import cn.com.telnovex.util.datamanager.DataManagerWapper;

import java.util.ArrayList;

public class QryboxdefDelTran extends UseTransactionTran {
	@Override
	public void executeUseTransaction() throws GeneralException {
		//定义数据管理,传入连接
		DataManagerWapper dm = new DataManagerWapper(this.getFrameconn(),this.getUser());
		//定义表名
		String qryboxdefTableName=QryContent.check("QRYBOXDEF");
		String qryboxTableName=QryContent.check("QRYBOX");
		// A failure partway through stops the loop after earlier boxes have already been
		// processed.
		try{
			//获得页面记录list
			ArrayList  deletelist=(ArrayList)this.getFormHM().get("deletelist");
			//如果list为空则报错
			if(deletelist==null || deletelist.size() == 0){
				// This is thrown inside the try, so the message also passes through
				// GeneralExceptionHandler.Handle before leaving the method.
				throw new GeneralException("","请选择相应记录......","","");
			}
			//动态模型 遍历list
			for(int i=0;i<deletelist.size();i++){
				DataObject dataObj=(DataObject)deletelist.get(i);
				//设置表名
				dataObj.setModelName(qryboxdefTableName);
				//删除QRYBOX表中对应记录
				String delextsql = "delete from " + qryboxTableName + " where BOXID=?";
				String[] paramswhere = {dataObj.getString("BOXID")};
				dm.delete(delextsql,paramswhere);
				//数据库删除
				dm.delete(dataObj);
			}
		}catch(Exception e){
			throw GeneralExceptionHandler.Handle(e);
		}

	}

}
