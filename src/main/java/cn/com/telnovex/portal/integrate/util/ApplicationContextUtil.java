/*
 * Spring calls setApplicationContext when it creates this bean; the context is stored in a static
 * field, so static code anywhere can look up beans by name.
 */
package cn.com.telnovex.portal.integrate.util;

import org.springframework.beans.BeansException;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;

/**
 * 持有Web应用的Spring上下文，供无请求对象的调用（RemoteCall、转换处理等）取Bean。
 * 作为Bean声明在上下文中，由Spring在启动时注入上下文。
 */
public class ApplicationContextUtil implements ApplicationContextAware {

	private static ApplicationContext applicationContext;

	public void setApplicationContext(ApplicationContext context)
			throws BeansException {
		applicationContext = context;
	}

	public static ApplicationContext getApplicationContext() {
		return applicationContext;
	}

	public static Object getBean(String name) {
		// Until Spring has injected the context the field is null, so a call made that early fails
		// with a NullPointerException.
		return applicationContext.getBean(name);
	}
}
