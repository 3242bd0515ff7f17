/*
 * Contract for the application hooks that SSOHelp invokes; a configured class implementing it is
 * called directly, otherwise SSOHelp calls equally shaped methods by name through reflection.
 */
package cn.com.telnovex.portal.sso;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public interface DisposeAppSession {
	/** 用户校验 */
	public Boolean userCheck(HttpServletRequest request,HttpServletResponse response);
	/** 用户隐含登录，存入session */
	public void userLogon(HttpServletRequest request,HttpServletResponse response,String userid);
	
	public Boolean isSessionInvalid(HttpServletRequest request, HttpServletResponse response);
}
