/*
 * Dispatches an AJAX call by name. The ajax.service parameter is matched against the static
 * methods ReadAjaxClass collects, the match is invoked with the request as its only argument, and
 * its toString() is printed. Failures become NO_SERVICE (-2) or FAIL_SERVICE (-1).
 */
package cn.com.telnovex.util.ajaxservice;

import java.io.IOException;
import java.lang.reflect.Method;
import java.util.Iterator;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class AjaxService extends AbstractAjax {
	private static final long serialVersionUID = -4385429943104602145L;
	private static final String ACTION = "ajax.service";

	public AjaxService() {
		super();
	}

	public void service(HttpServletRequest request, HttpServletResponse response)
			throws ServletException, IOException {
		try {
			if(request==null){
				print(request,response,AjaxEnum.NULL_REQUEST);
				return;
			}
			// A service method that returns null makes toString() throw, so the client gets
			// FAIL_SERVICE.
			String result = execute(request).toString();
			print(request, response, result);
		} catch (Exception e) {
			System.err.println("an Exception in AjaxService.service() :"+ e.toString());
			print(request, response, AjaxEnum.FAIL_SERVICE);
		}
	}

	private Object execute(HttpServletRequest request) {
		Object obj = null;
		try {
			request.setCharacterEncoding("GBK");
			if (request.getParameter(ACTION) == null) {
				return AjaxEnum.NO_SERVICE;
			}
			ReadAjaxClass ajax = new ReadAjaxClass();
			Iterator iter = ajax.getMethods().iterator();
			while(iter.hasNext()) {
				Method method = (Method) iter.next();
				// Only names are compared, so for overloaded or repeated names the hit depends on
				// HashSet iteration order.
				if (method.getName().equals(
						request.getParameter(ACTION).toString())) {
					obj = method.invoke(null, new Object[] { request });
					return obj;
				}
			}
			System.err.println("AjaxService.execute() 没有配置服务名:"+ request.getParameter(ACTION));
			return AjaxEnum.NO_SERVICE;
		} catch (Exception e) {
			System.err.println("an Exception in AjaxService.execute() :"+ e.toString());
			return AjaxEnum.FAIL_SERVICE;
		}
	}

	/**
	 * Accepts every request, so the PAGE_TOKEN check in AbstractAjax does not apply to this
	 * servlet.
	 */
	protected boolean validate(HttpServletRequest request,
			HttpServletResponse response) {
		return true;
	}

	
}
