/*
 * Deletes each SEMANTICDEF record that the form passes in under "deletelist", using one
 * DataManagerWapper built from the frame connection and the current user. An absent or empty list
 * raises a GeneralException asking the user to select records. Every failure, including that one,
 * goes through GeneralExceptionHandler before leaving.
 */
package cn.com.telnovex.qrydef.transaction.semantic;

import cn.com.freecom.frame.core.dao.DataObject;
import cn.com.telnovex.frame.exception.GeneralException;
import cn.com.telnovex.frame.exception.GeneralExceptionHandler;
import cn.com.telnovex.qrydef.transaction.content.QryContent;
import cn.com.telnovex.qrydef.transaction.util.UseTransactionTran;
import cn.com.telnovex.util.datamanager.DataManagerWapper;

import java.util.ArrayList;

/**
 * SemanticDelTran 交易处理类
 *  删除SEMANTICDEF表记录
 */
public class SemanticDelTran extends UseTransactionTran {
	private String tableName = QryContent.check("SEMANTICDEF");
	public void executeUseTransaction() throws GeneralException {
	    DataManagerWapper dm = new DataManagerWapper(this.getFrameconn(), this
				.getUser());
	    try {
	    	ArrayList deletelist =(ArrayList)this.getFormHM().get("deletelist");
	        if(null == deletelist || deletelist.size() == 0)
	            throw new GeneralException("","请选择相应记录......","","");
	        
	        for(int i = 0; i < deletelist.size(); i++){
	            DataObject dataObject = (DataObject)deletelist.get(i);
	            // The table name from QryContent.check is set on each object the form supplied, so
	            // every delete targets that table whatever model name the object carried before.
	            dataObject.setModelName(this.tableName);
	            dm.delete(dataObject);
	        }
	    }catch (Exception ex) {
	        throw new GeneralExceptionHandler().Handle(ex); // 异常处理
	    }
	}
}
