/*
 * Contract for a query plugin, run with the shared query context.
 */
package cn.com.telnovex.e5s.query.plugin;

import cn.com.telnovex.e5s.exception.GeneralException;

public interface QueryPlugin {

	public void execute(QueryPluginContext context) throws GeneralException;

}
