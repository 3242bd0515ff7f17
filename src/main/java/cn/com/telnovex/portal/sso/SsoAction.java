package cn.com.telnovex.portal.sso;

import cn.com.telnovex.frame.valueobject.UserView;
import cn.com.telnovex.leostudio.auth.UserInfo;
import cn.com.telnovex.leostudio.auth.UserVO;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

public class SsoAction implements DisposeAppSession {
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
		UserInfo userInfo = new UserInfo(userId);
		UserVO user = userInfo.getUser();

		UserView userview = new UserView();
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
		request.getSession().setAttribute("userView", userview);

	}

	protected void setUserForm(HttpSession session, Object responseForm) {
	}

	@Override
	public Boolean isSessionInvalid(HttpServletRequest request,
			HttpServletResponse response) {
		return true;
	}
}
