/*
 * Supplies the query table prefix from the system property QRYPRE; the user view is not read.
 */
package cn.com.telnovex.e5s.query.services;

import cn.com.telnovex.frame.constant.SystemConfig;
import cn.com.telnovex.frame.valueobject.UserView;

public class QueryTableServiceDefault implements QueryTableService {

	public String getTablePrefix(UserView user) {
		return SystemConfig.getProp("QRYPRE");
	}

}
