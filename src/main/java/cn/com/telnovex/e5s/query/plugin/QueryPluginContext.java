/*
 * Read-only view of what plugins receive: the query config, connection, user, load-module flag and
 * table-name prefix.
 */
package cn.com.telnovex.e5s.query.plugin;

import cn.com.telnovex.e5s.query.config.QueryConfig;
import cn.com.telnovex.frame.valueobject.UserView;

import java.sql.Connection;

/**
 * Conext用于记录插件一般需要的信息 除此之外，可以根据需要定制
 */
public interface QueryPluginContext {

	public QueryConfig getQueryConfig();

	public Connection getConnection();

	public UserView getUser();

	public boolean getLoadModuleFlag();

	public String getTableNamePrefix();

}
