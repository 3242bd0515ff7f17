/*
 * Checked exception for parameters that do not match each other, with an optional custom message.
 */
package raldatix.PDF.exception;

public class ParamNoMatchException extends Exception
{
	public ParamNoMatchException()
	{
		super("Errors in matching among parameters.");
	}
	
	public ParamNoMatchException(String message)
	{
		super(message);
	}
}
