package cn.com.telnovex.frame.service.server;

import cn.com.telnovex.frame.service.tx.business.ResponseMessage;

/**
 * Adds call ID, service ID, server name and the original Throwable to ResponseMessage, so an error
 * can be traced to one invocation.
 */
public interface AjaxMessage extends ResponseMessage {
	/**
	 * Ajax返回消息的Response DataSet名称定义
	 */
	public static final String MESSAGE_DATASET_NAME = "otp.ajax.message";
	
	/**
	 * 和Form Validator相关
	 */
	public static final String MESSAGE_TYPE_FORMVALIDATE = "FormValidate";
	
	/**
	 * 本次调用的ID
	 * @return
	 */
	String getId();
	
	/**
	 * 服务ID
	 * @return
	 */
	String getServiceId();	
	
	/**
	 * 服务器名称
	 * @return
	 */
	String getServerName();	
	
	/**
	 * 详细错误信息
	 * @return
	 */
	String getDetailMessage();	
	
	/**
	 * 原始的错误信息
	 * @return
	 */
	Throwable getCause();
}
