/*
 * Static registry shared by all code in the same class loader. It holds one map from function id
 * to configuration item and four maps from data type to converter bean id, split by client or
 * service side and by parameter or return value. The map getters hand out the live maps, so
 * whoever fills them writes straight into the shared state; the get...BeanID methods read single
 * entries.
 */
package cn.com.telnovex.portal.integrate.config;

import java.util.HashMap;

/**
 * 配置信息容器：功能项编号到配置项的映射，以及各数据类型到转换处理Bean编号的映射。
 * 客户端和服务端的加载Servlet在初始化时填入，所有调用共享。
 */
public class HttpConfigContent {

	/** 功能项编号 -> ConfigItem */
	private static HashMap httpConfigMap = new HashMap();

	/** 数据类型 -> 转换处理Bean编号 */
	private static HashMap clientParamConvertMap = new HashMap();
	private static HashMap clientReturnConvertMap = new HashMap();
	private static HashMap serviceParamConvertMap = new HashMap();
	private static HashMap serviceReturnConvertMap = new HashMap();

	/**
	 * Returns the map itself rather than a copy, so entries put through it are visible to every
	 * caller.
	 */
	public static HashMap getHttpConfigMap() {
		return httpConfigMap;
	}

	public static HashMap getClientParamConvertMap() {
		return clientParamConvertMap;
	}

	public static HashMap getClientReturnConvertMap() {
		return clientReturnConvertMap;
	}

	public static HashMap getServiceParamConvertMap() {
		return serviceParamConvertMap;
	}

	public static HashMap getServiceReturnConvertMap() {
		return serviceReturnConvertMap;
	}

	/**
	 * Returns null when the data type has no entry; the cast assumes that only strings were stored
	 * as values.
	 */
	public static String getClientParamBeanID(String dataType) {
		return (String) clientParamConvertMap.get(dataType);
	}

	public static String getClientReturnBeanID(String dataType) {
		return (String) clientReturnConvertMap.get(dataType);
	}

	public static String getServiceParamBeanID(String dataType) {
		return (String) serviceParamConvertMap.get(dataType);
	}

	public static String getServiceReturnBeanID(String dataType) {
		return (String) serviceReturnConvertMap.get(dataType);
	}
}
