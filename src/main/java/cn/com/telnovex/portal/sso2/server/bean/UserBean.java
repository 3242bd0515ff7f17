/*
 * Serializable holder of a single name, which toString returns as is, null included.
 */
package cn.com.telnovex.portal.sso2.server.bean;

import java.io.Serializable;

/**
 * 应用中的一个用户。
 */
public class UserBean implements Serializable {
	private String name;

	public UserBean(String name) {
		this.name = name;
	}

	public String toString() {
		return name;
	}
}
