/*
 * Static helpers to test for, read, write and expire cookies. isCookie looks for the ticket cookie
 * name held in InitConfig, while the others take the name as an argument. AddCookie and DelCookie
 * both use path "/" and set a domain only when one is given, and a browser replaces or drops a
 * stored cookie only when name, path and domain all match.
 */
package cn.com.telnovex.portal.sso;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class CookieBean {

	// 检查是否有cookie
	public static boolean isCookie(HttpServletRequest request) {
		boolean isCookie = false;
		// Only the name is compared, so a ticket cookie with an empty value still counts; if
		// InitConfig.cookie_ticketid is still null, equals(null) is false for every cookie and the
		// result is false.
		if (request != null && request.getCookies() != null) {
			Cookie[] cookies = request.getCookies();
			for (int i = 0; i < cookies.length; i++) {
				Cookie ck = cookies[i];
				if (ck.getName().equals(InitConfig.cookie_ticketid)) {
					isCookie = true;
					break;
				}
			}
		}
		return isCookie;
	}

	// 检查cookie是否有值
	public static boolean getCookie(HttpServletRequest request, String CookieName) {
		boolean result = false;
		Cookie[] cooklist = request.getCookies();
		Cookie object = null;
		if (cooklist != null && cooklist.length > 0) {
			for (int i = 0; i < cooklist.length; i++) {
				object = cooklist[i];
				// Cookies with this name but a null or empty value are skipped and the search goes
				// on, so a later same-named cookie with a value can still match.
				if (object.getName().equals(CookieName) && object.getValue() != null && !object.getValue().equals("")) {
					result = true;
					break;
				}
			}
		}
		return result;
	}

	// 获取cookie的value值
	public static String getCookieValue(HttpServletRequest request, String CookieName) {
		String result = null;
		Cookie[] cooklist = request.getCookies();
		Cookie object = null;
		if (cooklist != null && cooklist.length > 0) {
			for (int i = 0; i < cooklist.length; i++) {
				object = cooklist[i];
				// Returns null both when the cookie is absent and when every cookie of that name
				// is empty; the first non-empty match wins.
				if (object.getName().equals(CookieName) && object.getValue() != null && !object.getValue().equals("")) {
					result = object.getValue();
					break;
				}
			}
		}
		return result;
	}

	// 清空cookie
	public static boolean DelCookie(HttpServletResponse response, String CookieName) {
		try {
			// Max age 0 tells the browser to drop the cookie stored under the same path and domain as
			// AddCookie's, which SSOLogin gives the configured cookie domain.
			Cookie ck = new Cookie(CookieName, null);
			ck.setMaxAge(0);
			// The domain must match the one used when the cookie was written, or the browser keeps
			// the original.
			if (InitConfig.cookie_Domain != null && !InitConfig.cookie_Domain.equals("")) {
				ck.setDomain(InitConfig.cookie_Domain);
			}
			ck.setPath("/");
			response.addCookie(ck);
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	// 设置cookie
	public static void AddCookie(HttpServletResponse response, String CookieName, String Value, int time, String domian) {
		System.out.println("----CookieBean-----CookieName=" + CookieName);
		// cookie值可能为票据，不直接输出
		System.out.println("----CookieBean-----Value=" + (Value == null ? null : "******"));
		Cookie ck = new Cookie(CookieName, Value);
		// Max age is in seconds under the Servlet Cookie rules: a negative value makes a
		// browser-session cookie and zero deletes it.
		ck.setMaxAge(time);
		if (domian != null && !domian.equals("")) {
			ck.setDomain(domian);
		}
		ck.setPath("/");
		response.addCookie(ck);
	}
}
