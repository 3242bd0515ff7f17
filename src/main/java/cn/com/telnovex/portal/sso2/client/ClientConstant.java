/*
 * Holds the property keys read from sso_client.properties by ClientInitConfig, plus the request,
 * parameter and session keys SsoFilter uses to mark processing, trigger logout and store the
 * ticket.
 */
package cn.com.telnovex.portal.sso2.client;

import cn.com.telnovex.portal.sso2.common.Constant;

/**
 * 客户端公用常量。
 *
 */
public class ClientConstant extends Constant {
	
	public static final String GET_USER_URL = "GET_USER_URL";
	
	public static final String GET_USER_CLASS = "GET_USER_CLASS";
	
	public static final String SUB_APP_CODE = "SUB_APP_CODE";
	
	public static final String VERIFY_LOGIN_CLASS = "VERIFY_LOGIN_CLASS";
	
	/**
	 * 排除的URL列表的配置项名称
	 */
	public static final String FILTER_EXCLUDE_URL = "FILTER_EXCLUDE_URL";
	
	/* 
	 * 请求属性键，标记该请求已经过SSO过滤，
	 * 再次进入过滤器时不再重复处理。
	 */
	public static final String SSO_FILTER_PROCESSING = "pansky.sso2.filter.processing";
	
	/**
	 * Request parameter name; SsoFilter logs the user out only when its value equals
	 * SSO_FILTER_USERLOGOUT_VALUE exactly.
	 */
	public static final String SSO_FILTER_USERLOGOUT = "pansky.sso2.filter.logout";
	public static final String SSO_FILTER_USERLOGOUT_VALUE = "true";
	
	/**
	 * Session attribute where SsoFilter keeps the ticket id after a successful implicit login.
	 */
	public static final String SSO_SESSION_TICKET_KEY = "pansky.sso2.session.ticket";

	public static final String SSO_FILTER_PROCESSING_VALUE = "true";
	
	/** 存放URL的分割常量
	 */
	public static final String URL_SEPARATOR = ";";
	
	/**
	 * 统一登录界面地址，请在SSO配置文件中配置此常量
	 */
	public static final String LOGIN_URL = "LOGIN_URL";
	
}
