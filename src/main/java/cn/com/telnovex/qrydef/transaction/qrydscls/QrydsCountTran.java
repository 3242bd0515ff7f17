/*
 * Looks up the DSCNT statement stored for the data set whose DSID arrives as t__qryid and runs it.
 * The result rows go into the form map as qdscountlist and the column names as fieldsArray.
 */
package cn.com.telnovex.qrydef.transaction.qrydscls;

import cn.com.freecom.frame.core.dao.DataObject;
import cn.com.freecom.frame.core.dao.config.FieldProperty;
import cn.com.telnovex.frame.exception.GeneralException;
import cn.com.telnovex.frame.exception.GeneralExceptionHandler;
import cn.com.telnovex.qrydef.transaction.content.QryContent;
import cn.com.telnovex.qrydef.transaction.util.UseTransactionTran;
import cn.com.telnovex.util.datamanager.DataManagerWapper;

import java.util.ArrayList;

/**
 * 数据集统计：执行t__qryid所指数据集的SQL(DSCNT)，结果行放入qdscountlist，列名放入fieldsArray
 */
public class QrydsCountTran extends UseTransactionTran {

	public void executeUseTransaction() throws GeneralException {
		DataManagerWapper dm = new DataManagerWapper(this.getFrameconn(), this.getUser());
		String tableName = QryContent.check("QRYDSDEF");
		String dsid = (String) getFormHM().get("t__qryid");
		try {
			DataObject dsdef = dm.findByPrimaryKey("select DSCNT from " + tableName + " where DSID=?", new String[] {dsid});
			// A missing definition row and a null DSCNT both end here, and the exception passes
			// through the catch below to GeneralExceptionHandler.
			if (dsdef == null || dsdef.getString("DSCNT") == null) {
				throw new GeneralException("", "数据集没有SQL语句!", "", "");
			}
			// The stored statement runs as it is, with no bound parameters.
			ArrayList al = (ArrayList) dm.find(dsdef.getString("DSCNT"));
			ArrayList fieldsArray = new ArrayList();
			if (!al.isEmpty()) {
				FieldProperty[] fields = ((DataObject) al.get(0)).getFieldProperties();
				// The loop starts at index 1, so the first column of the result is left out of
				// fieldsArray, and an empty result leaves fieldsArray empty.
				for (int i = 1; i < fields.length; i++) {
					fieldsArray.add(fields[i].getFieldName());
				}
			}
			getFormHM().put("fieldsArray", fieldsArray);
			getFormHM().put("qdscountlist", al);
		} catch (Exception e) {
			throw GeneralExceptionHandler.Handle(e);
		}
	}
}
