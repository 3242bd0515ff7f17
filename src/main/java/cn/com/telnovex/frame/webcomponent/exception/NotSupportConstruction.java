/*
 * Checked exception carrying only a message; the component factories throw it when child items
 * break their rules.
 */
package cn.com.telnovex.frame.webcomponent.exception;

public class NotSupportConstruction extends Exception {
	public NotSupportConstruction(String message) {
		super(message);
	}
}
