/*
 * Defines the string constants that the web tier shares: session and request attribute keys,
 * global forward names, page labels, the session key for logon information and a default
 * query-header page path.
 */
package cn.com.telnovex.e5s.constant;

public final class WebConstant {

	/**
	 * These fields are public, static and not final, so any code can reassign them at run time,
	 * and every reader then sees the new value.
	 */
	public static String userId = "UserId";
	public static String logonName = "logonName";
	public static String password = "password";
	public static String isLogon = "islogon";
	public static String codeTable = "codeTable";
	public static String userView = "userView";

	/**
	 * Names of the global forwards for the error, success, information and confirmation result
	 * pages.
	 */
	public static String FORWARD_GLOBAL_ERROR = "ERROR";
	public static String RETURN_URL = "returnUrl";
	public static String CANCEL_URL = "cancelUrl";
	public static String ENSURE_URL = "ensureUrl";
	public static String FORWARD_GLOBAL_SUCCESS = "SUCCESS";
	public static String FORWARD_GLOBAL_INFORMATION = "INFORMATION";
	public static String FORWARD_GLOBAL_ENSURE = "ENSURE";

	public static String title = "title";
	public static String description = "description";
	public static String subSystem = "subSystem";

	public static String SESSION_USERINFO_KEY = "leostudio.session.bean.LogonRepForm"; // 保存用户登陆信息
	public static String DEFAULT_QRYHEADER_URL = "../frame/qryheader.jsp";

}
