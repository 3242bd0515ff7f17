/*
 * Holds screen definitions parsed from one or more XML files in the web application and tracks
 * each session's current screen. init reads a comma-separated list from the servlet init parameter
 * "screen", falling back to the default path. It loads each file through ScreenFlowXmlDAO and
 * merges the results into one map. getNextScreen stores a screen name in the session under
 * "currentscreen", which getParameter and getCurrentScreen read back. Before init runs, the map is
 * empty and every lookup returns null.
 */
package cn.com.telnovex.struts.utility;

import java.io.InputStream;
import java.io.Serializable;
import java.util.HashMap;

import javax.servlet.Servlet;
import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

public class ScreenFlowManager
implements Serializable
{
  private HashMap screens;

  protected String config = "/WEB-INF/screen-definition.xml";

  public ScreenFlowManager() {
    this.screens = new HashMap();
  }

  public void init(Servlet servlet)
  {
    try
    {
      String value = servlet.getServletConfig().getInitParameter("screen");

      if (value == null) {
        value = this.config;
      }

      HashMap maps = new HashMap();
      // Blank entries such as the gap in "a.xml, ,b.xml" are trimmed and skipped.
      String[] filenames = value.split(",");

      if (filenames != null) {
        for (int i = 0; i < filenames.length; i++) {
          String name = filenames[i];

          if (name != null) {
            name = name.trim();

            if (!"".equals(name)) {
              HashMap cscreens = load(servlet, name);

              if (cscreens != null) {
                // When two files define the same key, the later one overwrites the earlier.
                maps.putAll(cscreens);
              }
            }
          }
        }
      }

      // The map is replaced only after every file is read, so an exception keeps the previous map.
      this.screens = maps;
    }
    catch (Exception ee)
    {
      ee.printStackTrace();
    }
  }

  protected HashMap load(Servlet servlet, String value)
  {
    InputStream inputStream = null;
    ServletContext context = servlet.getServletConfig().getServletContext();
    inputStream = context.getResourceAsStream(value);

    // A missing file is reported and skipped, and the remaining files still load.
    if (inputStream == null) {
      System.err.println("<Error>OTP-100:load screen-definition error.file name=" + value);
      return null;
    }

    HashMap cscreens = ScreenFlowXmlDAO.loadScreenDefinitions(inputStream);
    return cscreens;
  }

  public String getTemplate() {
    return ((String)this.screens.get("template"));
  }

  public String getTemplate(String sScreen) {
    Screen screen = (Screen)this.screens.get(sScreen);

    if (screen == null) {
      return null;
    }

    return screen.getTemplate();
  }

  public void getNextScreen(HttpServletRequest request, String nextScreen)
  {
    request.getSession().setAttribute("currentscreen", nextScreen);
  }

  public Parameter getParameter(String key, HttpSession session)
  {
    // If no screen was ever set, the lookup uses a null key and normally finds nothing, giving
    // null.
    String currentScreen = (String)session.getAttribute("currentscreen");

    Screen screen = (Screen)this.screens.get(currentScreen);
    if (screen == null) {
      return null;
    }
    return screen.getParameter(key);
  }

  public String getCurrentScreen(HttpSession session) {
    return ((String)session.getAttribute("currentscreen"));
  }
}
