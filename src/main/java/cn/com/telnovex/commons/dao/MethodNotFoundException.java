/*
 * Checked exception with no-argument and message constructors and no added state.
 */
package cn.com.telnovex.commons.dao;

public class MethodNotFoundException extends Exception
{

  public MethodNotFoundException()
  {
  }

  public MethodNotFoundException( String message )
  {
    super( message );
  }

}
