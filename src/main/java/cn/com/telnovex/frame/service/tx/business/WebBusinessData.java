/*
 * Business data that also carries the current User.
 */
package cn.com.telnovex.frame.service.tx.business;

import cn.com.telnovex.core.security.User;

public interface WebBusinessData extends BusinessData{
	
	/**
	 * 获取当前用户
	 * @return
	 */
	public User getUser();

}
