/*
 * Deletes each classification record posted in "deletelist", setting the QRYDSCLS model name on
 * each one before passing it to the data manager. An empty or missing list is refused with a
 * prompt to select records.
 */
package cn.com.telnovex.qrydef.transaction.qrydscls;

import cn.com.freecom.frame.core.dao.DataObject;
import cn.com.telnovex.frame.exception.GeneralException;
import cn.com.telnovex.frame.exception.GeneralExceptionHandler;
import cn.com.telnovex.qrydef.transaction.content.QryContent;
import cn.com.telnovex.qrydef.transaction.util.UseTransactionTran;
import cn.com.telnovex.util.datamanager.DataManagerWapper;

import java.util.ArrayList;

/**
 * 数据分类 删除接口
 */
public class QrydsclsDelTran extends UseTransactionTran
{
	public QrydsclsDelTran()
	{
		super();
	}
	public void executeUseTransaction() throws GeneralException
	{
		DataManagerWapper dm=new DataManagerWapper(this.getFrameconn(),this.getUser());
		String tableName=QryContent.check("QRYDSCLS");
		ArrayList deleteList=(ArrayList)this.getFormHM().get("deletelist");
		if(deleteList!=null&&deleteList.size()!=0)
		{
			for(int i=0;i<deleteList.size();i++)
			{
				DataObject dataObj=(DataObject)deleteList.get(i);
				// The model name is set on the posted object itself, so dm.delete targets the
				// QRYDSCLS table whatever model the object carried.
				dataObj.setModelName(tableName);
				// The try sits inside the loop: a failure on one record stops the loop, after the
				// earlier records have already been passed to dm.delete.
				try
				{
					dm.delete(dataObj);
				}
                catch (Exception e)
                {
                	new GeneralExceptionHandler();
                	throw GeneralExceptionHandler.Handle(e);
                }
			}
		}
		else
		{
			// This is thrown outside any try, so the prompt reaches the caller without going
			// through GeneralExceptionHandler.
			throw new GeneralException("","请选择相应记录......","","");	
		}
	}
}
