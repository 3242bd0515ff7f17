/*
 * Adds the server-side property keys that ServerInitConfig reads from sso_server.properties. Each
 * key equals its own name, and extending Constant brings in the shared keys too.
 */
package cn.com.telnovex.portal.sso2.server;

import cn.com.telnovex.portal.sso2.common.Constant;

public class ServerConstant extends Constant {

	public final static String COOKIE_DOMAIN = "COOKIE_DOMAIN";

	public final static String SSO_COOKIE_KEEP_TIME = "SSO_COOKIE_KEEP_TIME";
	
	public static String SSO_SESSION_KEEP_TIME = "SSO_SESSION_KEEP_TIME";
	
	public final static String SSO_TICKET_MANAGER_CLASS = "SSO_TICKET_MANAGER_CLASS";
	
	public static String SSO_APPS_GET_CLASS = "SSO_APPS_GET_CLASS";
	
	public static String ALL_THE_SAME_USER = "ALL_THE_SAME_USER";
}
