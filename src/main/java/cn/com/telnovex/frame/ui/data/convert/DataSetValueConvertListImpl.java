/*
 * Pass-through converter: the value is cast to DataSet and returned, so a value of any other type
 * throws ClassCastException, and getValue returns the dataset unchanged.
 */
package cn.com.telnovex.frame.ui.data.convert;

import cn.com.telnovex.frame.service.data.DataSet;
import cn.com.telnovex.frame.service.data.config.DataSetValueConvert;

public class DataSetValueConvertListImpl implements DataSetValueConvert {

	@Override
	public DataSet getDataSet(String datasetName, Object value) {

		DataSet ds = (DataSet) value;
		return ds;
	}

	@Override
	public Object getValue(DataSet dataset) {

		return dataset;
	}

}
