/*
 * Reads every DSID from the data source definition table and puts the list under "sqldllist" for
 * the batch XML export.
 */
package cn.com.telnovex.qrydef.transaction.qrydscls;

import cn.com.freecom.frame.core.dao.DataManager;
import cn.com.telnovex.frame.exception.GeneralException;
import cn.com.telnovex.qrydef.transaction.content.QryContent;
import cn.com.telnovex.qrydef.transaction.util.UseTransactionTran;

import java.sql.SQLException;
import java.util.ArrayList;

/*********************************
 * 功能：批量导出genxml 功能    
 *****************************/
public class QrydsXmlDownloadAllTran extends UseTransactionTran
{
	public QrydsXmlDownloadAllTran()
	{
	    super();
	}
	
	/**
	 * Only SQLException is turned into the export-failure GeneralException; other runtime
	 * exceptions, such as a failed cast, pass through unchanged.
	 */
	public void executeUseTransaction() throws GeneralException
	{
	    String tableName=QryContent.check("QRYDSDEF");
		DataManager dm = DataManager.getInstance(this.getFrameconn());
		String sql="select DSID from "+tableName;
		try
		{
			ArrayList sqlAllList=(ArrayList)dm.find(sql);
			this.getFormHM().put("sqldllist",sqlAllList);
		}
		catch (SQLException e)
		{
			throw new GeneralException("","批量导出失败,请重新尝试!","","");
		}
	}
}
