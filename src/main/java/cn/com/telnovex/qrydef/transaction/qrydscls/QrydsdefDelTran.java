/*
 * For each data source definition posted in "deletelist", removes its rows in the angle, output,
 * input and angle-level tables by DSID, then deletes the definition row itself. An empty or
 * missing list is refused with a prompt to select records.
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
 * 删除数据源定义及其关联的角度、出参、入参、角度层级记录
 */
public class QrydsdefDelTran extends UseTransactionTran
{
	/**
	 * The table names are resolved once per instance through QryContent.check and shared by every
	 * pass of the loop.
	 */
	String tableName=QryContent.check("QRYDSDEF");
	String angleTableName=QryContent.check("QRYDSANGLE");
	String outTableName=QryContent.check("QRYDSOUT");
	String inTableName=QryContent.check("QRYDSIN");
	String angleLevTableName=QryContent.check("QRYDSANGLELEV");
	public QrydsdefDelTran()
	{
		super();
	}
	
	public void executeUseTransaction() throws GeneralException
	{
		DataManagerWapper dm=new DataManagerWapper(this.getFrameconn(),this.getUser());
		ArrayList deleteList=(ArrayList)this.getFormHM().get("deletelist");
		if(deleteList!=null&&deleteList.size()!=0)
		{
			for(int i=0;i<deleteList.size();i++)
			{
				DataObject dataObj=(DataObject)deleteList.get(i);
				// The model name is set on the posted object so the final dm.delete targets the
				// definition table. DSID is read from the same object to key the child deletes.
				dataObj.setModelName(tableName);
				String dsid=dataObj.getString("DSID");
				String anglesql="delete from "+angleTableName+" where DSID=?";
				String outsql="delete from "+outTableName+" where DSID=?";
				String insql="delete from "+inTableName+" where DSID=?";
				String anglelevsql="delete from "+angleLevTableName+" where DSID=?";
				try
				{
					// The definition row goes last, so a failure in any child delete stops before
					// the definition itself is deleted. A failure also ends the loop for the
					// remaining rows.
					dm.delete(anglesql,new String[]{dsid});
					dm.delete(outsql,new String[]{dsid});
					dm.delete(insql,new String[]{dsid});
					dm.delete(anglelevsql,new String[]{dsid});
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
			throw new GeneralException("","请选择相应记录......","","");
		}
	}
}
