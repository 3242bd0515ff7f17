/*
 * Checked exception for errors in setting table values, with a default or caller-supplied message.
 */
package raldatix.PDF.exception;

public class TableArrayBoundException extends Exception
{
	public TableArrayBoundException()
	{
		super("Errors in setting values of table.");
	}
	
	public TableArrayBoundException(String message)
	{
		super(message);
	}
}
