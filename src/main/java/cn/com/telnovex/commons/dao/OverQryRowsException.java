/*
 * Checked exception with no-argument and message constructors; main builds one, plus a CommDao
 * over a null connection, and ignores any exception.
 */
package cn.com.telnovex.commons.dao;

import java.sql.Connection;

public class OverQryRowsException extends Exception
{

  public OverQryRowsException()
  {
  }

  public OverQryRowsException( String message )
  {
    super( message );
  }

  public static void main(String[] args)
  {
    try
    {
      new OverQryRowsException();
      Connection con = null;
      new CommDao( con );
    }
    catch ( Exception ex )
    {
    }
  }
}
