/*
 * Inserts or updates the SEMANTICDEF record held in form field "semantic", choosing by form field
 * "bzForm", and then puts the same object back under "semantic". An insert is refused with a
 * GeneralException when a row with that key is already found.
 */
package cn.com.telnovex.qrydef.transaction.semantic;

import cn.com.freecom.frame.core.dao.DataObject;
import cn.com.telnovex.frame.exception.GeneralException;
import cn.com.telnovex.frame.exception.GeneralExceptionHandler;
import cn.com.telnovex.qrydef.transaction.content.QryContent;
import cn.com.telnovex.qrydef.transaction.util.UseTransactionTran;
import cn.com.telnovex.util.datamanager.DataManagerWapper;

/**
 * SemanticSaveTran 交易处理类
 *  插入或更新SEMANTICDEF表记录,无论插入还是更新，都将该记录放回表单
 */
public class SemanticSaveTran extends UseTransactionTran
{
    private String tableName = QryContent.check("SEMANTICDEF");
	public void executeUseTransaction() throws GeneralException
	{
	    DataManagerWapper dm = new DataManagerWapper(this.getFrameconn(), this
				.getUser());
	    try
	    {
	        DataObject dataObject = (DataObject)this.getFormHM().get("semantic");
	        dataObject.setModelName(this.tableName);
	        // bzForm must be present: a null value makes the equals call below throw, and the
	        // handler in the catch block processes that exception.
	        String bzForm = (String)this.getFormHM().get("bzForm");
	        //0表示插入,其他表示更新
	        if(bzForm.equals("0")){
                // A non-null result means the key is already stored, so the insert is skipped and
                // the message asks the user to check the record.
                DataObject _dataobject = dm.findByPrimaryKey(dataObject);
                if(_dataobject != null)
                    throw new GeneralException("","此记录已经存在,请核对!","","");
	            dm.insert(dataObject);
	        }else{
	            dm.update(dataObject);
	        }
	        this.getFormHM().put("semantic", dataObject);
	    }catch (Exception ex) {
	        throw new GeneralExceptionHandler().Handle(ex); // 异常处理
	    }
	}
}
