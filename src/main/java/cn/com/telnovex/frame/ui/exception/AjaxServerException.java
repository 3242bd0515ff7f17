/*
 * Wraps any throwable as an Ajax message stamped with its creation time and typed Error. Its text
 * is the wrapped class name in brackets followed by that exception's message.
 */
package cn.com.telnovex.frame.ui.exception;

import cn.com.telnovex.frame.service.server.AjaxMessage;

import java.util.Date;

/**
 * 基于AjaxException来封装真正的异常。 这样，客户端始终能得到关于异常的可靠信息。
 * 
 */
public class AjaxServerException extends AjaxException implements AjaxMessage {

	public AjaxServerException(String serverid,Throwable ex) {
		super("",ex);
		date = new Date();
		message = "[" + ex.getClass().getName() + "]:" + ex.getMessage();
		serviceId=serverid;
		title="\u7eef\u8364\u7cba\u93c8\ue046\u7161\u5bee\u509a\u7236";
		type="Error";
	}

}
