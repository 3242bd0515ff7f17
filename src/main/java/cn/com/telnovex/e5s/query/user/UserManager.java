/*
 * Builds a UserView that carries only the user id, and marks an HTTP session as logged on by
 * storing a true flag and the view under the WebConstant keys.
 */
package cn.com.telnovex.e5s.query.user;

import cn.com.telnovex.e5s.constant.WebConstant;
import cn.com.telnovex.frame.valueobject.UserView;

import javax.servlet.http.HttpSession;

public class UserManager {
    public UserView getUserview(String username) throws Exception {
        UserView userview = new UserView();
        userview.setUserId(username);
        return userview;
    }

    public void setSessionUserViewKey(HttpSession session, UserView userview) {
        // Both arguments are checked before any attribute is written, so a failed call leaves the
        // session without the logon flag.
        if (session == null) {
            throw new NullPointerException("session is null.");
        }

        if (userview == null) {
            throw new NullPointerException("userview is null.");
        }

        session.setAttribute(WebConstant.isLogon, new Boolean(true));
        session.setAttribute(WebConstant.userView, userview);
    }

}
