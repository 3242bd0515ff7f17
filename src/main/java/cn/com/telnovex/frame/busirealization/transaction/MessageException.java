/*
 * A GeneralException subtype with no added state; both constructors hand their arguments unchanged
 * to the matching GeneralException constructors.
 */
package cn.com.telnovex.frame.busirealization.transaction;

import cn.com.telnovex.frame.exception.GeneralException;

public class MessageException extends GeneralException {
	private static final long serialVersionUID = 1L;

	public MessageException(String errorCode) {
		super(errorCode);
	}

	public MessageException(String errorCode, String errorDescription, String errorModel, String errorLevel) {
		super(errorCode, errorDescription, errorModel, errorLevel);
	}
}
