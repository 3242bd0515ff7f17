/*
 * Gets the multi-data-source service by the component name held in MutilDataSourceServiceName
 * through ComponentCreator, and casts the result to MutilDataSource.
 */
package cn.com.telnovex.frame.mutildatasource;

import cn.com.telnovex.core.plugin.ComponentCreator;
import cn.com.telnovex.frame.service.mutildatasource.MutilDataSource;

public class MutilDataSourceFactory {

	
	protected static String MutilDataSourceServiceName = "MutilDataSourceService";
	
	/**
	 * 获取多数据源访问实例
	 */
	public static MutilDataSource getMutilDataSource(){
		MutilDataSource mutilDataSource = (MutilDataSource)ComponentCreator.getComponentInstance(MutilDataSourceServiceName);
		return mutilDataSource;
	}
	
}
