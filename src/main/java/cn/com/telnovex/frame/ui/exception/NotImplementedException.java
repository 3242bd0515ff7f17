/*
 * Unchecked exception whose constructors take no detail, a message, or a message with a cause, and
 * pass each straight to RuntimeException.
 */
package cn.com.telnovex.frame.ui.exception;

/**
 * 对于一些未实现的功能，在开始阶段可以使用这个异常
 */
public class NotImplementedException extends RuntimeException {

	public NotImplementedException() {
		super();
	}

	/**
	 * @param cause
	 */
	public NotImplementedException(String cause) {
		super(cause);
	}

	/**
	 * @param cause
	 * @param e
	 */
	public NotImplementedException(String cause, Throwable e) {
		super(cause, e);
	}

}
