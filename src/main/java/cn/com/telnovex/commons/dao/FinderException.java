/*
 * Checked exception with no-argument and message constructors and no added state.
 */
package cn.com.telnovex.commons.dao;

public class FinderException extends Exception
{

  public FinderException()
  {
  }

  public FinderException( String message )
  {
    super( message );
  }
}
