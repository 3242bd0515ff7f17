/*
 * Servlet entry point for Ajax service calls. A transfer command parses the request into
 * AjaxServiceData, an AjaxContext wraps it with the request and response, the service proxy runs
 * it, and the transfer command writes the result. Any Throwable on that path is logged and turned
 * into an AjaxMessage that the transfer command writes instead.
 */
package cn.com.telnovex.frame.ui.core;

import cn.com.telnovex.frame.service.server.AjaxMessage;
import cn.com.telnovex.frame.service.server.AjaxServiceData;
import cn.com.telnovex.frame.service.server.AjaxServiceProxy;
import cn.com.telnovex.frame.service.transfers.AjaxTransferCommand;
import cn.com.telnovex.frame.ui.exception.AjaxServerException;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Category;

/**
 * 处理Ajax请求和响应的Servlet
 */

public class AjaxServlet extends HttpServlet {

	protected void doGet(HttpServletRequest req, HttpServletResponse resp)
			throws ServletException, IOException {
		// GET and POST share one path, so both methods reach the same service dispatch.
		this.doPost(req,resp);
	}

	protected void doPost(HttpServletRequest req, HttpServletResponse resp)
			throws ServletException, IOException {

		// Declared outside the try so the error path can still pass it on; it is null if parsing
		// failed before it was built.
		AjaxContext context = null;
		
		
		// Set before any writing, because the content type must be fixed before the response
		// writer is obtained.
		resp.setContentType("text/html;charset=UTF-8");
		String serverid = null;
		AjaxTransferCommand transfer = null;
		try {
			transfer = FactoryImpl.getAjaxTransferCommand();
			//解析请求，并将相关信息保存在AjaxServiceData
			AjaxServiceData reqdata = transfer.parseRequest(req);
			
			//服务的代理
			AjaxServiceProxy serviceProxy = FactoryImpl.getAjaxServiceProxy();			

			context = new AjaxContext(reqdata, req, resp);
			// Kept outside the context so the error path can label an AjaxServerException with the
			// service that failed.
			serverid = context.getServiceId();
			serviceProxy.execute(context);	
			transfer.handleResponse(context);
		} catch (Throwable ex) {
			cat.error("Ajax\u6fb6\u52ed\u608a\u95bf\u6b12\ue1e4",ex);
			AjaxMessage ajaxmessage;
			// Exceptions that already implement AjaxMessage are sent as they are; any other
			// Throwable is wrapped with the service id.
			if (ex instanceof AjaxMessage) {
				ajaxmessage = (AjaxMessage) ex;
			} else {
				ajaxmessage = new AjaxServerException(serverid, ex);
			}			
			transfer.handleException(context, ajaxmessage);
		}		
	}	
	
	private transient Category cat = Category.getInstance(getClass());
}
