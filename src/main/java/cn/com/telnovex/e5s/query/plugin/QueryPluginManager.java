/*
 * Looks up every plugin entry in the context's query config whose type equals the requested type,
 * creates each one by reflection and runs it with the same context.
 */
package cn.com.telnovex.e5s.query.plugin;

import cn.com.telnovex.e5s.exception.GeneralException;
import cn.com.telnovex.e5s.exception.GeneralExceptionHandler;
import cn.com.telnovex.e5s.query.config.QueryConfig;
import cn.com.telnovex.e5s.query.config.QueryPluginConfig;

import java.util.ArrayList;

import org.apache.log4j.Category;

/**
 * 查询插件管理器
 * 从查询配置中找到对应type的插件,并且执行该插件
 */
public class QueryPluginManager {
	
	protected transient Category cat = Category.getInstance(this.getClass());
	/**
	 * A null type or context, or a null config, is logged and the method returns without running
	 * anything. Matching plugins run in list order and all of them run, each as a fresh instance.
	 * The first exception, whether from lookup or from a plugin, stops the loop and is wrapped and
	 * rethrown by GeneralExceptionHandler.Handle.
	 */
	public void executePlugin(QueryPluginContext context, String type) throws GeneralException {
		if (type == null) {
			cat.error("plugin type is required.");
			return;
		}
		if(context==null){
			cat.error("query context is null.");
		}
		if (context != null) {
			try {
				QueryConfig config = context.getQueryConfig();
				if (config == null) {
					cat.error("query config is null.");
				}
				if (config != null) {
					ArrayList plugins = config.getPlugins();
					cat.debug("required plugin type is " + type);
					if (plugins != null) {
						for (int i = 0; i < plugins.size(); i++) {
							QueryPluginConfig pconfig = (QueryPluginConfig) plugins.get(i);
							if (pconfig != null && type.equals(pconfig.getType())) {
								String classname = pconfig.getClassName();
								if (classname == null) {
									cat.error("plugin class is null.");
								}
								if (classname != null) {
									cat.debug("begin execute plugin.."+classname);
									Class pluginclass = Class.forName(classname);
									// newInstance needs an accessible no-argument constructor, and
									// the cast fails if the class does not implement QueryPlugin.
									QueryPlugin plugin = (QueryPlugin) pluginclass.newInstance();
									plugin.execute(context);
								}
							}
						}
					}
				}
			} catch (Exception ex) {
				throw GeneralExceptionHandler.Handle(ex);
			}
		}
	}
}
