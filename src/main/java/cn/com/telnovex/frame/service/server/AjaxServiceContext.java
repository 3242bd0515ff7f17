/*
 * Ajax service data together with the current servlet request and response.
 */
package cn.com.telnovex.frame.service.server;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public interface AjaxServiceContext extends AjaxServiceData {
	
	HttpServletRequest getRequest();
	
	HttpServletResponse getResponse();

}
