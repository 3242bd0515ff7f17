/*
 * Provides JDBC connections for named components. componentMap, supplied through setComponentMap,
 * maps a component name to a data source name. getConnectionByComponentName looks up that name and
 * passes it to getConnByDataSourceName, which asks DBConnectionHelper for a connection. Two
 * private helpers create JNDI InitialContext objects.
 */
package cn.com.telnovex.frame.mutildatasource;

import cn.com.telnovex.core.jdbc.DBConnectionHelper;
import cn.com.telnovex.frame.service.mutildatasource.MutilDataSource;

import java.sql.Connection;
import java.util.Map;
import java.util.Properties;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class MutilDataSourceImpl implements MutilDataSource{

	private static Log log = LogFactory.getLog(MutilDataSourceImpl.class);
	
	private Map componentMap;
	
	protected Context initContext = null;

	public Map getComponentMap() {
		return componentMap;
	}

	public void setComponentMap(Map componentMap) {
		this.componentMap = componentMap;
	}

	/* (non-Javadoc)
	 * @see cn.com.telnovex.frame.service.mutildatasource.MutilDataSource#getConnectionByComponentName(java.lang.String)
	 */
	public Connection getConnectionByComponentName(String componentName) {
		// The component name is first mapped to a data source name through componentMap. Any
		// failure is logged and null is returned, so callers must check for null.
		Connection conn = null;
		// componentMap must be set before this call. An unknown component gives a null data source
		// name, which is still passed on.
		String dsName = (String)componentMap.get(componentName);
		try {
			conn = this.getConnByDataSourceName(dsName);
		} catch (Exception e) {
			log.error("Cannot get connection for component " + componentName
					+ " (data source " + dsName + ")", e);
		}
		return conn;
	}
	
    /**
     * Returns the cached context if one exists. Otherwise it builds a new context from empty
     * properties on every call without caching it, and wraps any NamingException in a plain
     * Exception.
     */
    private Context getInitialContext() throws Exception {
        if (this.initContext != null) {
            return this.initContext;
        }
        Properties properties = null;
        //set the properties
        properties = new Properties();
        try {
            return new InitialContext(properties);
        } catch (NamingException ex) {
            throw new Exception(ex.getMessage(), ex);
        }
    }
    
    /**
     * Creates the default context and caches it. A failure is only logged at debug level, so
     * initContext keeps its earlier value, which may be null.
     */
    private Context getDefaultInitialContext() throws Exception {
        try {
            this.initContext = new InitialContext();
        }catch (NamingException ex) {
            log.debug(ex.getMessage());
        } catch (Exception ex) {
            log.debug(ex.getMessage());
        }
        return this.initContext;

    }

	/* (non-Javadoc)
	 * @see cn.com.telnovex.frame.service.mutildatasource.MutilDataSource#getConnByDataSourceName(java.lang.String)
	 */
	public Connection getConnByDataSourceName(String dataSourceName) throws Exception {
		 // The name is passed straight through. Any exception propagates, and
		 // getConnectionByComponentName catches it.
		 return DBConnectionHelper.getDBConnection().getConnection(dataSourceName);
	}
	
}
