/*
 * HTTP endpoint that turns a ticket into a user ID. GET and POST both read the ticketId, appId and
 * requestURI parameters and bundle them with the caller's address into a request bean. They then
 * ask TicketHelper for the user and write the ID alone as the response body.
 */
package cn.com.telnovex.portal.sso2.server;

import cn.com.telnovex.frame.log.web.RequestAddrUtil;
import cn.com.telnovex.portal.sso.SSODebug;
import cn.com.telnovex.portal.sso2.server.bean.ApplicationRequestBean;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class GetUserInfoServlet extends HttpServlet {

	private static final long serialVersionUID = 1L;

	SSODebug log=SSODebug.getInstance();
	
	public void doGet(HttpServletRequest request, HttpServletResponse response)
			throws ServletException, IOException {
		doProcess(request, response);
	}

	public void doPost(HttpServletRequest request, HttpServletResponse response)
			throws ServletException, IOException {
		doProcess(request, response);
	}

	private void doProcess(HttpServletRequest request,
			HttpServletResponse response)
			throws java.io.IOException {
		// Missing parameters arrive as null and are passed on unchanged.
		String ticketId = request.getParameter("ticketId");
		String appId = request.getParameter("appId");
		String requestURI=request.getParameter("requestURI");

		ApplicationRequestBean requestbean = new ApplicationRequestBean();
		requestbean.setTicketId(ticketId);
		requestbean.setAppId(appId);
		requestbean.setClientAddress(RequestAddrUtil.getRemoteAddr(request));
		// Client info is the requestURI parameter sent by the caller, not the URI of this servlet.
		requestbean.setClientInfo(requestURI);

		String userId = getUser(requestbean);
		log.debug("ticket id="+ticketId+",app id="+appId+",user id="+userId);
		response.setContentType("text/html;charset=utf-8");
		// An unknown ticket or a failed lookup produces an empty body, not an error status.
		response.getWriter().write(userId);		

	} 
	
	
	/**
	 * Overridable lookup that turns null into an empty string, so the response writer always gets
	 * a string.
	 */
	protected String getUser(ApplicationRequestBean requestbean){
		
		String userId = TicketHelper.getUserId(requestbean);
		if(userId==null){
			userId="";
		}
		return userId; 
	}
}
