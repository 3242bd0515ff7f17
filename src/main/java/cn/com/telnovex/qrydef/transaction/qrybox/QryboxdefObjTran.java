/*
 * Loads one query box definition by the BOXID taken from form key "t__boxid" and returns it under
 * "qryboxdef", the key the save transaction reads back.
 */
package cn.com.telnovex.qrydef.transaction.qrybox;

import cn.com.freecom.frame.core.dao.DataObject;
import cn.com.telnovex.frame.exception.GeneralException;
import cn.com.telnovex.frame.exception.GeneralExceptionHandler;
import cn.com.telnovex.qrydef.transaction.content.QryContent;
import cn.com.telnovex.qrydef.transaction.util.UseTransactionTran;
import cn.com.telnovex.util.datamanager.DataManagerWapper;

public class QryboxdefObjTran extends UseTransactionTran {

	/**
	 * This package-private field is resolved once per instance through QryContent.
	 */
	String tableName=QryContent.check("QRYBOXDEF");//查询框定义动态映射表

	@Override
	public void executeUseTransaction() throws GeneralException {
		
		DataManagerWapper dm = new DataManagerWapper(this.getFrameconn(),this.getUser());
		
		try
		{
			//动态获得查询框表信息
			DataObject dataObj = new DataObject(tableName);
			//获得查询框ID
			String pkId = (String) this.getFormHM().get("t__boxid");
			//塞入查询框ID
			dataObj.setString("BOXID", pkId);
			// Only BOXID is set beforehand, so it alone selects the row.
			dataObj = dm.findByPrimaryKey(dataObj);
			//塞入返回数据
			this.getFormHM().put("qryboxdef", dataObj);
		}
		catch(Exception e)
		{
			throw GeneralExceptionHandler.Handle(e);
		}
	}
}
