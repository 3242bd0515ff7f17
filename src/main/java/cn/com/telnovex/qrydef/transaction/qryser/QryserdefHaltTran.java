/*
 * Freezes a service definition by setting release status "2" and the current user as approver.
 * This is done first on every extension row with that SERID and then on the main record. The ID is
 * read from "t__serid", and the extension update is parameterized. The main record is fetched by
 * primary key before the two fields change, so the write-back starts from its loaded values.
 * Errors are printed and turned into a general exception.
 */
package cn.com.telnovex.qrydef.transaction.qryser;

import cn.com.freecom.frame.core.dao.DataObject;
import cn.com.telnovex.frame.exception.GeneralException;
import cn.com.telnovex.frame.exception.GeneralExceptionHandler;
import cn.com.telnovex.qrydef.transaction.content.QryContent;
import cn.com.telnovex.qrydef.transaction.util.UseTransactionTran;
import cn.com.telnovex.util.datamanager.DataManagerWapper;

/**
 * 服务定义冻结交易
 */
public class QryserdefHaltTran extends UseTransactionTran {
	private String tableName = QryContent.check("QRYSERDEF");
	private String qryserextTableName = QryContent.check("QRYEXT");

	public void executeUseTransaction() throws GeneralException {
		DataManagerWapper dm = new DataManagerWapper(this.getFrameconn(), this
				.getUser());
		try {

			DataObject dataObject = new DataObject(this.tableName);

			String t_serid = (String) getFormHM().get("t__serid");
			dataObject.setString("SERID", t_serid);
			//更新扩展表的审核人和审核状态
			String extsql = "update " + qryserextTableName
					+ " set RELESTAT=?,APPROVER=? where SERID=?";
			dm.update(extsql, new String[] { "2", getUser().getUserId(),t_serid });
			dataObject = dm.findByPrimaryKey(dataObject);
			dataObject.setString("APPROVER", getUser().getUserId());
			dataObject.setString("RELESTAT", "2");
			dm.update(dataObject);

		} catch (Exception e) {
			e.printStackTrace();
			GeneralExceptionHandler exHandler = new GeneralExceptionHandler();
			throw exHandler.Handle(e);
		}
	}

}
