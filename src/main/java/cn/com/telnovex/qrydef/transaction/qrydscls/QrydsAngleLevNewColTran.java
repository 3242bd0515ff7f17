/*
 * Adds one blank QRYDSANGLELEV row to the list held under "retlist" in the form map, so the page
 * can show an empty line to fill in; nothing is written to the database.
 */
package cn.com.telnovex.qrydef.transaction.qrydscls;

import cn.com.freecom.frame.core.dao.DataObject;
import cn.com.telnovex.frame.exception.GeneralException;
import cn.com.telnovex.frame.exception.GeneralExceptionHandler;
import cn.com.telnovex.qrydef.transaction.content.QryContent;
import cn.com.telnovex.qrydef.transaction.util.UseTransactionTran;
import cn.com.telnovex.util.datamanager.DataManagerWapper;

import java.util.ArrayList;

public class QrydsAngleLevNewColTran extends UseTransactionTran {

	@Override
	public void executeUseTransaction() throws GeneralException {
		DataManagerWapper dmw = new DataManagerWapper(this.getFrameconn(),
				this.getUser());
		String tableName = QryContent.check("QRYDSANGLELEV"); // 数据库硬编码
		try {
			// 获得保存在request中的表数据modelData
			ArrayList<Object> modelDatas = (ArrayList<Object>) this.getFormHM().get(
					"retlist");
			// Unlike the QRYDSANGLE version, the new object carries only the table name and no
			// preset fields.
			DataObject dobj = new DataObject(tableName);

			// "retlist" must already be in the form map; if it is missing, the add throws and the
			// handler turns it into a GeneralException.
			modelDatas.add(dobj);
			this.getFormHM().put("retlist", modelDatas);
		} catch (Exception e) {
			throw GeneralExceptionHandler.Handle(e);
		}
	}

}
