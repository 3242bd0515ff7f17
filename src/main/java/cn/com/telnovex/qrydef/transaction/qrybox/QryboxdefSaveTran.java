/*
 * Inserts or updates a query box definition posted under "qryboxdef", choosing by the form flag
 * "bzForm": "0" means new and any other value means edit. On success the flag becomes "1" and the
 * saved object is put back, so a later save of the same form takes the update branch.
 */
package cn.com.telnovex.qrydef.transaction.qrybox;

import cn.com.freecom.frame.core.dao.DataObject;
import cn.com.telnovex.frame.exception.GeneralException;
import cn.com.telnovex.frame.exception.GeneralExceptionHandler;
import cn.com.telnovex.qrydef.transaction.content.QryContent;
import cn.com.telnovex.qrydef.transaction.util.UseTransactionTran;
import cn.com.telnovex.util.datamanager.DataManagerWapper;

import java.util.ArrayList;

public class QryboxdefSaveTran extends UseTransactionTran {

	@Override
	public void executeUseTransaction() throws GeneralException {
		
		DataManagerWapper dm = new DataManagerWapper(this.getFrameconn(),this.getUser());
		
		//定义表名
		String tableName=QryContent.check("QRYBOXDEF");
		
		//根据页面的参数传递过来,实例化查询框定义
		DataObject dataObj=(DataObject)this.getFormHM().get("qryboxdef");
		String t_boxid=(String)this.getFormHM().get("t_boxid");
		
		//设置数据对象的表名
		dataObj.setModelName(tableName);
		try {
			
			String bzForm = (String)this.getFormHM().get("bzForm");
			
			// A missing bzForm throws NullPointerException here, which the catch passes to the
			// exception handler.
			if(bzForm.equals("0")){
				// 检查新增时重复记录
				String checksql = new StringBuilder("select BOXID from ").append(tableName).append(" where BOXID='").
				append(quoteLiteral(dataObj.getString("BOXID"))).append("'").toString();
				// A new BOXID must not already exist. Any matching row rejects the insert before
				// RELESTAT "0" (pending approval) and the creator are set.
				ArrayList al = (ArrayList)dm.find(checksql);
				if(al!=null && al.size()>0){
					throw new GeneralException("","此记录已经存在,请核对!","","");
				}     		
				//设置审批状态为待审批
				dataObj.setString("RELESTAT", "0");
				//设置创建人
				dataObj.setString("CREATOR", this.getUser().getUserId());
				//插入数据库
				dm.insert(dataObj);
			}else{
				// An update needs a non-blank BOXID, because that value identifies the row to
				// change.
				if(dataObj.getString("BOXID")==null||dataObj.getString("BOXID").equals("")){
					throw new GeneralException("","BOXID不能为空,请核对!","","");
				}
				//修改数据库
				dm.update(dataObj);
			}
			this.getFormHM().put("bzForm", "1");
			this.getFormHM().put("qryboxdef", dataObj);
		} catch (Exception e) {
			throw GeneralExceptionHandler.Handle(e);
		}
		
		
	}

	private static String quoteLiteral(String value) {
		return value == null ? null : value.replace("'", "''");
	}

}
