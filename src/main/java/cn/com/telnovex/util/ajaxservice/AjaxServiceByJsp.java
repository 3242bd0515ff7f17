/*
 * Performs the same name-based dispatch as AjaxService, but for direct calls from a JSP rather
 * than as a servlet. execute returns the invoked method's object itself, or null when ajax.service
 * is absent. It returns Chinese message strings instead of numeric codes for an unknown name or
 * any exception, and it logs messages to log4j at debug level. validate repeats AbstractAjax's
 * one-time PAGE_TOKEN check.
 */
package cn.com.telnovex.util.ajaxservice;

import java.lang.reflect.Method;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.log4j.Category;

public class AjaxServiceByJsp {
	private static final String ACTION = "ajax.service";
	private transient Category cat=Category.getInstance(this.getClass());
	
	public Object execute(HttpServletRequest request) {
		Object obj = null;
		try {
			if (request.getParameter(ACTION) == null) {
				return null;
			}
			request.setCharacterEncoding("GBK");
			cat.debug("-------执行AJAX_SERVICE,ajax.service="+request.getParameter(ACTION)+"-------");
			ReadAjaxClass ajax = new ReadAjaxClass();
			Iterator iter = ajax.getMethods().iterator();
			while(iter.hasNext()) {
				Method method = (Method) iter.next();
				if (method.getName().equals(
						request.getParameter(ACTION).toString())) {
					// The target must take one parameter that accepts the request; otherwise
					// invoke throws and FAIL_SERVICE_NAME is returned.
					obj = method.invoke(null, new Object[] { request });
					return obj;
				}
			}
			cat.debug("--------AjaxServiceByJsp.execute():没有配置服务名:"+ request.getParameter(ACTION));
			return AjaxEnum.NO_SERVICE_NAME;
		} catch (Exception e) {
			cat.debug("--------Found Exception in AjaxServiceByJsp.execute() :"+ e.toString());
			return AjaxEnum.FAIL_SERVICE_NAME;
		}
	}

	protected boolean validate(HttpServletRequest request,
			HttpServletResponse response) {
		try {
			HttpSession session = request.getSession();
			request.setCharacterEncoding("GBK");
			response.addHeader("CACHE-CONTROL", "NO-CACHE");
			response.addHeader("PRAGMA", "NO-CACHE");
			response.addIntHeader("Expires", -1);

			if (session.getAttribute("PAGE_TOKEN") == null) {
				return false;
			}else{
				session.removeAttribute("PAGE_TOKEN");
				return true;
			}

		} catch (Exception e) {
			return false;
		}
	}
	
	
}
