/*
 * Checked exception holding a message, with an optional wrapped cause given by the two-argument
 * constructor.
 */
package cn.com.telnovex.frame.webcomponent.exception;

public class NoSuchComponentException extends Exception {
	public NoSuchComponentException(String message) {
		super(message);
	}

	public NoSuchComponentException(String message,Throwable e){
		super(message,e);
	}
}
