/*
 * Loads the QRYDSDEF row whose DSID is the request's t__qryid, puts it under "qrydsdef" for the
 * page, and also copies that id into "t_oldid".
 */
package cn.com.telnovex.qrydef.transaction.qrydscls;

import cn.com.freecom.frame.core.dao.DataObject;
import cn.com.telnovex.frame.exception.GeneralException;
import cn.com.telnovex.frame.exception.GeneralExceptionHandler;
import cn.com.telnovex.qrydef.transaction.content.QryContent;
import cn.com.telnovex.qrydef.transaction.util.UseTransactionTran;
import cn.com.telnovex.util.datamanager.DataManagerWapper;

import java.sql.SQLException;

public class QrydsCloneTran extends UseTransactionTran {

	@Override
	public void executeUseTransaction() throws GeneralException {
		DataManagerWapper dm = new DataManagerWapper(this.getFrameconn(),
				this.getUser());
		String tableName = QryContent.check("QRYDSDEF"); // 数据库硬编码
		try {
			DataObject dobj = new DataObject(tableName);
			dobj.setString("DSID", (String) this.getFormHM().get("t__qryid"));
			// Only DSID is set before the lookup, and dobj is replaced by the row findByPrimaryKey
			// returns.
			dobj = dm.findByPrimaryKey(dobj);
			this.getFormHM().put("qrydsdef", dobj);
			this.getFormHM().put("t_oldid", (String) this.getFormHM().get("t__qryid"));
		} catch (SQLException e) {
			throw GeneralExceptionHandler.Handle(e);
		}

	}

}
