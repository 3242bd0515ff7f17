/*
 * Static helper for client-side sign-on. Each call gets the login handler class named in client
 * configuration through BeanFactory, so every call shares one cached handler. sessionCheck
 * combines that handler's result with the ticket stored in the HTTP session and the ticket cookie
 * on the request. getUserId resolves a ticket through a lookup class configured separately.
 */
package cn.com.telnovex.portal.sso2.common;

import cn.com.telnovex.portal.sso.SSODebug;
import cn.com.telnovex.portal.sso2.client.ClientInitConfig;
import cn.com.telnovex.portal.sso2.client.DisposeAppSession;
import cn.com.telnovex.portal.sso2.client.GetUserInfo;

import javax.security.auth.login.LoginException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class SsoHelper {
	
	private static SSODebug log=SSODebug.getInstance();
	
	/**
	 * 用户的登入是否完成
	 * @param request
	 * @param response
	 * @return
	 */
	public static boolean sessionCheck(HttpServletRequest request,
			HttpServletResponse response) {
		// Returns true only when the handler reports the user as authenticated and any session
		// ticket equals the request's ticket cookie. A missing session ticket or a missing cookie
		// passes. If the session holds ticket A but the cookie holds B, the mismatch is logged and
		// the result is false.
		DisposeAppSession das = (DisposeAppSession) BeanFactory
				.getBean(ClientInitConfig.VERIFY_LOGIN_CLASS);

		if (das.isAuthenticated(request, response)) {
			Object sessionticket = request.getSession().getAttribute(
					"pansky.sso2.session.ticket");
			if (sessionticket != null) {
				String ticketId =getTicketId(request);
				if (ticketId != null) {
					if (ticketId.equals(sessionticket)) {
						return true;
					} else {
						log.error("用户有可能未正常退出，Session中Ticket和Request中不一致。"
								+"Session Ticket="+sessionticket+",Request Ticket="+ticketId);
						return false;
					}
				} else {
					return true;
				}
			} else {
				return true;
			}
		}
		return false;
	}

	/**
	 * 用户的注销
	 * @param request
	 * @param response
	 */
	public static void userLogout(HttpServletRequest request,
			HttpServletResponse response) {
		DisposeAppSession das = (DisposeAppSession) BeanFactory
				.getBean(ClientInitConfig.VERIFY_LOGIN_CLASS);
		das.doUserLogout(request, response);
	}

	/**
	 * 用户的登入
	 * @param request
	 * @param response
	 * @param userId
	 * @throws LoginException
	 */
	public static void userLogon(HttpServletRequest request,
			HttpServletResponse response, String userId) throws LoginException {
		DisposeAppSession das = (DisposeAppSession) BeanFactory
				.getBean(ClientInitConfig.VERIFY_LOGIN_CLASS);
		das.doUserLogon(request, response, userId);
	}

	/** 
	 * 退出是否注销Session
	 * @param request
	 * @param response
	 * @return
	 */
	public static boolean isSessionInvaid(HttpServletRequest request,
			HttpServletResponse response) {
		DisposeAppSession das = (DisposeAppSession) BeanFactory
				.getBean(ClientInitConfig.VERIFY_LOGIN_CLASS);
		// The result is the handler's isSkipProcessWhenSessionRestored answer, not a test of
		// whether the session is still valid.
		return das.isSkipProcessWhenSessionRestored(request, response);
	}

	/**
	 * 得到客户端用户ID
	 * @param ticketId
	 * @param appId
	 * @return
	 */
	public static String getUserId(String ticketId, String appId) {
		// Any failure, including a lookup class that cannot be loaded, is logged and yields null,
		// the same as an unknown ticket.
		String userId = null;
		try {
			GetUserInfo gui = (GetUserInfo) BeanFactory
					.getBean(ClientInitConfig.GET_USER_CLASS);
			userId = gui.getUserIdByTicketId(ticketId, appId);
		} catch (Exception e) {
			String infoStr = "得到客户端用户ID失败.";
			log.error(infoStr, e);
		}
		return userId;
	}

	/**
	 * 得到当前请求COOKIE中的通行证ID
	 * @param request
	 * @return
	 */
	public static String getTicketId(HttpServletRequest request){
		// Null when the configured ticket cookie is absent or empty.
		String ticketId = CookieBean
		.getCookieValue(request,
				ClientInitConfig.SSO_TICKET_COOKIE_NAME);
		return ticketId;
	}
}
