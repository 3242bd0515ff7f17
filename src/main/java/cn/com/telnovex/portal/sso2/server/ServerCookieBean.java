/*
 * Adds response cookies that cover path "/" and an optional domain. It deletes a cookie by adding
 * it again with no value and zero age.
 */
package cn.com.telnovex.portal.sso2.server;

import cn.com.telnovex.portal.sso2.common.CookieBean;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletResponse;

public class ServerCookieBean extends CookieBean {
	/**
	 * 删除指定域名的COOKIE
	 * @param response
	 * @param cookieName
	 * @return
	 */
	public static boolean delCookie(HttpServletResponse response,String cookieName,String domian){
		try{
			// A max age of 0 tells the browser to drop the cookie. Domain and path must match the
			// original cookie, and addCookie sets the path to "/".
			addCookie(response,cookieName,null,0,domian);
			return true;
		}catch (Exception e) {
			return false;
		}
	}
	
	/**
	 * 给指定域名的增加指定名称的COOKIE
	 * @param response
	 * @param cookieName
	 * @param value
	 * @param time
	 * @param domian
	 */
	public static void addCookie(HttpServletResponse response,String cookieName,String value,int time,String domian){
		if(cookieName==null){
			throw new IllegalArgumentException("cookie name is null.");
		}
		Cookie ck = new Cookie(cookieName, value);
		ck.setMaxAge(time);
		if(domian!=null&&!domian.equals("")){
			ck.setDomain(domian);
		}
		ck.setPath("/");
		response.addCookie(ck);
	}
}
