package cn.com.telnovex.frame.service.data;

import java.util.Map;

/**
 * 可以不用实现或者在DataSetCache配置中只配置类型名称<br>
 * DataSet和DataSetRecord的数据模型根据配置定义
 *
 * Array(for)  DataSet
 *             DataSetRecord ---
 * Map(json)   Map           ---
 * PO
 * @see cn.com.telnovex.frame.service.data.config.DataSetConfigFactory
 */
public interface DataSetFactory{
	//create new DataSet
	DataSet create(String type);
	/**
	 * Returns Object because a record may be a DataSetRecord, a Map or a PO, depending on
	 * configuration.
	 */
	Object createRecord(String recode, Map extraMap);
}
