/*
 * A message returned from a service, with a type, title, text and time. The four constants supply
 * the type strings Error, Warning, Info and Debug.
 */
package cn.com.telnovex.frame.service.tx.business;

import java.util.Date;

public interface ResponseMessage {
	
	public static final String MESSAGE_TYPE_ERROR = "Error";
	public static final String MESSAGE_TYPE_WARNING = "Warning";
	public static final String MESSAGE_TYPE_INFO = "Info";
	public static final String MESSAGE_TYPE_DEBUG = "Debug";
	
	
	
	/**
	 * 获取消息类型
	 * @return
	 */
	public String getType();
	
	/**
	 * 获取消息标题
	 * @return
	 */
	public String getTitle();
	
	/** 
	 * 获取消息内容
	 * @return
	 */
	public String getMessage();
	
	/**
	 * 获取时间
	 * @return
	 */
	public Date getDate();
	

}
