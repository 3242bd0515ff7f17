/*
 * Obtains a JDBC connection for the component named "otp.cqap" from the shared multi-data-source
 * factory.
 */
package cn.com.telnovex.e5s.query.util;

import cn.com.telnovex.frame.mutildatasource.MutilDataSourceFactory;
import cn.com.telnovex.frame.service.mutildatasource.MutilDataSource;

import java.sql.Connection;

public class OtpcqapMutilDataSourceUtils {
 
	public static Connection getConnection() {
		MutilDataSource md = MutilDataSourceFactory.getMutilDataSource() ;
		Connection con = md.getConnectionByComponentName("otp.cqap");
		return con ;
	}
}
