/*
 * Listener contract with three callbacks: start with a string, error with a string and int, and
 * end.
 */
package cn.com.telnovex.frame.ui.json;

public abstract interface JSONErrorListener
{
  public abstract void error(String paramString, int paramInt);

  public abstract void start(String paramString);

  public abstract void end();
}
