/*
 * Checked exception with no-argument and message constructors and no added state.
 */
package cn.com.telnovex.commons.dao;

public class SynchronizationException extends Exception
{

  public SynchronizationException()
  {
  }

  public SynchronizationException(String message)
  {
    super(message);
  }
}
