/*
 * Declares a yes-or-no permission check on an object, with the servlet request passed through its
 * own setter.
 */
package cn.com.telnovex.core.navigator;

import javax.servlet.http.HttpServletRequest;

public interface PermissionsAdapter {

	public boolean isAllowed(Object object);

	public void setRequest(HttpServletRequest request);
}
