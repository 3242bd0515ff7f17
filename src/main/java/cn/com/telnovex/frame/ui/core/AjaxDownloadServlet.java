/*
 * Serves a download by reading the path and onlineOpen parameters and passing them, with the
 * response, to the download transfer command from FactoryImpl; any failure is printed and rethrown
 * as a ServletException.
 */
package cn.com.telnovex.frame.ui.core;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * 
 * 处理Ajax方式的资源下载请求<br>
 *
 */
public class AjaxDownloadServlet {

	public void handlRequest(HttpServletRequest request, HttpServletResponse response) throws ServletException {
		try {
			// Set before the first getParameter so that parameter values are decoded as UTF-8.
			request.setCharacterEncoding("UTF-8");
			String path = request.getParameter("path");
			// Boolean.valueOf yields false for a missing parameter or any value other than "true",
			// ignoring case.
			Boolean onlineOpen = Boolean.valueOf(request.getParameter("onlineOpen"));
			AjaxDownLoadTrasferCommand transfer = FactoryImpl.getDownLoadTransferCommand();
			transfer.downLoad(path, response, onlineOpen == null ? false : onlineOpen.booleanValue());
		} catch (Exception e) {
			e.printStackTrace();
			throw new ServletException(e);
		}
	}

}
