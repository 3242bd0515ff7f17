/*
 * Type names that QueryPluginManager matches against configured plugins.
 */
package cn.com.telnovex.e5s.query.plugin;

/**
 * 查询插件类型常量
 */
public class QueryPluginConstants {
	public static String QUERY_LOAD_PLUGIN_TYPE="query-load";
}
