/*
 * Mutable holder behind QueryPluginContext: the caller fills it through the setters before handing
 * it to QueryPluginManager, and plugins read it back through the interface getters. Fields are
 * protected so subclasses can add their own data.
 */
package cn.com.telnovex.e5s.query.plugin;

import cn.com.telnovex.e5s.query.config.QueryConfig;
import cn.com.telnovex.frame.valueobject.UserView;

import java.sql.Connection;

/**
 * Conext用于记录插件一般需要的信息 除此之外，可以根据需要定制
 */
public class QueryPluginContextImpl implements QueryPluginContext {
	// 查询配置
	protected QueryConfig queryConfig;

	// 用户
	protected UserView user;

	/**
	 * Stays null until setConnection is called, so plugins must allow for a missing connection.
	 */
	protected Connection connection=null;
	// 装载模块标记，在装载模块前后均可用
	protected boolean loadModuleFlag=true;
	
	/**
	 * An empty default means no prefix, and plugins never receive null unless it is set
	 * explicitly.
	 */
	protected String tableNamePrefix="";

	@Override
	public Connection getConnection() {
		return connection;
	}

	public void setConnection(Connection connection) {
		this.connection = connection;
	}

	@Override
	public QueryConfig getQueryConfig() {
		return queryConfig;
	}

	public void setQueryConfig(QueryConfig queryConfig) {
		this.queryConfig = queryConfig;
	}

	@Override
	public UserView getUser() {
		return user;
	}

	public void setUser(UserView user) {
		this.user = user;
	}

	@Override
	public boolean getLoadModuleFlag() {
		return loadModuleFlag;
	}

	public void setLoadModuleFlag(boolean loadModuleFlag) {
		this.loadModuleFlag = loadModuleFlag;
	}

	@Override
	public String getTableNamePrefix() {
		return tableNamePrefix;
	}

	public void setTableNamePrefix(String tableNamePrefix) {
		this.tableNamePrefix = tableNamePrefix;
	}

}
