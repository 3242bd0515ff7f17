/*
 * Adds a ticket id and an app id to RequestBean; toString prints only these two fields, showing
 * null for either one when unset.
 */
package cn.com.telnovex.portal.sso2.server.bean;

/**
 * 应用请求：应用以通行证ID和应用编号向单点登录服务取用户。
 */
public class ApplicationRequestBean extends RequestBean {
	private String ticketId;
	private String appId;

	public String getTicketId() {
		return ticketId;
	}

	public void setTicketId(String ticketId) {
		this.ticketId = ticketId;
	}

	public String getAppId() {
		return appId;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public String toString() {
		return "ticket id=" + ticketId + ",app id=" + appId;
	}
}
