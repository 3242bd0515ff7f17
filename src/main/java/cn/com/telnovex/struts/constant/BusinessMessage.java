/*
 * Holds message-resource keys as string constants, one for each system condition: invalid session,
 * missing logon, insufficient permissions, invalid action and null forward.
 */
package cn.com.telnovex.struts.constant;

/**
 * struts 消息键定义;
 */
public class BusinessMessage {
	public static final String INVALID_SESSION = "msg.system.InvalidSession";
	public static final String NO_LOGON = "msg.system.NoLogon";
	public static final String INSUFFICIENT_PERMISSIONS = "msg.system.InsufficientPermissions";
	public static final String INVALID_ACTION = "msg.system.InvalidAction";
	public static final String FORWARD_NULL = "msg.system.ForwardNull";
}
