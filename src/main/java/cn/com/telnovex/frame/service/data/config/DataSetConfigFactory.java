package cn.com.telnovex.frame.service.data.config;

import cn.com.telnovex.frame.service.data.DataSetFactory;

/**
 * ModuleConfig
 *   DataSetsConfig
 *     DataSetCache[DataSetConfig]
 */
public interface DataSetConfigFactory extends DataSetFactory{
	/**
	 * Looks up a dataset configuration by name; the factory also creates datasets and records.
	 */
	DataSetConfig getConfig(String name);

	/**
	 * 根据名称获取转换类
	 * @param name dataset cache name
	 */
	DataSetValueConvert getDataSetValueConvert(String name);
}
