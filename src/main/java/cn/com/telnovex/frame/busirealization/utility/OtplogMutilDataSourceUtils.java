/*
 * Returns a JDBC Connection from the multi-data-source factory for the data source that is mapped
 * to the component name otp.otplog.
 */
package cn.com.telnovex.frame.busirealization.utility;

import cn.com.telnovex.frame.mutildatasource.MutilDataSourceFactory;
import cn.com.telnovex.frame.service.mutildatasource.MutilDataSource;

import java.sql.Connection;

public class OtplogMutilDataSourceUtils {

	/**
	 * 获取Connection
	 * 获取组件名 otp.otplog 对应数据源的Connection
	 */
	public static Connection getConnection(){
		MutilDataSource mds = MutilDataSourceFactory.getMutilDataSource();
		Connection conn = mds.getConnectionByComponentName("otp.otplog");
		return conn;
	}
	
}
