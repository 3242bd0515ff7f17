/*
 * Checked error for a missing database record, always coded err.system.NoRecordFoundInDB with an
 * empty module.
 */
package cn.com.telnovex.core.exception;

public class NotFindException extends TxError {
	public NotFindException(String msg) {
		super("err.system.NoRecordFoundInDB", "", msg);
	}

	public NotFindException(String msg, Exception myException) {
		super("err.system.NoRecordFoundInDB", "", msg, myException);
	}

}
