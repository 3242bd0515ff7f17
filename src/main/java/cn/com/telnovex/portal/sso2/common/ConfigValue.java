/*
 * Resolves the ticket cookie name from the SSO_TICKET_COOKIE_NAME property, using the client
 * default when that property is absent or empty.
 */
package cn.com.telnovex.portal.sso2.common;

import cn.com.telnovex.portal.sso2.client.ClientConstant;

import java.util.Properties;

public class ConfigValue {
	
	public static String getCookieTicketName(Properties properties){
		String name = Constant.SSO_TICKET_COOKIE_NAME;
		String defaultvalue = ClientConstant.SSO_TICKET_COOKIE_NAME_DEFAULT;
		return BeanFactory.getConfigValue(properties, name, defaultvalue);
	}
}
