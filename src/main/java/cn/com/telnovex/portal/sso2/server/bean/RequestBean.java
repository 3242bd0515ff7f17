/*
 * Serializable holder for a single-sign-on client's address and descriptive info; SessionBean
 * extends it, so every stored session carries these two strings too.
 */
package cn.com.telnovex.portal.sso2.server.bean;

import java.io.Serializable;

/**
 * 告诉ApplicationRequestBean单点登录客户端(应用node)的地址，客户端的信息
 */
public class RequestBean implements Serializable{
    private String clientAddress;
    private String clientInfo;
    
	public String getClientAddress() {
		return clientAddress;
	}
	public void setClientAddress(String clientAddress) {
		this.clientAddress = clientAddress;
	}
	public String getClientInfo() {
		return clientInfo;
	}
	public void setClientInfo(String clientInfo) {
		this.clientInfo = clientInfo;
	}
	
}
