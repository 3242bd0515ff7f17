/*
 * Saves the "qrycls" DataObject from the form into the resolved "QRYCLS" table. A record with a
 * null or empty CLSNUM is inserted with the next number after the table's current maximum; any
 * other record is updated. The saved object is put back into the form under the same key.
 */
package cn.com.telnovex.qrydef.transaction.qrycls;

import cn.com.freecom.frame.core.dao.DataObject;
import cn.com.telnovex.frame.exception.GeneralException;
import cn.com.telnovex.frame.exception.GeneralExceptionHandler;
import cn.com.telnovex.qrydef.transaction.content.QryContent;
import cn.com.telnovex.qrydef.transaction.util.UseTransactionTran;
import cn.com.telnovex.util.datamanager.DataManagerWapper;

import java.util.Collection;

public class QryclsSaveTran extends UseTransactionTran {

	@Override
	public void executeUseTransaction() throws GeneralException {
		DataManagerWapper dm = new DataManagerWapper(this.getFrameconn(), this
				.getUser());
		String tableName = QryContent.check("QRYCLS");
		Collection cs;
		DataObject dataObject = (DataObject) this.getFormHM().get("qrycls");
		dataObject.setModelName(tableName);
		try {
			if (dataObject.getString("CLSNUM") == null
					|| dataObject.getString("CLSNUM").equals("")) {
				String sql = "select max(CLSNUM) from " + tableName;
				cs = dm.find(sql);
				// The insert happens only inside this branch, so if the max query returns no row
				// nothing is saved.
				if (cs.iterator().hasNext()) {
					DataObject obj = (DataObject) cs.iterator().next();
					int i = 1;
					// An empty table gives a null maximum, so numbering starts at 1; with a
					// maximum of 7 the new record gets CLSNUM 8.
					if (obj.getObject("max(CLSNUM)") == null
							|| "".equals(obj.getObject("max(CLSNUM)"))) {
						i = 1;
					} else {
						i = obj.getInt("max(CLSNUM)") + 1;
					}
					dataObject.setInt("CLSNUM", i);
					dm.insert(dataObject);
				}

			} else {
				dm.update(dataObject);
			}
		} catch (Exception e) {
			throw GeneralExceptionHandler.Handle(e);
		}
		this.getFormHM().put("qrycls", dataObject);
	}

}
