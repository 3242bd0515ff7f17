/*
 * Read-only Ajax settings: debug mode, error message target service, isRequireStart flag and
 * timeout.
 */
package cn.com.telnovex.frame.service.server;

public interface AjaxConfigService {
	
	/**
	 * 判断是否启用Debug模式
	 * @return
	 */
	boolean isDebug();
	
	/**
	 * 把执行预处理的错误信息指定一个服务ID，当前服务调用处理执行过程中的异常信息
	 * @return
	 */
	String getMsgTarget();	

	boolean isRequireStart();

	int getTimeout();

}
