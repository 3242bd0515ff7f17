/*
 * Serializable bean that ties a user name to an application id and name. The no-argument
 * constructor leaves all three fields null for tools that fill them through setters; the
 * three-argument constructor sets them all at once.
 */
package cn.com.telnovex.portal.sso2.server.bean;

import java.io.Serializable;

/**
 * 应用用户：应用编号、应用名称及该用户在应用中的用户名。
 */
public class ApplicationUserBean implements Serializable {
	private String appId;
	private String appName;
	private String name;

	public ApplicationUserBean() {
	}

	public ApplicationUserBean(String appId, String appName, String name) {
		this.appId = appId;
		this.appName = appName;
		this.name = name;
	}

	public String getAppId() {
		return appId;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public String getAppName() {
		return appName;
	}

	public void setAppName(String appName) {
		this.appName = appName;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
