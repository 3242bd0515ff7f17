/*
 * Holds the settings for one remote function: the system function id, the protocol, the business
 * bean id, the data type, bean name and mapping text for both the request and the result, and two
 * addresses. A field that has never been set stays null.
 */
package cn.com.telnovex.portal.integrate.config;

/**
 * Mutable holder of one function's call settings; every setter stores its value as given, with no
 * checks.
 */
public class ConfigItem {
	/**
	 * The underscore names give the bean properties system_fun_id and system_url, through
	 * getSystem_fun_id and getSystem_url.
	 */
	private String system_fun_id;
	private String protocol;
	private String beanId;// 业务接口类的BeansConfig beanId
	/**
	 * The data types are free strings; no set of allowed values is enforced here.
	 */
	private String paramDataType;// 请求参数类型
	private String paramBeanName;
	/**
	 * paramCastorXml and returnCastorXml are plain strings held for other code; this class neither
	 * reads nor validates them.
	 */
	private String paramCastorXml;
	private String returnDataType;// 返回数据类型
	private String returnBeanName;// 对应bean路径 + 类名
	private String returnCastorXml;
	/**
	 * system_url and url are two separate addresses; this class never joins them, and either may
	 * be null.
	 */
	private String system_url;// 服务系统地址
	private String url;// 服务地址

	public String getBeanId() {
		return beanId;
	}

	public void setBeanId(String beanId) {
		this.beanId = beanId;
	}

	public String getParamBeanName() {
		return paramBeanName;
	}

	public void setParamBeanName(String paramBeanName) {
		this.paramBeanName = paramBeanName;
	}

	public String getParamCastorXml() {
		return paramCastorXml;
	}

	public void setParamCastorXml(String paramCastorXml) {
		this.paramCastorXml = paramCastorXml;
	}

	public String getParamDataType() {
		return paramDataType;
	}

	public void setParamDataType(String paramDataType) {
		this.paramDataType = paramDataType;
	}

	public String getProtocol() {
		return protocol;
	}

	public void setProtocol(String protocol) {
		this.protocol = protocol;
	}

	public String getReturnBeanName() {
		return returnBeanName;
	}

	public void setReturnBeanName(String returnBeanName) {
		this.returnBeanName = returnBeanName;
	}

	public String getReturnCastorXml() {
		return returnCastorXml;
	}

	public void setReturnCastorXml(String returnCastorXml) {
		this.returnCastorXml = returnCastorXml;
	}

	public String getReturnDataType() {
		return returnDataType;
	}

	public void setReturnDataType(String returnDataType) {
		this.returnDataType = returnDataType;
	}

	public String getSystem_fun_id() {
		return system_fun_id;
	}

	public void setSystem_fun_id(String system_fun_id) {
		this.system_fun_id = system_fun_id;
	}

	public String getSystem_url() {
		return system_url;
	}

	public void setSystem_url(String system_url) {
		this.system_url = system_url;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

}
