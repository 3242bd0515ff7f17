/*
 * Listener that prints its accumulated buffer to standard output when end is called.
 */
package cn.com.telnovex.frame.ui.json;

public class StdoutStreamErrorListener extends BufferErrorListener
{
  public void end()
  {
    System.out.print(this.buffer.toString());
  }
}
