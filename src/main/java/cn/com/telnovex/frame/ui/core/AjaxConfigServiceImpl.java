package cn.com.telnovex.frame.ui.core;

import cn.com.telnovex.frame.service.server.AjaxConfigService;

/**
 * 
 * Ajax配置参数类
 *
 */

public class AjaxConfigServiceImpl implements AjaxConfigService {

	private boolean isDebug;

	private String msgTarget;

	private boolean requireStart;

	private int timeout = 30000;

	/**
	 * 是否是调试模式
	 * 
	 * @return
	 */
	public boolean isDebug() {
		return isDebug;
	}

	/**
	 * 设置调试模式
	 * 
	 * @param isDebug
	 */
	public void setDebug(boolean isDebug) {
		this.isDebug = isDebug;
	}

	/**
	 * 获取错误信息显示的窗口名称
	 * 
	 * @return
	 */
	public String getMsgTarget() {
		return msgTarget;
	}

	/**
	 * 设置用于显示错误信息的窗口名称
	 * 
	 * @param msgTarget
	 */
	public void setMsgTarget(String msgTarget) {
		this.msgTarget = msgTarget;
	}

	/**
	 * 是否已经启动
	 * 
	 * @return
	 */
	public boolean isRequireStart() {
		return requireStart;
	}

	/**
	 * 设置是否已经启动
	 * 
	 * @param requireStart
	 */
	public void setRequireStart(boolean requireStart) {
		this.requireStart = requireStart;
	}

	/**
	 * 获取Ajax超时时间, 单位是毫秒
	 * 
	 * @return
	 */
	public int getTimeout() {
		return timeout;
	}

	/**
	 * 设置Ajax超时时间, 单位是毫秒
	 * 
	 * @param timeout
	 */
	public void setTimeout(int timeout) {
		this.timeout = timeout;
	}

}
