/*
 * Runs an Ajax service call inside a JSP page and writes its result into the page as script. write
 * opens a ready block and assigns the transfer's output to data. It then builds an
 * Ext.util.Command carrying the request's responseDataSet and passes data to handleData. Output
 * goes through a JspResponseWrapper over the page writer, so the transfer's response appears
 * inline in that order.
 */
package cn.com.telnovex.frame.ui.components.cmd;

import cn.com.telnovex.frame.service.server.AjaxMessage;
import cn.com.telnovex.frame.service.server.AjaxServiceData;
import cn.com.telnovex.frame.service.transfers.AjaxTransferCommand;
import cn.com.telnovex.frame.ui.core.AjaxContext;
import cn.com.telnovex.frame.ui.core.FactoryImpl;
import cn.com.telnovex.frame.ui.util.JspResponseWrapper;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.PageContext;

public class RequestCommandReceiver {

	private void handlRequest(HttpServletRequest request,
			HttpServletResponse response) throws ServletException {

		AjaxContext context = null;
		AjaxTransferCommand transfer = FactoryImpl.getAjaxTransferCommand();

		try {
			AjaxServiceData reqdata = transfer.parseRequest(request);
			context = new AjaxContext(reqdata, request, response);
			transfer.handleResponse(context);

		} catch (Exception ex) {
			// Only AjaxMessage is passed to handleException; if parseRequest itself threw, context
			// is still null at that point.
			if (!(ex instanceof AjaxMessage)) {
				throw new ServletException("fata error!!!", ex);
			}
			transfer.handleException(context, (AjaxMessage) ex);
		}

	}

	public void write(PageContext pageContext) throws ServletException,
			IOException {

		if (pageContext == null) {
			return;
		}

		HttpServletRequest request = (HttpServletRequest) pageContext
				.getRequest();
		HttpServletResponse response = (HttpServletResponse) pageContext
				.getResponse();

		String responseDataSet = request.getParameter("responseDataSet");

		JspResponseWrapper jsResponse = new JspResponseWrapper(response,
				pageContext.getOut());

		// The order matters: handlRequest must write its output between "var data=" and ";" so the
		// script assigns it.
		this.write(jsResponse, "<script>Ext.onReady(function() {");
		this.write(jsResponse, "var data=");
		handlRequest(request, jsResponse);
		this.write(jsResponse, ";");
		this.write(jsResponse, "new Ext.util.Command({");
		// The request parameter is escaped so that it can only be string content inside the single
		// quotes.
		this.write(jsResponse, "responseDataSet:'" +
				escapeScript(responseDataSet) + "'");
		this.write(jsResponse, "}).handleData(data,{});");
		this.write(jsResponse, "});</script>");

	}

	// 转义请求参数，使其只能作为脚本中的字符串内容
	private static String escapeScript(String value) {
		// Backslashes are escaped first so later escapes are not doubled, and "<" becomes \x3c so
		// that "</script>" cannot end the block. A null value becomes "null", and "it's" becomes
		// "it\'s".
		return String.valueOf(value).replace("\\", "\\\\").replace("'", "\\'")
				.replace("\"", "\\\"").replace("<", "\\x3c");
	}

	private void write(HttpServletResponse response, String content)
			throws IOException {

		// A null response makes writing a no-op.
		if (response != null) {
			response.getWriter().write(content);
		}
	}

}
