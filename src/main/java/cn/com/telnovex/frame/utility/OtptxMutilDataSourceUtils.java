/*
 * Returns JDBC connections for the component "otp.otp3tx" from the multi-data-source given by
 * MutilDataSourceFactory, asking the factory again on every call.
 */
package cn.com.telnovex.frame.utility;

import cn.com.telnovex.frame.mutildatasource.MutilDataSourceFactory;
import cn.com.telnovex.frame.service.mutildatasource.MutilDataSource;

import java.sql.Connection;

public class OtptxMutilDataSourceUtils {


    public OtptxMutilDataSourceUtils() {

    }

    public static Connection getConnection() {
    	MutilDataSource mutilDataSource = MutilDataSourceFactory.getMutilDataSource();

    	return mutilDataSource.getConnectionByComponentName("otp.otp3tx");
    }
}
