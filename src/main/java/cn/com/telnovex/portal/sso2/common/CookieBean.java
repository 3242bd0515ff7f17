/*
 * Reads cookies from a request: one helper tests whether a named cookie is present, and the other
 * returns the value of the first matching cookie that is not empty.
 */
package cn.com.telnovex.portal.sso2.common;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;

public class CookieBean {
	/**
	 * 判断当前Request中的COOKIE是否有指定的COOK ID(cookieName)
	 * @param request
	 * @param cookieName
	 * @return
	 */
	public static boolean hasCookie(HttpServletRequest request,String cookieName) {
		// Returns false for a null request or for a request with no cookies. Names are compared
		// case-sensitively.
		boolean isCookie = false;
		if(request!=null&&request.getCookies()!=null){
			Cookie[] cookies = request.getCookies();
			for (int i = 0; i < cookies.length; i++) {
				Cookie ck = cookies[i];
				if(ck.getName().equals(cookieName)){
					isCookie = true;
					break;
				}
			}
			return isCookie;
		}else{
			return isCookie;
		}
	}
	/**
	 * 获得当前Request中的COOK的值
	 * @param cookieName
	 * @param request
	 * @return
	 */
	public static String getCookieValue(HttpServletRequest request,String cookieName){
		String result = null;
		// The request must not be null here, unlike in hasCookie.
		Cookie[] cooklist = request.getCookies();
		Cookie object = null;
		if(cooklist!=null&&cooklist.length>0){
			for (int i = 0; i < cooklist.length; i++) {
				 object = cooklist[i];
				 // A cookie with the right name but an empty value is skipped, so a later cookie
				 // with the same name and a value can still match. Null means no match was found.
				 if (object.getName().equals(cookieName) && object.getValue() != null
						 &&!object.getValue().equals("")){
					 result = object.getValue();
					 break;
				 }
			}
			return result;
		}else{
			return result;
		}
	}
}
