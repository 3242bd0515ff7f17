/*
 * Looks up the current user in the HTTP session attribute named by WebConstant.userView.
 * getSessionUser does the raw lookup, and getUser keeps only a UserView, then fetches the window
 * session for the request's window id. getAuthUser and getLogonUser build on getUser: they throw
 * when a real user is required, and getLogonUser returns a placeholder user when one is not.
 */
package cn.com.telnovex.frame.security;

import cn.com.telnovex.e5s.constant.WebConstant;
import cn.com.telnovex.frame.exception.GeneralException;
import cn.com.telnovex.frame.valueobject.UserView;
import cn.com.telnovex.multisession.MultiSessionHelper;
import cn.com.telnovex.multisession.MultiSessionService;
import cn.com.telnovex.multisession.WindowSessionManager;

import javax.servlet.http.HttpServletRequest;

/**
 * 获取当前用户
 *
 */
public class UserUtil {

    /**
     * 判断用户是否登录
     */
    public static boolean isLogon(HttpServletRequest request){
        // Any non-null attribute counts here, even one that getUser would reject because it is not
        // a UserView.
        Object user = getSessionUser(request);
        if(user !=null){
            return true ;
        }

        return false ;
    }

    /**
     * 获取当前会话的用户信息,如果用户信息为空则返回null
     * @param request
     * @return
     */
    public static UserView getUser(HttpServletRequest request) {
        Object obj = getSessionUser(request);
        // A null attribute also fails this test, so a missing user is written to stderr as well
        // before null is returned.
        if(obj instanceof UserView){
            UserView user = (UserView)obj;
            setDataPermissionByWinId(request, user);
            return user ;
        }else{
            //not throw exception,return value is null
            System.err.println("<Error>OTP-101:" + WebConstant.userView + " value[" + (obj!=null ? obj.getClass():obj)+ "] is not instance of UserView.可能是由服务器重启、session超时等原因造成。不排除往session中放的userview类型不对的错误。");
            return null;
        }
    }

    private static Object getSessionUser(HttpServletRequest request){
        // getSession() with no argument creates a session when none exists, so this lookup can
        // start a new, empty session.
        if(request!=null && request.getSession()!=null){
            Object obj = request.getSession().getAttribute(WebConstant.userView);
            if(obj == null){
                return null;
            }else{
                return obj ;
            }
        }
        return null ;
    }

    /**
     * 获取当前会话的用户信息,如果用户信息为空则抛出SecurityException异常
     * @param request
     * @return
     */
    public static UserView getAuthUser(HttpServletRequest request) {
        UserView user = getUser(request);
        if(user !=null){
            return user ;
        }
        // This is the unchecked java.lang.SecurityException, so callers need not declare it.
        throw new SecurityException("invaild user.") ;
    }

    /**
     * 获取当前会话的用户信息。
     * @param isRequireLogon 如果此值为true，则值为null或者用户名为空时都会抛出异常，
     *                      如果值为false，则值为null时会使用new UserView()创建一个用户信息对象
     * @param request
     * @return UserView instance
     */
    public static UserView getLogonUser(HttpServletRequest request, boolean isRequireLogon) throws GeneralException {
        UserView user = getUser(request);
        if(user == null){
            if(isRequireLogon){
                throw new GeneralException("","当前业务需要合法用户信息，请登录！(user is null)","","");
            }else{
                // The placeholder user exists only in the return value; it is not put into the
                // session.
                user = new UserView();
                user.setUserId(request.getRemoteAddr());
                user.setUserFullName("虚拟用户:"+ request.getRemoteHost());
            }
        }else{
            // A full name that starts with the same prefix as the placeholder built above is
            // refused, just like a missing user.
            if(isRequireLogon && (user.getUserFullName()==null || user.getUserFullName().startsWith("虚拟"))){
                throw new GeneralException("","当前业务需要合法用户信息，请登录！(userfullname is null)","","");
            }
        }
        return user;
    }

    private static void setDataPermissionByWinId(HttpServletRequest request, UserView userView){
        MultiSessionService sessionService = MultiSessionHelper.getMultiSessionService();
        // The null second argument is passed as given; when no window id comes back, the method
        // does nothing.
        String jwindowidValue = sessionService.getWindowId(request, null);
        if (jwindowidValue != null) {
            WindowSessionManager windowSessionManager = MultiSessionHelper.getWindowSessionManager();
            // The returned window session is discarded, and userView is not changed here.
            windowSessionManager.getWindowSession(jwindowidValue, request.getSession(), false);
        }
    }
}
