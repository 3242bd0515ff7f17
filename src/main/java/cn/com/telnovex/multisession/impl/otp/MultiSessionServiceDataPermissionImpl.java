/*
 * Subclasses the multi-session service without changing its window-session behaviour: both start
 * and end delegate straight to the superclass, and the class adds only a public string constant.
 */
package cn.com.telnovex.multisession.impl.otp;

import cn.com.telnovex.multisession.impl.MultiSessionServiceImpl;

import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;

public class MultiSessionServiceDataPermissionImpl extends
		MultiSessionServiceImpl {
	public static final String USER_VIEW_DATAPERMISSION="otp.USER_VIEW_DATAPERMISSION";
	public void startWindowSession(ServletRequest request,
			ServletResponse response) {
		super.startWindowSession(request, response);
	}
	public void endWindowSession(ServletRequest request, ServletResponse response) {
		super.endWindowSession(request, response);
	}

}
