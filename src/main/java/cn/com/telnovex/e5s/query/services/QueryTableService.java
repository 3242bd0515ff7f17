package cn.com.telnovex.e5s.query.services;

import cn.com.telnovex.frame.valueobject.UserView;

/**
 * 查询表前缀获取类
 * 
 */
public interface QueryTableService {
	/**
	 * 获取table前缀
	 * 
	 * @param userView
	 */
	public String getTablePrefix(UserView userView);

}
