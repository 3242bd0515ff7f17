/*
 * Checked exception with no-argument and message constructors and no added state.
 */
package cn.com.telnovex.commons.dao;

public class NotUniqueException extends Exception
{

  public NotUniqueException()
  {
  }

  public NotUniqueException(String message)
  {
    super(message);
  }
}
