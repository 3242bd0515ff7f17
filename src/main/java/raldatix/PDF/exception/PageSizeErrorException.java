/*
 * Checked exception for an invalid page size, with a default or caller-supplied message.
 */
package raldatix.PDF.exception;

public class PageSizeErrorException extends Exception
{
	public PageSizeErrorException()
	{
		super("Errors in the size of page.");
	}
	
	public PageSizeErrorException(String message)
	{
		super(message);
	}
}
