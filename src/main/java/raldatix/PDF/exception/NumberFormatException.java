/*
 * Checked exception, unlike java.lang.NumberFormatException, whose simple name it hides inside
 * this package.
 */
package raldatix.PDF.exception;

//indicates number format error
public class NumberFormatException extends Exception
{
	public NumberFormatException()
	{
		super("NumberFormatException");
	}
	
	public NumberFormatException(String message)
	{
		super(message);
	}
}
