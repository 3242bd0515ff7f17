/*
 * Handles GET requests by handing them to the ProcHttpUtil component registered as
 * procHttpUtilProxy, which is looked up anew on each request; other HTTP methods keep
 * HttpServlet's default handling.
 */
package cn.com.telnovex.portal.integrate.client.servlet;

import cn.com.telnovex.core.plugin.ComponentCreator;
import cn.com.telnovex.portal.integrate.FailCallException;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * 接收Http调用请求，交由ProcHttpUtil处理的Servlet类。
 */
@SuppressWarnings("serial")
public class ProcHttpServlet extends HttpServlet {

	protected void doGet(HttpServletRequest request,
			HttpServletResponse response) throws ServletException, IOException {
		ProcHttpUtil phu = (ProcHttpUtil) ComponentCreator
				.getComponentInstance("procHttpUtilProxy");
		try {
			phu.excuteServlet(request, response);
		} catch (FailCallException e) {
			// Only the exception text is kept; the FailCallException is not attached as the cause.
			throw new ServletException(e.toString());
		}
	}
}
