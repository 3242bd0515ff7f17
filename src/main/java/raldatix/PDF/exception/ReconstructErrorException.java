/*
 * Checked exception for failed string reconstruction; the one-argument constructor appends its
 * message to a fixed prefix.
 */
package raldatix.PDF.exception;

public class ReconstructErrorException extends Exception
{
	public ReconstructErrorException()
	{
		super("Errors in reconstructing string.");
	}
	
	public ReconstructErrorException(String message)
	{
		super("Errors in reconstructing string:" + message);
	}
}
