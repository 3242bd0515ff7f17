/*
 * Returns the same QRYPRE system property as the default service; the user view passed in is
 * ignored.
 */
package cn.com.telnovex.e5s.query.services;

import cn.com.telnovex.frame.constant.SystemConfig;
import cn.com.telnovex.frame.valueobject.UserView;

public class QueryTableServiceImpl implements QueryTableService{

	public String getTablePrefix(UserView user) {
		//可以根据业务要求进行表名前缀设置
		
		return SystemConfig.getProp("QRYPRE");
	}

}
