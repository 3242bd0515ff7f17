/*
 * Replaces every QRYDSANGLE row for the dataset id in t_dsid with the rows submitted under
 * "dsanglelist". Existing rows are deleted first, then each submitted row's ANGLENUM is required,
 * parsed as an integer, checked to be non-negative and unique, and the row is inserted. Any
 * failure reaches the caller as a GeneralException.
 */
package cn.com.telnovex.qrydef.transaction.qrydscls;

import cn.com.freecom.frame.core.dao.DataObject;
import cn.com.telnovex.frame.exception.GeneralException;
import cn.com.telnovex.frame.exception.GeneralExceptionHandler;
import cn.com.telnovex.qrydef.transaction.content.QryContent;
import cn.com.telnovex.qrydef.transaction.util.UseTransactionTran;
import cn.com.telnovex.util.datamanager.DataManagerWapper;

import java.util.ArrayList;

public class QrydsAngleSaveTran extends UseTransactionTran {
	private String tableName = QryContent.check("QRYDSANGLE"); // 数据库硬编码

	@Override
	public void executeUseTransaction() throws GeneralException {
		DataManagerWapper dm = new DataManagerWapper(this.getFrameconn(),
				this.getUser());
		try {
			String dsid = (String) this.getFormHM().get("t_dsid");
			// 建立删除主结果集的sql语句
			String deletesql1 = "delete from " + this.tableName
					+ " where DSID=?";
			// The delete happens before validation, and inserts are row by row, so rows before a
			// rejected one have already been sent.
			dm.delete(deletesql1, new String[] { dsid });
			// 保存新结果集
			ArrayList<?> modelDatas = (ArrayList<?>) this.getFormHM().get(
					"dsanglelist");

			// Stores each accepted ANGLENUM in its parsed string form for the duplicate check.
			ArrayList<String> checkal = new ArrayList<String>();
			for (int i = 0; i < modelDatas.size(); i++) {
				// 获得当前要保存的数据对象传输层中的model Object
				DataObject currModel = (DataObject) modelDatas.get(i);
				// 将传输层的对象的表名改变，即将操作的对象转到当前表
				currModel.setModelName(this.tableName);

				if (currModel.getString("ANGLENUM") == null
						|| currModel.getString("ANGLENUM").equals("")) {
					throw new GeneralException("", "分组编号不能为空!", "", "");
				}
				int anglenum = 0 ;
				try {
				// Values such as "1.5" or "abc" fail to parse and are reported as not an integer.
				anglenum = Integer.parseInt(currModel.getString("ANGLENUM"));					
				} catch(Exception ex) {
					throw new GeneralException("", "分组编号必须是整数!", "", "");
				}
				// Zero is accepted; a value such as "-2" parses but is rejected here.
				if (anglenum < 0) {
					throw new GeneralException("", "分组编号必须是整数!", "", "");
				}
				// Duplicates are compared by parsed number, so "1" and "01" count as the same.
				if (checkal.contains(String.valueOf(anglenum))) {
					throw new GeneralException("", "分组编号重复!", "", "");
				} else {
					checkal.add(String.valueOf(anglenum));
				}


				// 通过model Object填充数据库中对应的字段
				dm.insert(currModel);
			}
		} catch (Exception e) {
			throw GeneralExceptionHandler.Handle(e);
		}
	}

}
