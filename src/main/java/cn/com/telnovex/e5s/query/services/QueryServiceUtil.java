/*
 * Lazily creates one shared QueryTableService. It uses the class named by the configuration
 * property, or QueryTableServiceDefault when that property is null or blank.
 */
package cn.com.telnovex.e5s.query.services;

import cn.com.telnovex.frame.constant.SystemConfig;

public class QueryServiceUtil {

	protected static String QUERY_SERVICE_TABLE_PREFIX_CLASS = "query.service.table.prefix.class";

	private static QueryTableService defaultv = null;

	public static QueryTableService getQueryTableService() {
		if (defaultv == null) {
			String clazzname = SystemConfig
					.getProp(QUERY_SERVICE_TABLE_PREFIX_CLASS);
			if (clazzname == null || "".equals(clazzname.trim())) {
				clazzname = QueryTableServiceDefault.class.getName();
			}
			// On failure the error is wrapped in a RuntimeException and defaultv stays null, so
			// the next call tries again.
			try {
				defaultv = (QueryTableService) Class.forName(clazzname)
						.newInstance();
			} catch (Exception e) {
				throw new RuntimeException("初始化表名前缀配置类错误！", e);
			}
		}
		return defaultv;
	}
}
