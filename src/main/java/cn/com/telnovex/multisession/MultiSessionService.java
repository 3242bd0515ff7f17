/*
 * Window-session lifecycle contract: init receives configuration, isRequiredWindowSession decides
 * per request, and startWindowSession/endWindowSession bracket handling, which MultiSessionFilter
 * ensures by calling end in a finally block.
 */
package cn.com.telnovex.multisession;

import java.util.Map;

import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;

public interface MultiSessionService {
	public void init(Map map);

	public boolean isRequiredWindowSession(ServletRequest request, ServletResponse response);

	public void startWindowSession(ServletRequest request,ServletResponse response);

	public void endWindowSession(ServletRequest request,ServletResponse response);

	public void removeWindowSession(ServletRequest request,ServletResponse response);

	public String getWindowId(ServletRequest request,ServletResponse response);
}
