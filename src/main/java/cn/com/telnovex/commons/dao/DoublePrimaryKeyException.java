/*
 * Checked exception with no-argument and message constructors and no added state.
 */
package cn.com.telnovex.commons.dao;

public class DoublePrimaryKeyException extends Exception
{

  public DoublePrimaryKeyException()
  {
  }

  public DoublePrimaryKeyException(String message)
  {
    super(message);
  }
}
