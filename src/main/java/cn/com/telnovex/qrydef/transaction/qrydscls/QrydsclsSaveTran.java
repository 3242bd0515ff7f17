/*
 * Saves the classification object posted under "qrydscls". An object that already has a CLSNUM is
 * updated. One without a CLSNUM gets the next number after the table's current maximum and is
 * inserted.
 */
package cn.com.telnovex.qrydef.transaction.qrydscls;

import cn.com.freecom.frame.core.dao.DataObject;
import cn.com.telnovex.frame.busirealization.transaction.BaseTransactionTran;
import cn.com.telnovex.frame.exception.GeneralException;
import cn.com.telnovex.frame.exception.GeneralExceptionHandler;
import cn.com.telnovex.qrydef.transaction.content.QryContent;
import cn.com.telnovex.util.datamanager.DataManagerWapper;

import java.util.Collection;

/**
 * 保存业务分类
 */
public class QrydsclsSaveTran extends BaseTransactionTran
{
	public QrydsclsSaveTran()
	{
		super();
	}
	public void executeUseTransaction() throws GeneralException
	{
		DataManagerWapper dm=new DataManagerWapper(this.getFrameconn(),this.getUser());
		
		String tableName=QryContent.check("QRYDSCLS");
		DataObject do1=(DataObject)this.getFormHM().get("qrydscls");
		// setModelName runs before the try, so a missing "qrydscls" object raises a
		// NullPointerException that bypasses GeneralExceptionHandler.
		do1.setModelName(tableName);
		try
		{
			if(do1.getString("CLSNUM")!= null && !do1.getString("CLSNUM").equals(""))
	        {
				dm.update(do1);	            				
	        }	                	        
	        else
	        {
	        	// A current maximum of 7 gives CLSNUM 8; an empty table yields a null maximum and
	        	// the first number 1.
	        	String sql="select max(CLSNUM) from "+tableName;
	        	Collection cs=dm.find(sql);
	        	// The insert happens only when the query returns a row; the maximum is read back
	        	// under the column label "max(CLSNUM)".
	        	if(cs.iterator().hasNext()){
	        	DataObject obj=(DataObject)cs.iterator().next();
	        	int i=1;
	        	if(obj.getObject("max(CLSNUM)")==null||"".equals(obj.getObject("max(CLSNUM)")))
	        	{
	        		i=1;
	        	}
	        	else
	        	{
	        		i=obj.getInt("max(CLSNUM)")+1;
	        	}
	        	do1.setInt("CLSNUM",i);
	        	dm.insert(do1);
	        	}
	        }
	        
		}
		catch(Exception e)
		{
            new GeneralExceptionHandler();
            throw GeneralExceptionHandler.Handle(e);
		}
	}
}
