/*
 * Prepares a blank QRYBOX DataObject for a new tree node and stores it under tree_dataObject,
 * taking its QRYSERID from the form map. A non-empty fathObject supplies its own QRYSERID.
 * Otherwise defId is used, unless there is a non-empty rootVO whose QRYSERID equals defId, in
 * which case the rootVO's value is taken.
 */
package cn.com.telnovex.qrydef.transaction.qrybox;

import cn.com.freecom.frame.core.dao.DataObject;
import cn.com.telnovex.frame.exception.GeneralException;
import cn.com.telnovex.frame.exception.GeneralExceptionHandler;
import cn.com.telnovex.qrydef.transaction.content.QryContent;
import cn.com.telnovex.qrydef.transaction.util.UseTransactionTran;
import cn.com.telnovex.util.tools.string.EbisStringUtils;

public class QryboxNewColTran extends UseTransactionTran {

	public QryboxNewColTran() {
	}

	public void executeUseTransaction() throws GeneralException {
		String tableName = QryContent.check("QRYBOX");
		try {
			DataObject dataObject = new DataObject(tableName);
			DataObject fathObject = (DataObject) this.getFormHM().get(
					"fathObject");

			// 点击“添加子节点”事件
			if (fathObject != null && !fathObject.isEmpty()) {
				dataObject.setString("QRYSERID", fathObject.getString("QRYSERID"));
				this.getFormHM().put("tree_dataObject", dataObject);
			}
			// 点击“添加顶点”事件
			else {
				String defId = (String) this.getFormHM().get("defId");
				if (this.getFormHM().get("rootVO") == null
						|| ((DataObject) this.getFormHM().get("rootVO"))
								.isEmpty()) {

					dataObject.setString("QRYSERID", defId);
					this.getFormHM().put("tree_dataObject", dataObject);
				}
				// 点击“添加双亲”事件
				else {
					// When the two values compare equal under isEqualsNumberOrChar, the rootVO's
					// own spelling of the id is copied instead of defId.
					if (EbisStringUtils
							.isEqualsNumberOrChar(defId, ((DataObject) this
									.getFormHM().get("rootVO"))
									.getString("QRYSERID"))) {
						dataObject.setString("QRYSERID", ((DataObject) this
								.getFormHM().get("rootVO"))
								.getString("QRYSERID"));
					} else {
						dataObject.setString("QRYSERID", defId);
					}
					this.getFormHM().put("tree_dataObject", dataObject);
				}
			}
		} catch (Exception e) {
			GeneralException handle = GeneralExceptionHandler.Handle(e);
			throw handle;
		}
	}

}
