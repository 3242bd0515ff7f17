/*
 * Holds shared configuration keys, which are mostly property names that loaders look up, plus a
 * debug flag value and a default cookie name.
 */
package cn.com.telnovex.portal.sso2.common;

public class Constant {
	
	public static String SSO_DS_NAME = "SSO_DS_NAME";
	
	public static String INITIAL_CONTEXT_FACTORY=null;
	
	public static final String SSO_CONFIG_DEBUG = "debug";
	
	public static final String SSO_CONFIG_DEBUG_VALUE = "true";
	
	public static String SSO_TICKET_COOKIE_NAME_DEFAULT = "JPANSKY_SSO_TICKET_ID";

	public final static String SSO_TICKET_COOKIE_NAME = "SSO_TICKET_COOKIE_NAME";
	
	public final static String SESSION_INVALID_URL = "SESSION_INVALID_URL";
}
