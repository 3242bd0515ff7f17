/*
 * Checked exception for an invalid coordinate value, with a fixed message.
 */
package raldatix.PDF.exception;

public class CoordinationErrorException extends Exception
{
	public CoordinationErrorException()
	{
		super("Errors in the value of coordination.");
	}
}
