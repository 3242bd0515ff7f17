package cn.com.telnovex.frame.service.data.config;

import cn.com.telnovex.frame.service.data.DataSet;

/**
 * 根据配置文件自动创建  DataSet DataSetPage DataSetField ...
 *
 *  参考Json Object和JavaBean
 *
 *    DataSets
 *       DataSet
 *         DataSetField
 *         DataSetPage
 *           DataSetFieldList
 *              DataSetFieldSort
 *           Data
 *              DataSetRecord   Type|"Map"   Name=?
 *                 DataSetField Type|"Map"   Name=?
 */
public interface DataSetValueConvert{
	/**
	 * @param name default is "Map"
	 * @param obj DataSet or Map
	 */
	DataSet getDataSet(String name, Object obj);
	/**
	 * Works in the reverse direction to getDataSet: getDataSet builds a DataSet from a DataSet or
	 * Map, and this turns a DataSet back into a plain value.
	 */
	Object getValue(DataSet dataSet);
}
