/*
 * Resolves the ticket manager and authentication implementations from class names read once from
 * ServerInitConfig when this class loads. Each call asks BeanFactory for a bean by that name and
 * casts it. A configured class that does not implement the interface fails with
 * ClassCastException.
 */
package cn.com.telnovex.portal.sso2.service;

import cn.com.telnovex.portal.sso2.common.BeanFactory;
import cn.com.telnovex.portal.sso2.server.ServerInitConfig;

public class ServiceFactory {

	private static String ticketMgrClass;
	private static String ssoAppsGetClass;

	static {
		ticketMgrClass = ServerInitConfig.SSO_TICKET_MANAGER_CLASS;
		ssoAppsGetClass = ServerInitConfig.SSO_APPS_GET_CLASS;
	}
	/**
	 * 返回用于管理在用票据的接口实现
	 * 
	 */
	public static TicketManager getTicketMgr() {
		// 采用动态加载类的方式，获取映射BEAN
		String classname = ticketMgrClass;

		Object bean = BeanFactory.getBean(classname);

		return (TicketManager) bean;
	}

	public static Authentication getAuthentication() {
		return (Authentication) BeanFactory.getBean(ssoAppsGetClass);
	}
}
