/*
 * Reads every CLSID from the table that QryContent maps for QRYBOXCLS and puts the list in the
 * form map under "sqldllist". The single-selection class download fills the same key for the
 * export step.
 */
package cn.com.telnovex.qrydef.transaction.qrybox;

import cn.com.freecom.frame.core.dao.DataManager;
import cn.com.telnovex.frame.exception.GeneralException;
import cn.com.telnovex.qrydef.transaction.content.QryContent;
import cn.com.telnovex.qrydef.transaction.util.UseTransactionTran;

import java.sql.SQLException;
import java.util.ArrayList;

public class QryboxclsXmlDownloadAllTran extends UseTransactionTran {

	@Override
	public void executeUseTransaction() throws GeneralException {

		
		//定义数据管理
		DataManager dm;
		
		//动态得到数据库映射表名
		String tableName = QryContent.check("QRYBOXCLS");
		
		//生成数据库管理
		dm= DataManager.getInstance(this.getFrameconn());
		
		//拼写sql语句
		String sql = "select CLSID from " + tableName;
		
			try {
				ArrayList sqlAllList=(ArrayList)dm.find(sql);
				this.getFormHM().put("sqldllist", sqlAllList);
			} catch (SQLException e) {
				// A database failure becomes a general "batch export failed, try again" error, and
				// the SQLException detail is dropped.
				throw new GeneralException("","批量导出失败,请重新尝试!","","");
			}
		
	}

}
