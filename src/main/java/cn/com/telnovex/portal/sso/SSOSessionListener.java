/*
 * Registers as an HTTP session listener. Extending HttpServlet also lets the class be deployed as
 * a servlet, though it overrides no request methods.
 */
package cn.com.telnovex.portal.sso;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpSessionEvent;
import javax.servlet.http.HttpSessionListener;

/**
 * SSO 会话监听器，会话创建和销毁时不做任何处理。
 */
public class SSOSessionListener
    extends HttpServlet
    implements HttpSessionListener {

  public SSOSessionListener() {
    super();

  }

  public void sessionCreated(HttpSessionEvent httpSessionEvent) {

  }

  public void sessionDestroyed(HttpSessionEvent httpSessionEvent) {

  }

}
