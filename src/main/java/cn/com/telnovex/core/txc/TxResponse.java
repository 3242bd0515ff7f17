/*
 * Declares a serializable transaction result: a type taken from the Reject, Success, Failure and
 * SuccessWithWarning constants, the resulting event, any TxException raised, an error code and a
 * success flag.
 */
package cn.com.telnovex.core.txc;

import cn.com.telnovex.core.exception.TxException;

import java.io.Serializable;

public interface TxResponse extends Serializable {

	public static final String REJECT = "Reject";

	public static final String SUCCESS = "Success";

	public static final String FAILURE = "Failure";

	public static final String SUCCESSWITHWARNING = "SuccessWithWarning";

	public String getType();

	public void setType(String type);

	public TxEvent getEvent();

	public void setEvent(TxEvent event);

	public TxException getException();

	public void setException(TxException exception);

	public String getErrorCode();

	public boolean isSuccess();
}
