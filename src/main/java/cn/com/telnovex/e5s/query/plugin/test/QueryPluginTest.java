/*
 * Implements the query plugin callback. It logs the context's connection, user and query
 * configuration at debug level. It then appends one extra input parameter definition (number 20)
 * and one extra output parameter definition (number 30) to the lists the configuration returns.
 */
package cn.com.telnovex.e5s.query.plugin.test;

import cn.com.telnovex.e5s.exception.GeneralException;
import cn.com.telnovex.e5s.query.config.QueryConfig;
import cn.com.telnovex.e5s.query.plugin.QueryPlugin;
import cn.com.telnovex.e5s.query.plugin.QueryPluginContext;
import cn.com.telnovex.e5s.query.valueobject.ParameterOfInDef;
import cn.com.telnovex.e5s.query.valueobject.ParameterOfOutDef;

import org.apache.log4j.Category;

public class QueryPluginTest implements QueryPlugin {

	/**
	 * The logger is named after the runtime class, so a subclass logs under its own name.
	 */
	protected transient Category cat = Category.getInstance(this.getClass());
	
	public void execute(QueryPluginContext context) throws GeneralException {
		cat.debug(context.getConnection());
		cat.debug(context.getUser());
		cat.debug(context.getQueryConfig());
		
		QueryConfig config = context.getQueryConfig();
		cat.debug(config.getQueryView());
		cat.debug(config.getParamOfInDefs());
		cat.debug(config.getParamOfOutDefs());
		
		// Both added definitions carry an empty query id and a fixed parameter number and name.
		ParameterOfInDef paramin = new ParameterOfInDef();
		paramin.setQueryId("");
		paramin.setParameterNumber(20);
		paramin.setParameterName("测试");
		config.getParamOfInDefs().add(paramin);
		
		ParameterOfOutDef paramout = new ParameterOfOutDef();
		paramout.setQueryId("");
		paramout.setParameterNumber(30);
		paramout.setParameterName("列名");
		config.getParamOfOutDefs().add(paramout);

	}

}
