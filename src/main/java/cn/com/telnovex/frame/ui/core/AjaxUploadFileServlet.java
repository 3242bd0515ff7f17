/*
 * Handles a multipart upload in the Ajax style. The upload transfer command parses the parts into
 * AjaxServiceData, and when the request is multipart and names a service, the proxy runs it before
 * the transfer command writes the response. Failures are answered with a small failure object in
 * place of the normal reply. After every request the transfer command's CleanTempFile runs, so
 * saved upload files do not outlive the request.
 */
package cn.com.telnovex.frame.ui.core;

import cn.com.telnovex.frame.service.server.AjaxServiceData;
import cn.com.telnovex.frame.service.server.AjaxServiceProxy;
import cn.com.telnovex.frame.service.transfers.AjaxUploadTransferCommand;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.fileupload.FileUploadBase;
import org.apache.commons.fileupload.servlet.ServletFileUpload;

/**
 * 处理上传文件的过程，并实现Ajax的通信过程
 */
public class AjaxUploadFileServlet{

	public void handlRequest(HttpServletRequest request, HttpServletResponse response) throws ServletException {
		String serverid = null;
		AjaxContext context = null;
		AjaxUploadTransferCommand transfer = FactoryImpl.getUploadTransferCommand();
		// Both the content type and the encoding are set before parsing, so the parser reads
		// parameters as UTF-8 and the replies are UTF-8.
		response.setContentType("text/html;charset=utf-8");
		try {
			request.setCharacterEncoding("utf-8");
			// 解析请求数据
			AjaxServiceData reqdata = transfer.parseRequest(request);
			context = new AjaxContext(reqdata, request, response);
			// Only multipart bodies go on; any other request throws and gets the generic failure
			// reply below.
			if (ServletFileUpload.isMultipartContent(request)) {
				AjaxServiceProxy serviceProxy = FactoryImpl.getAjaxServiceProxy();
				serverid = context.getServiceId();
				// With no serviceID the service is skipped, but the transfer command still writes
				// a response.
				if (serverid != null && !"".equals(serverid)){
					serviceProxy.execute(context);
				}
				
				transfer.handleResponse(context);
				
			} else {
				throw new Exception("\u6d93\u5d86\u69f8\u6d93\u5a41\u7d36\u7487\u950b\u7730!");
			}
		} catch (FileUploadBase.SizeLimitExceededException sizelimitEx) {
			StringBuffer strbuffer = new StringBuffer("{");
			strbuffer.append("failure: ").append(true).append("");
			strbuffer.append(",msg:\"").append("\u6d93\u5a41\u7d36\u93c2\u56e6\u6b22\u6fb6\u0443\u76ac").append(sizelimitEx.getActualSize() / 1024).append("K\u6fb6\u0442\u7c2c\u95b0\u5d87\u7586\u934a\ufffd").append(sizelimitEx.getPermittedSize() / 1024).append("K\"");
			strbuffer.append("}");
			try {
				response.getWriter().print(strbuffer.toString());
			} catch (IOException e) {
				e.printStackTrace();
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			try {
				response.getWriter().print("{failure:true,msg:'\u6d93\u5a41\u7d36\u6fb6\u8fab\u89e6'}");
			} catch (IOException e) {
				e.printStackTrace();
			}
		} finally{
			// The writer is flushed and closed only when a service id was found.
			if (serverid != null && !"".equals(serverid)){
				try {
					response.getWriter().flush();
					response.getWriter().close();				
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// Runs on success and on every failure, so temporary files from a failed parse are
			// also removed.
			try {
				transfer.CleanTempFile();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
