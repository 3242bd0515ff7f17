/*
 * Converts between a single object and a dataset whose data is a one-element list. In the other
 * direction it returns the first element, or a new blank record when the dataset has no data.
 */
package cn.com.telnovex.frame.ui.data.convert;

import cn.com.telnovex.frame.service.data.DataSet;
import cn.com.telnovex.frame.service.data.config.DataSetValueConvert;
import cn.com.telnovex.frame.ui.data.DataSetHelper;

import java.util.ArrayList;
import java.util.List;

public class DataSetValueConvertObjectImpl implements DataSetValueConvert {

	@Override
	public DataSet getDataSet(String datasetName, Object value) {

		// A fresh dataset is fetched for the name, and its data is replaced by a list that holds
		// only value.
		DataSet ds = DataSetHelper.getDataSet(datasetName);
		List list = new ArrayList();
		list.add(value);
		ds.setData(list);

		return ds;
	}

	@Override
	public Object getValue(DataSet dataset) {

		if (dataset == null)
			return null;

		if (dataset.getData() != null
				&& !dataset.getData().isEmpty())
			return dataset.getData().get(0);

		// Empty or null data yields a new record built for the dataset's name with a null value
		// map.
		return DataSetHelper.createRecord(dataset.getName(), null);
	}

}
