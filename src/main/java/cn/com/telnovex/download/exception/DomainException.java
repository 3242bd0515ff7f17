/*
 * Base checked exception of the download module, carrying only a message.
 */
package cn.com.telnovex.download.exception;

public class DomainException extends Exception{

	public DomainException(String message) {
		super(message);

	}
}
