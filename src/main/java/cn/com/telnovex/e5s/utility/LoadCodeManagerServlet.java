/*
 * Servlet whose init requests the DM_ZM_YSJYFS code list from CodeManager at startup and logs
 * elapsed milliseconds; the returned value is not used.
 */
package cn.com.telnovex.e5s.utility;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;

import org.apache.log4j.Logger;

/**
 * <p>
 * Description:启动时加载码表</p>
 */
public class LoadCodeManagerServlet extends HttpServlet
{
  private static Logger log = Logger.getLogger(LoadCodeManagerServlet.class);

  @Override
  public void init() throws ServletException
  {
    log.info("load code table begin.............. ");
    long time = System.currentTimeMillis();
    CodeManager.getCodesList("DM_ZM_YSJYFS");
    log.info("load code table end ..........use time"
      + (System.currentTimeMillis() - time));
  }
}
