/*
 * Holds a system log record in plain mutable fields as the SystemLog implementation. Each setter
 * stores its argument as given and each getter returns it, so every value is null until set.
 */
package cn.com.telnovex.core.log;

import cn.com.telnovex.core.security.User;

public class SystemLogContext implements SystemLog {
	/**
	 * The same User object passed to setUser is kept, with no copy or check, so changes made to it
	 * elsewhere show up here.
	 */
	private User user;

	private String errorCode;

	private String errorTopic;

	private String errorDetail;

	private String txSequence;

	public String getErrorCode() {
		return errorCode;
	}

	public String getErrorDetail() {
		return errorDetail;
	}

	public String getErrorTopic() {
		return errorTopic;
	}

	public String getTxSequence() {
		return txSequence;
	}

	public User getUser() {
		return user;
	}

	public void setErrorCode(String errorCode) {
		this.errorCode = errorCode;
	}

	public void setErrorDetail(String errorDetail) {
		this.errorDetail = errorDetail;
	}

	public void setErrorTopic(String errorTopic) {
		this.errorTopic = errorTopic;
	}

	public void setTxSequence(String txSequence) {
		this.txSequence = txSequence;
	}

	public void setUser(User user) {
		this.user = user;
	}
}
