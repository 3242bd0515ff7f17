/*
 * Resolves window sessions by window ID inside an HttpSession and moves a window's state for a
 * request through load, clone, save and destory.
 */
package cn.com.telnovex.multisession;

import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpSession;

public interface WindowSessionManager {
	void load(String windowId, ServletRequest request,
			ServletResponse response);

	void clone(String windowId, ServletRequest request,
			ServletResponse response);

	void save(String windowId, ServletRequest request,
			ServletResponse response);

	void destory(String windowId, ServletRequest request,
			ServletResponse response);

	public WindowSession getWindowSession(String windowId, HttpSession session);

	/**
	 * The boolean selects whether a missing window session is created; the two-argument overload
	 * leaves that choice to the implementation.
	 */
	WindowSession getWindowSession(String windowId, HttpSession session, boolean create);

	/**
	 * Gives access to window counts and windows for the session behind this request.
	 */
	WindowSessionMonitor getWindowSessionMonitor(ServletRequest request,ServletResponse response);
}
