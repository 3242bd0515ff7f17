/*
 * Reads every CLSID from the classification table and puts the list under "sqldllist" for the
 * batch SQL export of classifications.
 */
package cn.com.telnovex.qrydef.transaction.qrydscls;

import cn.com.freecom.frame.core.dao.DataManager;
import cn.com.telnovex.frame.exception.GeneralException;
import cn.com.telnovex.qrydef.transaction.content.QryContent;
import cn.com.telnovex.qrydef.transaction.util.UseTransactionTran;

import java.sql.SQLException;
import java.util.ArrayList;

/********************************
 * 功能：分类批量导出sql 功能    
 *****************************/
public class QrydsclsSqlDownloadAllTran extends UseTransactionTran
{
	public QrydsclsSqlDownloadAllTran()
	{
	    super();
	}
	/**
	 * Only SQLException is turned into the export-failure GeneralException; other runtime
	 * exceptions, such as a failed cast, pass through unchanged.
	 */
	public void executeUseTransaction() throws GeneralException
	{
	    String tableName=QryContent.check("QRYDSCLS");
		DataManager dm = DataManager.getInstance(this.getFrameconn());
		String sql="select CLSID from "+tableName;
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
