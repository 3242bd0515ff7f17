/*
 * Returns the Spring web application context of the request's servlet context, reaching it through
 * getSession(), which creates a session if the request has none.
 */
package cn.com.telnovex.portal.integrate.util;

import javax.servlet.http.HttpServletRequest;

import org.springframework.web.context.WebApplicationContext;
import org.springframework.web.context.support.WebApplicationContextUtils;

public class WebUtil {
	public static WebApplicationContext getCtx(HttpServletRequest request) {
		return WebApplicationContextUtils.getWebApplicationContext(request
				.getSession().getServletContext());
	}
}
