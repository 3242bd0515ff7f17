package cn.com.telnovex.portal.sso2.client;

import javax.security.auth.login.LoginException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * <p>处理应用系统的session的接口</p>
 *
 */
public interface DisposeAppSession {
	
	public boolean isAuthenticated(HttpServletRequest request,
			HttpServletResponse response) ;
	
	/**
	 * <p>在应用系统中登录指定用户</p>
	 *
	 * @param request HttpServletRequest
	 * @param response HttpServletResponse
	 * @param uid 请求登陆用户
	 */
	public void doUserLogon(HttpServletRequest request,
			HttpServletResponse response, String uid) throws LoginException;

	/**
	 * <p>退出当前用户的登陆状态</p>
	 *
	 * @param request HttpServletRequest
	 * @param response HttpServletResponse
	 */
	public void doUserLogout(HttpServletRequest request,
			HttpServletResponse response);

	/**
	 * <p>判断Session恢复后是否仅仅恢复会话数据，而不需要进行名称等相关业务恢复</p>
	 *
	 * @param request HttpServletRequest
	 * @param response HttpServletResponse
	 * @return boolean 如果仅仅恢复会话数据，则返回true，否则返回false
	 */
	public boolean isSkipProcessWhenSessionRestored(
			HttpServletRequest request, HttpServletResponse response);
	
}
