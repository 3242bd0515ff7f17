/*
 * Answers authentication and application-user questions from constants in the code. getUsers
 * returns the same three applications whatever user id it gets. authentication accepts only two
 * fixed user ids, each with one fixed password.
 */
package cn.com.telnovex.portal.sso2.server.impl;

import cn.com.telnovex.portal.sso2.server.bean.ApplicationUsersBean;
import cn.com.telnovex.portal.sso2.server.bean.UserBean;
import cn.com.telnovex.portal.sso2.service.Authentication;

import java.util.ArrayList;

import javax.servlet.http.HttpServletRequest;

public class AuthenticationImpl implements Authentication {

	/*
	 * 返回可访问应用的用户列表，及默认用户设定
	 */
	public ArrayList getUsers(String userid) {
		// Each application gets its own new list; reusing one list would make all three beans
		// share the same users.
		ArrayList result = new ArrayList();
		ArrayList user = null;		
		user = new ArrayList();
		user.add(new UserBean("demo_user"));		
		user.add(new UserBean("demo_user1"));		
		// The default user is also in the application's own list, keeping the rule stated on
		// ApplicationUsersBean.users.
		result.add(new ApplicationUsersBean("01", "行政系统", "demo_user", user));	
		
		user = new ArrayList();
		user.add(new UserBean("admin"));		
		user.add(new UserBean("demo_clerk"));
		user.add(new UserBean("demo_clerk1"));
		result.add(new ApplicationUsersBean("02", "征管系统", "admin", user));
		
		user = new ArrayList();
		user.add(new UserBean("demo_trainee"));		
		result.add(new ApplicationUsersBean("03", "教育培训系统", "demo_trainee", user));
		return result;
	}
    
    /**
     * 设置用户会话的默认用户
     * @param userid 用户ID
     */
    public void setUserSessionDefault(String userid, ArrayList result) {
    }
	
	public boolean authentication(String urserid, String password,HttpServletRequest  request) {
		// Both the id and the password must match; null values simply give false, because equals
		// is called on the constants.
		if (("admin".equals(urserid)
			|| "weblogic".equals(urserid))
			&& "888888".equals(password) ) {
			
			
			return true;
		}
		return false;
	}
}
