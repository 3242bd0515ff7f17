/*
 * Appends one empty QRYDSANGLE row to the list under "dsanglelist" in the form map for the page to
 * fill in, without touching the database.
 */
package cn.com.telnovex.qrydef.transaction.qrydscls;

import cn.com.freecom.frame.core.dao.DataObject;
import cn.com.telnovex.frame.exception.GeneralException;
import cn.com.telnovex.frame.exception.GeneralExceptionHandler;
import cn.com.telnovex.qrydef.transaction.content.QryContent;
import cn.com.telnovex.qrydef.transaction.util.UseTransactionTran;
import cn.com.telnovex.util.datamanager.DataManagerWapper;

import java.util.ArrayList;

public class QrydsAngleNewColTran extends UseTransactionTran {

	@Override
	public void executeUseTransaction() throws GeneralException {
		DataManagerWapper dmw = new DataManagerWapper(this.getFrameconn(),
				this.getUser());
		String tableName = QryContent.check("QRYDSANGLE"); // 数据库硬编码
		try {
			// 获得保存在request中的表数据modelData
			ArrayList<Object> modelDatas = (ArrayList<Object>) this.getFormHM().get(
					"dsanglelist");
			DataObject dobj = new DataObject(tableName);
			// ANGLENUM is preset to the current list size plus one, so with three rows listed the
			// new row gets 4; the save step later checks these numbers for duplicates.
			dobj.setInt("ANGLENUM", modelDatas.size() + 1);
			modelDatas.add(dobj);
			this.getFormHM().put("dsanglelist", modelDatas);
		} catch (Exception e) {
			throw GeneralExceptionHandler.Handle(e);
		}
	}

}
