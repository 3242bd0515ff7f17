package cn.com.telnovex.frame.constant;

/**
 * 根据Struts定义的常量
 */
public final class BusinessMessage {
	/** 无登录信息 */
	public static final String NO_LOGON = "msg.system.NoLogon";
	/** 无效连接 */
	public static final String INVALID_ACTION = "msg.system.InvalidAction";
	/** 权限不足 */
	public static final String INSUFFICIENT_PERMISSIONS = "msg.system.InsufficientPermissions";
	/** Session为空 */
	public static final String INVALID_SESSION = "msg.system.InvalidSession";
	/** 返回页面为空 */
	public static final String FORWARD_NULL = "msg.system.ForwardNull";
}
