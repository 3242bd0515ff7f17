/*
 * Checked exception with no-argument and message constructors and no added state.
 */
package cn.com.telnovex.commons.dao;

public class NoGrantException extends Exception
{

  public NoGrantException()
  {
  }

  public NoGrantException(String message)
  {
    super(message);
  }
}
