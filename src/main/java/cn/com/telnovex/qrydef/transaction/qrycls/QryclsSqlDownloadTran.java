/*
 * Copies the list the form supplies under "sqllist" unchanged into "sqldllist" without touching
 * the database. An absent or empty list is rejected with a GeneralException.
 */
package cn.com.telnovex.qrydef.transaction.qrycls;

import cn.com.telnovex.frame.exception.GeneralException;
import cn.com.telnovex.qrydef.transaction.util.UseTransactionTran;

import java.util.ArrayList;

public class QryclsSqlDownloadTran extends UseTransactionTran {

	@Override
	public void executeUseTransaction() throws GeneralException {
		
		ArrayList al = (ArrayList) this.getFormHM().get("sqllist");
        if (al == null || al.size() == 0) 
        {
            throw new GeneralException("请选择相应记录", "请选择相应记录......", "", "");
        }
        this.getFormHM().put("sqldllist",al);

	}

}
