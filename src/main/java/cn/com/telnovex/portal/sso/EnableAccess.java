/*
 * Writes a cookie that carries the user id, named and timed by the ssoTicketCookieName and
 * ssoCookieKeepTime context parameters.
 */
package cn.com.telnovex.portal.sso;

import javax.servlet.ServletConfig;
import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletResponse;

public class EnableAccess {
	/**
	 * Because it declares a return type, this is an ordinary method, not a constructor, and must
	 * be called on an instance.
	 */
	public void EnableAccess(HttpServletResponse response, ServletConfig config,
			String userId) {
		String cookieName = config.getServletContext().getInitParameter(
				"ssoTicketCookieName");
		String cookieMaxAge = config.getServletContext().getInitParameter(
				"ssoCookieKeepTime");
		Cookie ck = new Cookie(cookieName, userId);
		// The keep time is parsed from text; a missing or non-numeric ssoCookieKeepTime parameter
		// throws NumberFormatException here.
		ck.setMaxAge(new Long(cookieMaxAge).intValue());
		response.addCookie(ck);
	}

}
