/*
 * Loads the client SSO settings from the classpath resource /sso_client.properties into public
 * static fields when the class is first initialized, and lets callers reload or wipe them. init
 * parses the file, copies each property into its field and passes the exclusion string to
 * setFilterExclude, which rebuilds the shared FILTER_EXCLUDE_URL list that SsoFilter reads on
 * every request. Every reader sees whatever the last init, refresh, clear or setFilterExclude call
 * left.
 */
package cn.com.telnovex.portal.sso2.client;

import cn.com.telnovex.portal.sso2.common.BeanFactory;
import cn.com.telnovex.portal.sso2.common.ConfigValue;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.StringTokenizer;

/**
 * 集中管理客户端的公共参数。
 *
 */
public class ClientInitConfig {
	
	/**
	 * 票据cookie名称
	 */
	public static String SSO_TICKET_COOKIE_NAME = null;
	
	/**
	 * 通过票据取用户ID的地址
	 */
	public static String GET_USER_URL = null;
	
	/**
	 * 获取用户的类，在SSO配置文件中可以配置该类名，由该类获取用户信息。
	 * 用户可以自行实现获取用户的逻辑。
	 */
	public static String GET_USER_CLASS = null;
	
	/**
	 * 应用系统编号
	 */
	public static String SUB_APP_CODE = null;
	
	/**
	 * 验证登录的类，在SSO配置文件中可以配置该类名，由该类验证登录。
	 */
	public static String VERIFY_LOGIN_CLASS = null;
	
	/**
	 * 统一登录界面地址，请在SSO配置文件中配置此常量
	 */
	public static String LOGIN_URL = null;
	
	public static String SESSION_INVALID_URL = null;
	
	/**
	 * 排除的URL列表
	 */
	public static List FILTER_EXCLUDE_URL = new ArrayList();
	
	static {
		// SUB_APP_CODE is still null when this block runs, so loading always happens on class
		// initialization; an IOException thrown from here surfaces as ExceptionInInitializerError.
		if(SUB_APP_CODE == null) {
			init();
		}
	}


	private static boolean init() {
		boolean r = true;
		try {
			InputStream input = ClientInitConfig.class
					.getResourceAsStream("/sso_client.properties");
			// When the resource is absent nothing is assigned, so the fields keep their current
			// values: null on first load, or the previous values after refresh.
			if (null != input) {
				Properties properties = new Properties();
				try {
					properties.load(input);
				} finally {
					input.close();
				}
				
				SUB_APP_CODE = properties.getProperty(ClientConstant.SUB_APP_CODE) ;
				GET_USER_URL = properties.getProperty(ClientConstant.GET_USER_URL);
				GET_USER_CLASS = BeanFactory.getConfigValue(properties, ClientConstant.GET_USER_CLASS, GetUserInfoImpl.class.getName()) ;
				VERIFY_LOGIN_CLASS = properties.getProperty(ClientConstant.VERIFY_LOGIN_CLASS) ;
				LOGIN_URL = properties.getProperty(ClientConstant.LOGIN_URL);
				SESSION_INVALID_URL = properties.getProperty("SESSION_INVALID_URL");
				SSO_TICKET_COOKIE_NAME = ConfigValue.getCookieTicketName(properties);
				setFilterExclude(properties.getProperty(ClientConstant.FILTER_EXCLUDE_URL));
			}
			return r;
		} catch (IOException e) {
			r = false;
			e.printStackTrace();
			throw new RuntimeException(e);
		} 
	}

	public static boolean refresh() {
		return init();
	}
	
	public static void clear() {
		SUB_APP_CODE = null;
		GET_USER_URL = null;
		GET_USER_CLASS = null;
		VERIFY_LOGIN_CLASS = null;
		LOGIN_URL = null;
		SESSION_INVALID_URL = null;
		SSO_TICKET_COOKIE_NAME = null;
		FILTER_EXCLUDE_URL.clear();
	}
	
	
	public static void setFilterExclude(String filterExcludeString){
		// Replaces the list rather than appending; with ';' as separator, "/public;/login.jsp"
		// yields the entries "/public" and "/login.jsp", and null or empty input leaves the list
		// empty.
		FILTER_EXCLUDE_URL.clear();
		if(filterExcludeString==null || filterExcludeString.equals(""))
			return;
		StringTokenizer st = new StringTokenizer(filterExcludeString,
				ClientConstant.URL_SEPARATOR);
		while(st.hasMoreTokens()){
			String aa = st.nextToken();
			if(aa!=null && aa.length()>0){
				FILTER_EXCLUDE_URL.add(aa);
			}
		}
	}

}
