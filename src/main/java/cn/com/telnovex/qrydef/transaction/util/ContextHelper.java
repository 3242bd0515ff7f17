package cn.com.telnovex.qrydef.transaction.util;

import cn.com.telnovex.e5s.constant.WebConstant;
import cn.com.telnovex.frame.valueobject.UserView;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.PageContext;

/**
 * Fetches the UserView stored in the HTTP session under WebConstant.userView, reached from a
 * session, a request or a JSP page context. Each overload casts to UserView, so another type
 * stored under that key throws ClassCastException, and it returns the value typed as Object.
 */
public class ContextHelper {
	
	public static Object getUserView(HttpSession session){
		UserView userView = (UserView) session.getAttribute(WebConstant.userView);
		return userView;
	}
	
	
	public static Object getUserView(HttpServletRequest request){
		UserView userView = (UserView) request.getSession().getAttribute(WebConstant.userView);
		return userView;
	}
	
	public static Object getUserView(PageContext page){
		UserView userView = (UserView) page.getSession().getAttribute(WebConstant.userView);
		return userView;
	}

}
