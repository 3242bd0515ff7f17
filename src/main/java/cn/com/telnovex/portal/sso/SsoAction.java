/*
 * Connects both SSO clients to this application's HTTP session. After a user id is accepted,
 * userLogon loads that user's record through UserInfo and stores a UserView under the session
 * attribute "userView". isAuthenticated checks for that attribute, and doUserLogout invalidates
 * the whole session. The v2 methods delegate to the v1 ones, so both clients share the same login
 * and session checks.
 */
package cn.com.telnovex.portal.sso;

import cn.com.telnovex.frame.valueobject.UserView;
import cn.com.telnovex.leostudio.auth.UserInfo;
import cn.com.telnovex.leostudio.auth.UserVO;

import javax.security.auth.login.LoginException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

/**
 * The application's session for both single sign-on clients: SSO v1 (DisposeAppSession of this
 * package) and SSO v2 (portal.sso2.client.DisposeAppSession).
 */
public class SsoAction implements DisposeAppSession,
		cn.com.telnovex.portal.sso2.client.DisposeAppSession {
	public SsoAction() {
	}

	/**
	 * 用户登录判断，如果需要特殊判断，请在接口实际类中判断
	 * @param request HttpServletRequest
	 * @param response HttpServletResponse
	 * @return Boolean
	 */
	@Override
	public Boolean userCheck(HttpServletRequest request,
			HttpServletResponse response) {
		return true;
	}

	/**
	 * @param request HttpServletRequest
	 * @param response HttpServletResponse
	 * @param userId String
	 */
	@Override
	public void userLogon(HttpServletRequest request,
			HttpServletResponse response, String userId) {
		// UserInfo is built from the id supplied by the SSO client, and the resulting UserVO
		// supplies every field copied below.
		UserInfo userInfo = new UserInfo(userId);
		UserVO user = userInfo.getUser();

		UserView userview = new UserView();
		// The logon id fills both the logon name and the user id, and the department id fills both
		// ID_JG and OrgId. The level, data-part and permission fields are set to empty strings,
		// and the user type is fixed at "1".
		userview.setLogonName(user.getLogonid());
		userview.setUserType("1");
		userview.setID_JG(user.getDepartid());
		userview.setOrgId(user.getDepartid());
		userview.setUserFullName(user.getName());
		userview.setMC_SWJG(user.getDepartname());
		userview.setUserLevel("");
		userview.setID_SWJGLEVEL("");
		userview.setUserDataPart("");
		userview.setDataPermission("");
		userview.setID_FATHERSWJG("");
        userview.setUserId(user.getLogonid());
        userview.setPersonId(user.getPersonid());
		// This key must match the one isAuthenticated reads, or v2 logins would never count as
		// authenticated.
		request.getSession().setAttribute("userView", userview);

	}

	protected void setUserForm(HttpSession session, Object responseForm) {
	}

	@Override
	public Boolean isSessionInvalid(HttpServletRequest request,
			HttpServletResponse response) {
		return true;
	}

	/**
	 * SSO v2: the application session is logged in when it holds the user view.
	 */
	@Override
	public boolean isAuthenticated(HttpServletRequest request,
			HttpServletResponse response) {
		return request.getSession().getAttribute("userView") != null;
	}

	@Override
	public void doUserLogon(HttpServletRequest request,
			HttpServletResponse response, String uid) throws LoginException {
		userLogon(request, response, uid);
	}

	@Override
	public void doUserLogout(HttpServletRequest request,
			HttpServletResponse response) {
		request.getSession().invalidate();
	}

	@Override
	public boolean isSkipProcessWhenSessionRestored(HttpServletRequest request,
			HttpServletResponse response) {
		// isSessionInvalid returns true here, so this method also returns true every time.
		return isSessionInvalid(request, response).booleanValue();
	}
}
