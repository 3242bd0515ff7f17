/*
 * Base servlet for AJAX handlers that answer with a plain text result in GBK. doPost, and doGet
 * through it, run validate and then call the subclass's service, or print the FAIL_VALIDATE code
 * when the check fails. validate accepts a request only while the session holds a PAGE_TOKEN
 * attribute, and it removes that attribute, so each token admits one request.
 */
package cn.com.telnovex.util.ajaxservice;

import java.io.IOException;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

public abstract class AbstractAjax extends HttpServlet {

	public AbstractAjax() {
	}

	/**
	 * Does not pass the config to super.init, so getServletConfig() returns null here.
	 */
	public void init(ServletConfig arg0) throws ServletException {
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

	public void doGet(HttpServletRequest httpRequest, HttpServletResponse httpResponse)
			throws ServletException, IOException {
		doPost(httpRequest, httpResponse);
	}

	public void doPost(HttpServletRequest request, HttpServletResponse response)
			throws ServletException, IOException {
		if (validate(request, response)) {
			service(request, response);
		} else {
			print(request, response, AjaxEnum.FAIL_VALIDATE);
		}
	}

	public void print(HttpServletRequest request, HttpServletResponse response,
			String result) throws ServletException, IOException {
		// If writing the text fails, the PRINT_EXCE code is sent through the output stream
		// instead.
		try {
			response.setContentType("text/html; charset=GBK");
			response.getWriter().print(result);
		} catch (Exception e) {
			response.getOutputStream().print(AjaxEnum.PRINT_EXCE);
		}
	}

	public void destroy() {
	}

	public abstract void service(HttpServletRequest request,
			HttpServletResponse response) throws ServletException, IOException;
}
