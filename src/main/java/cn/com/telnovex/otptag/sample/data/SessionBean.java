package cn.com.telnovex.otptag.sample.data;

import java.util.Date;

/**
 * Sample data: a session of a user in the sample tree.
 */
public class SessionBean {

	private String uuid;
	private Date loginTime;

	public String getUuid() {
		return uuid;
	}

	public void setUuid(String uuid) {
		this.uuid = uuid;
	}

	public Date getLoginTime() {
		return loginTime;
	}

	public void setLoginTime(Date loginTime) {
		this.loginTime = loginTime;
	}

}
