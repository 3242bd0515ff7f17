/*
 * Checked exception that carries a message and, through the second constructor, an underlying
 * cause.
 */
package cn.com.telnovex.frame.webcomponent.exception;

public class ConfigParseException extends Exception {
	public ConfigParseException(String message) {
		super(message);
	}

	public ConfigParseException(String message,Throwable e){
		super(message,e);
	}
}
