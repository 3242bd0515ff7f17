/*
 * Server-side sign-in and sign-out. login issues a fresh ticket ID, sets it as the ticket cookie,
 * and records a SessionBean in both the HTTP session and the ticket store. loginOut removes the
 * ticket named by the request cookie from the store and expires the cookie.
 */
package cn.com.telnovex.portal.sso2.server;

import cn.com.telnovex.frame.log.web.RequestAddrUtil;
import cn.com.telnovex.portal.sso.SSODebug;
import cn.com.telnovex.portal.sso2.common.CookieBean;
import cn.com.telnovex.portal.sso2.server.bean.SessionBean;

import java.util.ArrayList;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class SsoLogin {
	SSODebug log=SSODebug.getInstance();
	private final static String CONTENT_TYPE = "text/html; charset=GBK";

	/**
	 * 登入单点登录系统
	 * 
	 * @param request
	 * @param response
	 * @param userId
	 * @param appuser
	 * @throws Exception
	 */
	public void login(HttpServletRequest request, HttpServletResponse response,
			String userId,ArrayList appuser) throws Exception {
		int timenum = ServerInitConfig.SSO_COOKIE_KEEP_TIME;
		String name = ServerInitConfig.SSO_TICKET_COOKIE_NAME;
		String domain = ServerInitConfig.COOKIE_DOMAIN;
		// ++ on a static field is not atomic, so the class lock serialises the increment across
		// concurrent logins.
		synchronized (ServerInitConfig.class) {
			ServerInitConfig.USER_COUNT++;
		}

		String tickeId = TicketHelper.getNewTicketId(userId);
		ServerCookieBean.addCookie(response, name, tickeId, timenum, domain);
		SessionBean session = new SessionBean(tickeId, userId, appuser,System.currentTimeMillis());
		String clientAddress = RequestAddrUtil.getRemoteAddr(request);
		String clientInfo = request.getRequestURI();
		session.setClientAddress(clientAddress);
		session.setClientInfo(clientInfo); 

		request.getSession().setAttribute(
				"cn.com.telnovex.portal.sso2.server.bean.SessionBean",
				session);
		// The ticket is stored only after the bean has its client address and request URI.
		TicketHelper.addTicket(session);
	}

	/**
	 * 注销登入信息
	 * 
	 * @param request
	 * @param response
	 */
	public void loginOut(HttpServletRequest request,
			HttpServletResponse response) {
		String name = ServerInitConfig.SSO_TICKET_COOKIE_NAME;
		response.setContentType(CONTENT_TYPE);
		String domain = ServerInitConfig.COOKIE_DOMAIN;

		// With no ticket cookie, delTicket receives null, and the cookie is still expired.
		String ticketId = CookieBean.getCookieValue( request, ServerInitConfig.SSO_TICKET_COOKIE_NAME);

		TicketHelper.delTicket(ticketId);
		ServerCookieBean.delCookie(response, name, domain);
	}
}
