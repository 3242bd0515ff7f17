/*
 * Wraps a servlet response so that getWriter returns a PrintWriter writing into the given
 * JspWriter. Every other call goes to the wrapped response.
 */
package cn.com.telnovex.frame.ui.util;

import java.io.PrintWriter;

import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpServletResponseWrapper;
import javax.servlet.jsp.JspWriter;

public class JspResponseWrapper extends HttpServletResponseWrapper
{
  private PrintWriter out;

  public JspResponseWrapper(HttpServletResponse response, JspWriter out)
  {
    super(response);
    // The writer is built once, so each getWriter call returns the same PrintWriter.
    this.out = new PrintWriter(out);
  }
  public PrintWriter getWriter() {
    return this.out;
  }
}
