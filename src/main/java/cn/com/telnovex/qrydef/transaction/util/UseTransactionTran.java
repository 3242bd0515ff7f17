package cn.com.telnovex.qrydef.transaction.util;

import cn.com.telnovex.frame.busirealization.transaction.IBusiness;
import cn.com.telnovex.frame.exception.GeneralException;

public abstract class UseTransactionTran extends IBusiness {
	/**
	 * Checked failures reach the caller only as GeneralException, so subclasses route failures through
	 * GeneralExceptionHandler.
	 */
	public void execute() throws GeneralException {
		this.getFrameconn();
		try {
			executeUseTransaction();
		} catch (GeneralException ex) {
			throw ex;
		} catch (Exception ex) {
			// 其他异常向上抛出
			throw new RuntimeException(ex);
		}
	}

	public abstract void executeUseTransaction() throws GeneralException;

}
