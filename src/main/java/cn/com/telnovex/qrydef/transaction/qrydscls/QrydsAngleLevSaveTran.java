/*
 * Replaces every QRYDSANGLELEV row for the dataset id in t_dsid with the rows submitted under
 * "retlist". All existing rows for that id are deleted first, then each submitted row is checked
 * and inserted in list order. Any validation failure or database error reaches the caller as a
 * GeneralException through GeneralExceptionHandler.
 */
package cn.com.telnovex.qrydef.transaction.qrydscls;

import cn.com.freecom.frame.core.dao.DataObject;
import cn.com.telnovex.frame.exception.GeneralException;
import cn.com.telnovex.frame.exception.GeneralExceptionHandler;
import cn.com.telnovex.qrydef.transaction.content.QryContent;
import cn.com.telnovex.qrydef.transaction.util.UseTransactionTran;
import cn.com.telnovex.util.datamanager.DataManagerWapper;

import java.util.ArrayList;

public class QrydsAngleLevSaveTran extends UseTransactionTran {
	private String tableName = QryContent.check("QRYDSANGLELEV"); // 数据库硬编码

	@Override
	public void executeUseTransaction() throws GeneralException {
		DataManagerWapper dm = new DataManagerWapper(this.getFrameconn(),
				this.getUser());
		try {
			String dsid = (String) this.getFormHM().get("t_dsid");
			// 建立删除主结果集的sql语句
			String deletesql1 = "delete from " + tableName + " where DSID=?";
			// The delete runs before any row is checked, and rows are inserted one by one, so
			// earlier rows have already been sent when a later row fails validation.
			dm.delete(deletesql1, new String[] { dsid });
			// 保存新结果集
			ArrayList<?> modelDatas = (ArrayList<?>) this.getFormHM().get(
					"retlist");

			// Holds the PARAID values seen so far; for rows P1, P2, P1 the third row is rejected
			// as a duplicate.
			ArrayList<String> checkal = new ArrayList<String>();
			for (int i = 0; i < modelDatas.size(); i++) {
				// 获得当前要保存的数据对象传输层中的model Object
				DataObject currModel = (DataObject) modelDatas.get(i);
				// 将传输层的对象的表名改变，即将操作的对象转到当前表
				currModel.setModelName(this.tableName);

				// PARAID and LEV must each be non-null and non-empty; LEV is checked only for
				// presence, not for its value.
				if (currModel.getString("PARAID") == null
						|| currModel.getString("PARAID").equals("")) {
					throw new GeneralException("", "输出参数ID不能为空!", "", "");
				}
				if (currModel.getString("LEV") == null
						|| currModel.getString("LEV").equals("")) {
					throw new GeneralException("", "级别不能为空!", "", "");
				}
				if (checkal.contains(currModel.getString("PARAID"))) {
					throw new GeneralException("", "输出参数ID重复!", "", "");
				} else {
					checkal.add(currModel.getString("PARAID"));
				}
				// 通过model Object填充数据库中对应的字段
				dm.insert(currModel);
			}
		} catch (Exception e) {
			throw GeneralExceptionHandler.Handle(e);
		}
	}

}
