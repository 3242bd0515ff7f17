package cn.com.telnovex.qrydef.transaction.qrydscls;

import cn.com.telnovex.frame.exception.GeneralException;
import cn.com.telnovex.frame.exception.GeneralExceptionHandler;
import cn.com.telnovex.qrydef.transaction.content.QryContent;
import cn.com.telnovex.qrydef.transaction.util.UseTransactionTran;
import cn.com.telnovex.util.datamanager.DataManagerWapper;

import java.util.ArrayList;

/**
 * Loads the QRYDSANGLE rows for the dataset id in t_dsid, ordered by ANGLENUM, and puts them under
 * "dsanglelist", the key the new-row and save transactions read.
 */
public class QrydsAngleSelectTran extends UseTransactionTran {
	private String tableName = QryContent.check("QRYDSANGLE"); // 数据库硬编码

	@Override
	public void executeUseTransaction() throws GeneralException {
		DataManagerWapper dm = new DataManagerWapper(this.getFrameconn(),
				this.getUser());
		String dsid = (String) this.getFormHM().get("t_dsid");
		// 建立查询的sql语句，单引号转义以防SQL注入
		String sql = "select * from " + tableName + " where DSID='"
				+ (dsid == null ? null : dsid.replace("'", "''"))
				+ "' order by ANGLENUM";
		ArrayList<?> dsanglelist = new ArrayList<Object>();
		// If find throws, the handler converts the error and "dsanglelist" is not replaced.
		try {
			dsanglelist = (ArrayList<?>) dm.find(sql);
			this.getFormHM().put("dsanglelist", dsanglelist);
		} catch (Exception e) {
			throw GeneralExceptionHandler.Handle(e);
		}

	}

}
