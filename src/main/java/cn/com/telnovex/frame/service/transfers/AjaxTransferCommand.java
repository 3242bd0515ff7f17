/*
 * Moves Ajax data across HTTP. parseRequest builds AjaxServiceData from a servlet request,
 * handleResponse writes out a context's results, and handleException reports an AjaxMessage for a
 * failed call without declaring any checked exception.
 */
package cn.com.telnovex.frame.service.transfers;

import cn.com.telnovex.frame.service.server.AjaxMessage;
import cn.com.telnovex.frame.service.server.AjaxServiceContext;
import cn.com.telnovex.frame.service.server.AjaxServiceData;

import javax.servlet.http.HttpServletRequest;

public interface AjaxTransferCommand {
	/**
	 * 解析Ajax传输过来的数据
	 * @param request
	 * @return
	 */
	public AjaxServiceData parseRequest(HttpServletRequest request)throws Exception;
	
	/**
	 * 处理响应信息
	 * @param context
	 */
	public void handleResponse(AjaxServiceContext context) throws Exception;
	
	public void handleException(AjaxServiceContext context, AjaxMessage message);
}
