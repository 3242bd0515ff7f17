package cn.com.telnovex.frame.log.web;

import javax.servlet.http.HttpServletRequest;

/**
 * The address of the client of a request: the first address of X-Forwarded-For when a proxy
 * set it, else the peer's address.
 */
public class RequestAddrUtil {

	public static String getRemoteAddr(HttpServletRequest request) {
		String forwarded = request.getHeader("X-Forwarded-For");
		if (forwarded != null && forwarded.trim().length() > 0) {
			return forwarded.split(",")[0].trim();
		}
		return request.getRemoteAddr();
	}
}
