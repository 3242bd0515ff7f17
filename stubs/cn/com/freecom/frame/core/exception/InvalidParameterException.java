/*
 * Stand-in for the freecom framework's InvalidParameterException (outside code that no registry
 * serves): an unchecked exception for a wrong argument, thrown without a throws clause by its callers.
 */
package cn.com.freecom.frame.core.exception;

public class InvalidParameterException extends IllegalArgumentException {
	public InvalidParameterException(String message) {
		super(message);
	}
}
