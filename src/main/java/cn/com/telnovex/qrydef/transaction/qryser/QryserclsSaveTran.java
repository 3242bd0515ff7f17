/*
 * Saves a service classification record taken from the form map under "qrysercls". Whether CLSNUM
 * is already filled decides between an update and an insert. For a new record it reads the table's
 * current maximum CLSNUM and assigns the next number before inserting.
 */
package cn.com.telnovex.qrydef.transaction.qryser;

import cn.com.freecom.frame.core.dao.DataObject;
import cn.com.telnovex.frame.exception.GeneralException;
import cn.com.telnovex.frame.exception.GeneralExceptionHandler;
import cn.com.telnovex.qrydef.transaction.content.QryContent;
import cn.com.telnovex.qrydef.transaction.util.UseTransactionTran;
import cn.com.telnovex.util.datamanager.DataManagerWapper;

import java.util.Collection;

public class QryserclsSaveTran extends UseTransactionTran {

	public QryserclsSaveTran() {
		super();

	}

	@Override
	public void executeUseTransaction() throws GeneralException {
		DataManagerWapper dm = new DataManagerWapper(this.getFrameconn(), this
				.getUser());
		String tableName = QryContent.check("QRYSERCLS");
		DataObject dataObject = (DataObject) getFormHM().get("qrysercls");
		// The object comes from the page without a table binding, so the resolved table name must
		// be set before update or insert.
		dataObject.setModelName(tableName);
		try {
			// 判断是否是修改保存
			if ((dataObject.getString("CLSNUM") != null && !(dataObject
					.getString("CLSNUM")).equals(""))) {

				dm.update(dataObject);

			} else {

				String sql = "select max(CLSNUM) from " + tableName;
				Collection cs = dm.find(sql);
				int i = 1;
				if (cs.iterator().hasNext()) {
					DataObject obj = (DataObject) cs.iterator().next();

					if (obj.getObject("max(CLSNUM)") == null
							|| "".equals(obj.getObject("max(CLSNUM)"))) {
						i = 1;
					} else {
						// Example: a maximum of 7 gives CLSNUM 8, while an empty table yields a
						// null maximum and numbering starts at 1.
						i = obj.getInt("max(CLSNUM)") + 1;
					}
					dataObject.setInt("CLSNUM", i);

					dm.insert(dataObject); // 新增插入

				}

			}

		} catch (Exception e) {
			GeneralExceptionHandler exHandler = new GeneralExceptionHandler();
			throw exHandler.Handle(e);
		}
	}
}
