/*
 * Loads server settings from sso_server.properties on the classpath into public static fields when
 * the class is first initialised, and other server classes read those fields directly. refresh
 * reloads the file over the current values, and clear resets them. If the file is missing, the
 * fields keep their current values.
 */
package cn.com.telnovex.portal.sso2.server;

import cn.com.telnovex.portal.sso2.common.ConfigValue;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class ServerInitConfig {

	public static String SSO_TICKET_COOKIE_NAME = null;

	/**
	 * -1 when the property is unset or not a number. It is used as the cookie's max age, so a
	 * negative value makes the cookie last only for the browser session.
	 */
	public static int SSO_COOKIE_KEEP_TIME = -1;
	
	public static String SSO_TICKET_MANAGER_CLASS = null;
	
	public static String SSO_APPS_GET_CLASS = null;

	public static String ALL_THE_SAME_USER = null;
	
	public static String COOKIE_DOMAIN = null;

	/**
	 * Counts logins. SsoLogin increments it while holding this class's lock.
	 */
	public static int USER_COUNT = 0; 

	static {
		if (SSO_TICKET_COOKIE_NAME == null) {
			init();
		}
	}
	
	private static boolean init(){
		boolean success = true;
		try (InputStream input = ServerInitConfig.class.getResourceAsStream(
					"/sso_server.properties")) {
			// A missing resource is not treated as an error, and init still returns true.
			if (input != null) {
				Properties properties = new Properties();
				properties.load(input);

				COOKIE_DOMAIN = properties.getProperty(ServerConstant.COOKIE_DOMAIN);
				SSO_TICKET_MANAGER_CLASS = properties.getProperty(ServerConstant.SSO_TICKET_MANAGER_CLASS);
				SSO_TICKET_COOKIE_NAME = ConfigValue.getCookieTicketName(properties);
				try{
					SSO_COOKIE_KEEP_TIME = Integer.parseInt(properties.getProperty(ServerConstant.SSO_COOKIE_KEEP_TIME));
				}catch(Exception e){
					SSO_COOKIE_KEEP_TIME=-1;
				}
				SSO_APPS_GET_CLASS = properties.getProperty(ServerConstant.SSO_APPS_GET_CLASS);
				ALL_THE_SAME_USER = properties.getProperty(ServerConstant.ALL_THE_SAME_USER);
			}
		} catch (IOException e) {
			success=false;
			e.printStackTrace();
			throw new RuntimeException(e);
		}
		return success;
	}
	
	public static boolean refresh(){
		return init();
	}
	
	public static void clear(){
		COOKIE_DOMAIN=null;
		SSO_TICKET_MANAGER_CLASS = null;
		SSO_TICKET_COOKIE_NAME=null;
		SSO_COOKIE_KEEP_TIME=-1;
		SSO_APPS_GET_CLASS=null;
		ALL_THE_SAME_USER=null;
	}
}
