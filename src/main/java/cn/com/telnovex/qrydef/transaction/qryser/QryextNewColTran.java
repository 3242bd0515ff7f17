/*
 * Prepares an unsaved QRYEXT object for a new child query and returns it as tree_dataObject, with
 * only QRYID preset. With a parent node in fathObject, QRYID takes the parent's EXTQRYID. Without
 * one, it takes defId, unless the stored rootVO has a QRYID equal to defId. In that case rootVO's
 * EXTQRYID is used, so defId Q1 with a root row of QRYID Q1 and EXTQRYID E1 gives QRYID E1.
 */
package cn.com.telnovex.qrydef.transaction.qryser;

import cn.com.freecom.frame.core.dao.DataObject;
import cn.com.telnovex.frame.exception.GeneralException;
import cn.com.telnovex.frame.exception.GeneralExceptionHandler;
import cn.com.telnovex.qrydef.transaction.content.QryContent;
import cn.com.telnovex.qrydef.transaction.util.UseTransactionTran;
import cn.com.telnovex.util.tools.string.EbisStringUtils;

public class QryextNewColTran extends UseTransactionTran {
	public QryextNewColTran() {
	}

	@Override
	public void executeUseTransaction() throws GeneralException {
		String tableName = QryContent.check("QRYEXT");
		try {
			DataObject dataObject = new DataObject(tableName);
			DataObject fathObject = (DataObject) this.getFormHM().get("fathObject");
			if (fathObject == null || fathObject.isEmpty()) {
				String defId = (String) this.getFormHM().get("defId");
				if (this.getFormHM().get("rootVO") != null && !((DataObject)this.getFormHM().get("rootVO")).isEmpty()) {
					if(EbisStringUtils.isEqualsNumberOrChar(defId, ((DataObject)this.getFormHM().get("rootVO")).getString("QRYID"))){
						dataObject.setString("QRYID",((DataObject)this.getFormHM().get("rootVO")).getString("EXTQRYID"));
					}else {
						dataObject.setString("QRYID", defId);
					}
				}else {
					dataObject.setString("QRYID", defId);
				}
				this.getFormHM().put("tree_dataObject", dataObject);
			} else {
				dataObject.setString("QRYID", fathObject.getString("EXTQRYID"));
				this.getFormHM().put("tree_dataObject", dataObject);
			}
		} catch (Exception e) {
			throw GeneralExceptionHandler.Handle(e);
		}

	}

}
