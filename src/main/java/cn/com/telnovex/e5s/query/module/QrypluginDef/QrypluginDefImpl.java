/*
 * Loads the plugin definitions registered for the current query id and stores them on the query
 * configuration. The id comes from the context's query view. The statement and result set are held
 * on the context while the rows are read. Each row becomes a QueryPluginConfig in the list passed
 * to setPlugins.
 */
package cn.com.telnovex.e5s.query.module.QrypluginDef;

import cn.com.telnovex.e5s.exception.GeneralException;
import cn.com.telnovex.e5s.exception.GeneralExceptionHandler;
import cn.com.telnovex.e5s.query.config.QueryPluginConfig;
import cn.com.telnovex.e5s.query.module.QueryModuleContext;
import cn.com.telnovex.e5s.query.services.QueryServiceUtil;

import java.sql.SQLException;
import java.util.ArrayList;

import org.apache.log4j.Category;

public class QrypluginDefImpl implements QrypluginDefOif {

	 protected transient Category cat = Category.getInstance(getClass());
	public QrypluginDefImpl() {
	}
	@Override
	public void execute(QueryModuleContext context) throws GeneralException {

		String qryid = context.getQueryConfig().getQueryView().getQueryId();

        ArrayList arrList = null;
        StringBuilder sbufSql=new StringBuilder("SELECT PLUGIN_TYPE,PLUGIN_INDEX,CLASSNAME ");
        sbufSql.append("FROM ");
        // The table name is the current user's prefix followed by QRYPLUGIN, so the prefix decides
        // which table is read.
        sbufSql.append(QueryServiceUtil.getQueryTableService()
                           .getTablePrefix(context.getUser()));
        sbufSql.append("QRYPLUGIN ");
        // Rows are ordered by type and then by index, so the plugin list keeps that order; for
        // example, type A index 2 comes before type B index 1.
        sbufSql.append(" WHERE QRYID=? ORDER BY PLUGIN_TYPE,PLUGIN_INDEX ");
        String sSql = sbufSql.toString();
        QueryPluginConfig pluginconfig = null;
        try {
            arrList = new ArrayList();
            context.setPs(context.getConnection().prepareStatement(sSql));
            context.getPs().setString(1, qryid);
            context.setRs(context.getPs().executeQuery());
            while (context.getRs().next()) {
            	pluginconfig=new QueryPluginConfig();
            	pluginconfig.setId(context.getRs().getString("PLUGIN_INDEX"));
            	pluginconfig.setType(context.getRs().getString("PLUGIN_TYPE"));
            	pluginconfig.setClassName(context.getRs().getString("CLASSNAME"));
            	arrList.add(pluginconfig);
            }
            // A query id with no matching rows sets an empty list rather than null.
            context.getQueryConfig().setPlugins(arrList);

        } catch (SQLException sqle) {
            new GeneralExceptionHandler();
            throw GeneralExceptionHandler.Handle(sqle);
        } 
	}
}
