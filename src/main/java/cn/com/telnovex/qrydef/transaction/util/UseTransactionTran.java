package cn.com.telnovex.qrydef.transaction.util;

import cn.com.telnovex.frame.busirealization.transaction.IBusiness;
import cn.com.telnovex.frame.exception.GeneralException;

public abstract class UseTransactionTran extends IBusiness {
	/**
	 * Only GeneralException reaches the caller, so subclasses route failures through
	 * GeneralExceptionHandler.
	 */
	public void execute() throws GeneralException {
		this.getFrameconn();
		try {
			executeUseTransaction();
		} catch (GeneralException ex) {
			throw ex;
		} catch (Exception ex) {
			// 其他异常忽略
		}
	}

	public abstract void executeUseTransaction() throws GeneralException;

}
