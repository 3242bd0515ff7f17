/*
 * Collects string keys shared across the web layer: session attribute names for the logged-in user
 * and current navigation state, the request attribute holding the action, a servlet attribute
 * name, and forward names expected in the struts configuration.
 */
package cn.com.telnovex.struts.constant;

/**
 * struts 常量;
 */
public final class WebConstants
{

	// session属性定义;
	public static final String SESSION_USERID = "userid";// 用户登陆ID;
	public static final String SESSION_ISLOGON = "islogon";// 登陆标志,true为登陆;
	public static final String SESSION_PERMISSIONS = "permissions";// 用户权限,多个用逗号分隔;
	public static final String SESSION_CURRENTACTION = "currentaction";// 当前action
	/**
	 * Holds the same string value as SERVLET_SCREENMANAGER; the two keys are used in different
	 * scopes.
	 */
	public static final String SESSION_CURRENTSCREEN = "currentscreen";// 当前screen
	public static final String SESSION_CANSWITCH = "canswitch";// 是否允许切换action;

	// reqeuest属性定义;
	public static final String REQUEST_ACTION = "action";

	// servlet属性定义;
	public static final String SERVLET_SCREENMANAGER = "currentscreen";

	// Forward名字常量,主要用于BaseAction定义,在struts配置文件定义;
	public static final String FORWARD_INVALIDSESSION = "INVALID_SESSION";
	public static final String FORWARD_LOGON = "LOGON";
	public static final String FORWARD_INSUFFICIENT_PERMISSIONS = "INSUFFICIENT_PERMISSIONS";
	public static final String FORWARD_INVALID_ACTION = "INVALID_ACTION";
	public static final String FORWARD_FORWARD_NULL = "FORWARD_NULL";

}
