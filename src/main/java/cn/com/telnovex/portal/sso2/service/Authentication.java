/*
 * Contract for checking a user's password and listing the application users that user may act as.
 */
package cn.com.telnovex.portal.sso2.service;

import java.util.ArrayList;

import javax.servlet.http.HttpServletRequest;

public interface Authentication {
	public boolean authentication(String userId, String password, HttpServletRequest  request);
	    
	public void setUserSessionDefault(String userId, ArrayList apps);

	public ArrayList getUsers(String userId);
}
