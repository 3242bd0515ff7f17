/*
 * Declares a system log record: the user, an error code, topic and detail, and the transaction
 * sequence it belongs to, each with a getter and setter.
 */
package cn.com.telnovex.core.log;

import cn.com.telnovex.core.security.User;

public interface SystemLog {

	public User getUser();

	public void setUser(User user);

	public String getErrorCode();

	public void setErrorCode(String errorCode);

	public String getErrorTopic();

	public void setErrorTopic(String errorTopic);

	public String getErrorDetail();

	public void setErrorDetail(String errorDetail);

	public String getTxSequence();

	public void setTxSequence(String txSequence);

}
