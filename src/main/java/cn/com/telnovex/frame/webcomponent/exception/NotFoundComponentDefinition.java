/*
 * Checked exception that carries only a message, with no cause constructor.
 */
package cn.com.telnovex.frame.webcomponent.exception;

public class NotFoundComponentDefinition extends Exception {
	public NotFoundComponentDefinition(String message) {
		super(message);
	}
}
