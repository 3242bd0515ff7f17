/*
 * Loads one SEMANTICDEF row by the SEMANTICID in form field "t_semanticid" and puts the result in
 * the form as "semantic", the same key that SemanticSaveTran reads and writes.
 */
package cn.com.telnovex.qrydef.transaction.semantic;

import cn.com.freecom.frame.core.dao.DataObject;
import cn.com.telnovex.frame.exception.GeneralException;
import cn.com.telnovex.frame.exception.GeneralExceptionHandler;
import cn.com.telnovex.qrydef.transaction.content.QryContent;
import cn.com.telnovex.qrydef.transaction.util.UseTransactionTran;
import cn.com.telnovex.util.datamanager.DataManagerWapper;

/**
 * SemanticObjTran 交易处理类
 *  查询一条SEMANTICDEF表记录
 */
public class SemanticObjTran extends UseTransactionTran
{
    private String tableName = QryContent.check("SEMANTICDEF");
	public void executeUseTransaction() throws GeneralException
	{
	    DataManagerWapper dm = new DataManagerWapper(this.getFrameconn(), this
				.getUser());
	    try
	    {
	        DataObject dataObject = new DataObject(this.tableName);
	        dataObject.setString("SEMANTICID", (String)this.getFormHM().get("t_semanticid"));
	        // The lookup uses only the key field set above, and its result replaces the probe
	        // object, so the form receives whatever findByPrimaryKey returns for that key.
	        dataObject = dm.findByPrimaryKey(dataObject);
	        this.getFormHM().put("semantic", dataObject);
	    }catch (Exception ex) {
	        throw new GeneralExceptionHandler().Handle(ex);
	    }
	}
}
