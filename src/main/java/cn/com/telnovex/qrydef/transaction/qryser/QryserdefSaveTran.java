/*
 * Creates or updates the service definition held under "qryserdef", chosen by the "bzForm" flag:
 * "0" means new and anything else means edit. New records are first checked for a duplicate SERID,
 * then stamped with release status "0" and the current user as creator. After either path the flag
 * is set to "1" and the object is put back, so saving the same form again updates instead of
 * inserting.
 */
package cn.com.telnovex.qrydef.transaction.qryser;

import cn.com.freecom.frame.core.dao.DataObject;
import cn.com.telnovex.frame.exception.GeneralException;
import cn.com.telnovex.frame.exception.GeneralExceptionHandler;
import cn.com.telnovex.qrydef.transaction.content.QryContent;
import cn.com.telnovex.qrydef.transaction.util.UseTransactionTran;
import cn.com.telnovex.util.datamanager.DataManagerWapper;

import java.util.ArrayList;

public class QryserdefSaveTran extends UseTransactionTran {

	public QryserdefSaveTran() {
		super();

	}

	public void executeUseTransaction() throws GeneralException {
		
		DataManagerWapper dm = new DataManagerWapper(this.getFrameconn(), this
				.getUser());
		String tableName = QryContent.check("QRYSERDEF");

		DataObject dataObject = (DataObject) getFormHM().get("qryserdef");
		
		String t_serid=(String)getFormHM().get("t_serid");
		dataObject.setModelName(tableName);

		try {

			String bzForm = (String) getFormHM().get("bzForm");
			// The flag must be in the form map, because equals is called on it directly.
			if (bzForm.equals("0")) {// 0标示新增,1标示修改
				
				String checksql = "select SERID from " + tableName
						+ " where SERID='"
						+ String.valueOf(dataObject.getString("SERID")).replace("'", "''") + "'";
				ArrayList al = (ArrayList) dm.find(checksql);
				if (al != null && al.size() > 0) {
					throw new cn.com.telnovex.frame.exception.GeneralException(
							"", "此记录已经存在,请核对!", "", "");
				}
				dataObject.setString("RELESTAT","0");
				dataObject.setString("CREATOR",getUser().getUserId());
				dm.insert(dataObject); // 新增插入
			} else {
				// An edit without a SERID is refused before the update, since the record could not
				// be identified.
				if(dataObject.getString("SERID")==null||dataObject.getString("SERID").equals("")){
					throw new cn.com.telnovex.frame.exception.GeneralException(
							"", "服务编号不能为空,请核对!", "", "");
				}
				
				dm.update(dataObject);
			}
			getFormHM().put("bzForm", "1");
			getFormHM().put("qryserdef",dataObject);

			
		} catch (Exception e) {
			GeneralExceptionHandler exHandler = new GeneralExceptionHandler();
			throw exHandler.Handle(e);
		}
	}
}
