package cn.com.telnovex.frame.constant;

/**
 * 网页常量
 */
public final class WebConstant {
	/** 登录代码 */
	public static String userId = "UserId";	
	/** 是否登录过 */
	public static String isLogon = "islogon";
	/** 代码表 */
	public static String codeTable = "codeTable";
	/** 用户视图 */
	public static String userView="userView";
	/** forward */
	public static String FORWARD_GLOBAL_ERROR = "ERROR";
	/** forward */
	public static String FORWARD_GLOBAL_INFO = "info";	
	/** forward */
	public static String RETURN_URL = "returnUrl";
	/** forward */
	public static String CANCEL_URL = "cancelUrl";
	/** forward */
	public static String ENSURE_URL = "ensureUrl";
	/** forward */
	public static String FORWARD_GLOBAL_SUCCESS = "SUCCESS";
	/** forward */
	public static String FORWARD_GLOBAL_INFORMATION = "INFORMATION";	
	/** forward */
	public static String FORWARD_GLOBAL_ENSURE = "ENSURE";
	/** title */
	public static String title = "title";	
	/** description */
	public static String description = "description";
	/** subSystem */
	public static String subSystem = "subSystem";
	/** SessionMap */
	public static String sessionHM = "sessionHM";
	/** HttpRequest */
	public static String request = "request";
	/** yhlwHM */
	public static String yhlwHM = "yhlwHM";
	//以下部分与struts相关
	/**
	 * HTTP 登陆用户ID持有键值
	 */
	public static final String SESSION_USERID = "userid";

	/**
	 * 是否登录过持有键值
	 */
	public static final String SESSION_ISLOGON = "islogon";

	/**
	 * 权限键值
	 */
	public static final String SESSION_PERMISSIONS = "permissions";

	/**
	 * 功能键值
	 */
	public static final String SESSION_CURRENTACTION = "currentaction";

	/**
	 * 是否可以从当前功能切换到其他功能
	 */
	public static final String SESSION_CANSWITCH = "canswitch";

	/**
	 * 屏幕编号
	 */
	public static final String SESSION_CURRENTSCREEN = "currentscreen";

	/**
	 * 隐藏Request 参数
	 */
	public static final String REQUEST_ACTION = "action";

	/**
	 * ServletContext
	 */
	public static final String SERVLET_SCREENMANAGER = "currentscreen";

	/**
	 * 无连接信息
	 */
	public static final String FORWARD_INVALIDSESSION = "INVALID_SESSION";

	/**
	 * 登录
	 */
	public static final String FORWARD_LOGON = "LOGON";

	/**
	 * 权限不足
	 */
	public static final String FORWARD_INSUFFICIENT_PERMISSIONS = "INSUFFICIENT_PERMISSIONS";

	/**
	 * 无效连接
	 */
	public static final String FORWARD_INVALID_ACTION = "INVALID_ACTION";

	/**
	 * 返回页面为空
	 */
	public static final String FORWARD_FORWARD_NULL = "FORWARD_NULL";

	/**
	 * 功能ID 
	 */
	public static final String REQUEST_FUNCTION_ID = "request_function_id";

	/**
	 * 查询默认每页记录总数 20 
	 */
	public static final int QUERY_DEFAULT_PAGE_SIZE = 20;
}
