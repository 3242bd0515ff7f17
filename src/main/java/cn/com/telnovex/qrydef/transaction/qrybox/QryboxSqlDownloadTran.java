/*
 * Checks that the page sent a non-empty "sqllist" selection of query boxes and republishes it
 * under "sqldllist", the key the export-all transactions also fill, so both feed the same download
 * step.
 */
package cn.com.telnovex.qrydef.transaction.qrybox;

import cn.com.telnovex.frame.exception.GeneralException;
import cn.com.telnovex.qrydef.transaction.util.UseTransactionTran;

import java.util.ArrayList;

public class QryboxSqlDownloadTran extends UseTransactionTran {

	@Override
	public void executeUseTransaction() throws GeneralException {
		//读取页面框号
		ArrayList list=(ArrayList)this.getFormHM().get("sqllist");
		
		if(list==null || list.size() == 0){
			throw new GeneralException("","请选择相应记录......","","");
		}
		//将框list传到服务层
		this.getFormHM().put("sqldllist", list);
	}

}
