/*
 * Keeps one shared instance per class name, created by reflection on first request, and reads
 * properties with a fallback for missing values.
 */
package cn.com.telnovex.portal.sso2.common;

import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public class BeanFactory {
	private static Map beans = new HashMap();

	/**
	 * Synchronized so two first calls for the same name create and cache only one instance. Any
	 * lookup or creation failure is rethrown unchecked, with the class name in the message.
	 */
	public static synchronized Object getBean(String classname) {
		try {
			Object bean = beans.get(classname);
			if (bean == null) {
				Class tmClazz = Class.forName(classname);
				bean = tmClazz.newInstance();
				beans.put(classname, bean);
			}
			return bean;
		} catch (Exception e) {
			throw new RuntimeException("get bean error.class=" + classname, e);
		}
	}
	
	public static String getConfigValue(Properties properties,String name,String defaultvalue){
		String value = properties.getProperty(name);
		// An empty string counts as unset, so the default is used.
		if((null==value) || "".equals(value)){
			value=defaultvalue;
		}
		return value;
	}
}
