/*
 * Supplies UI query configuration from the database. It returns input field definitions and output
 * column definitions for the query whose id comes from the ConfigContext. Each lookup opens its
 * own connection and closes it in finally. getForm and getColumnRenderConfig return null.
 */
package cn.com.telnovex.frame.action;

import cn.com.telnovex.e5s.query.module.ParainDef.ParainDefImpl;
import cn.com.telnovex.e5s.query.module.ParaoutDef.ParaoutDefImpl;
import cn.com.telnovex.e5s.utility.DBConnectionMgr;
import cn.com.telnovex.frame.service.ui.config.ConfigContext;
import cn.com.telnovex.frame.service.ui.config.UIConfigFactory;

import java.sql.Connection;
import java.util.List;

public class ConfigFactoryImpl implements UIConfigFactory {

	public ConfigFactoryImpl() {
		super();
	}

	public String getForm() {
		return null;
	}
	
	@Override
	public List getFieldConfig(ConfigContext configContext) {
		String qryId = configContext.getConfigId();
		
		// A failure to connect or read is rethrown unchecked rather than returned as null.
		List configList = null;
		Connection conn = null;
		try {
			// Whatever happens after this point, finally closes the connection.
			conn = getConnectionDB();
			ParainDefImpl imp = new ParainDefImpl();
			configList = imp.getQueryInputParameterInput(qryId, conn, null);
			System.out.println("configList: " + configList);
		} catch (Exception e) {
			throw new RuntimeException(e);
		} finally{
			// A failure while closing is only printed, so it neither replaces the result nor hides
			// an exception already thrown.
			try { closeDB(conn); } catch (Exception e) {  e.printStackTrace(); }
		}
		
		return configList;
	}

	@Override
	public List getColumnConfig(ConfigContext configContext) {
		String qryId = configContext.getConfigId();
		
		List configList = null;
		Connection conn = null;
		try {
			conn = getConnectionDB();
			ParaoutDefImpl imp = new ParaoutDefImpl();
			// The output-column read mirrors getFieldConfig, including the unchecked rethrow of
			// any failure.
			configList = imp.getQueryOutputParameterInput(qryId, conn, null);
		} catch (Exception e) {
			throw new RuntimeException(e);
		} finally{
			try { closeDB(conn); } catch (Exception e) {  e.printStackTrace(); }
		}
		
		return configList;
	}

	@Override
	public List getColumnRenderConfig(ConfigContext configContext) {
		return null;
	}
	
	private Connection getConnectionDB() throws Exception {
		DBConnectionMgr dbConn = new DBConnectionMgr();
		return dbConn.getConnection();
	}
	private void closeDB(Connection conn) throws Exception {
		// conn stays null when opening the connection threw, so there is nothing to close.
		if(conn!=null)
			conn.close();
	}

}
