/*
 * Hands out JDBC connections for several data sources, picked either by a component name or by a
 * data source name. Only the lookup by data source name declares a checked Exception, and the
 * string constants are component names a caller can pass in.
 */
package cn.com.telnovex.frame.service.mutildatasource;

import java.sql.Connection;

/**
 * 获得多数据源的Connection
 * 
 * 
 */
public interface MutilDataSource {
	public static final String CQAP_COMNAME = "cqap";
	public static final String OTPTX_COMNAME = "otp3tx";
	public static final String WORKFLOW_COMNAME = "workflow";
	public static final String DYTAB_COMNAME = "dytab";
	public static final String OTP_LOG = "otplog";

	/**
	 * 根据传入的Component Name 返回对应的Connection
	 * 
	 * @param componentName
	 * @return
	 */
	public Connection getConnectionByComponentName(String componentName);

	/**
	 * 根据传入的dataSourceName来获得对应的Connection
	 * 
	 * @param dataSourceName
	 * @return
	 * @throws Exception
	 */
	public Connection getConnByDataSourceName(String dataSourceName)
			throws Exception;
}
