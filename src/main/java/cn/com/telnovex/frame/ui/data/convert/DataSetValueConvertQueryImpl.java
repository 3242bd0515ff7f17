/*
 * Converts between a DataSetQuery and a dataset: the query's data becomes the single element of
 * the dataset's data, and its page is copied across. In the other direction it builds a
 * DataSetQueryImpl from the first data element, or from a new blank record, plus the page.
 */
package cn.com.telnovex.frame.ui.data.convert;

import cn.com.telnovex.frame.service.data.DataSet;
import cn.com.telnovex.frame.service.data.DataSetQuery;
import cn.com.telnovex.frame.service.data.config.DataSetValueConvert;
import cn.com.telnovex.frame.ui.data.DataSetHelper;
import cn.com.telnovex.frame.ui.data.impl.DataSetQueryImpl;

import java.util.ArrayList;
import java.util.List;

public class DataSetValueConvertQueryImpl implements DataSetValueConvert {

	@Override
	public DataSet getDataSet(String datasetName, Object value) {

		// Only a DataSetQuery is accepted; any other value, including null, throws a
		// RuntimeException naming the dataset.
		if(value instanceof DataSetQuery){
			DataSetQuery query = (DataSetQuery)value;
			DataSet ds = DataSetHelper.getDataSet(datasetName);
			// When the query data is null, the dataset keeps the data that DataSetHelper gave it,
			// while the page is still copied below.
			if(query.getData()!=null){
				List list = new ArrayList();
				list.add(query.getData());
				ds.setData(list);
			}
			ds.setPage(query.getPage());
			return ds;
		}else{
			throw new RuntimeException("[" + datasetName +"] 's dataset type and its dataset implement don't match.");
		}
	}

	@Override
	public Object getValue(DataSet dataset) {
		DataSetQueryImpl impl = null;
		// A null dataset gives null; otherwise a new query is always returned, even when the
		// dataset has no data.
		if(dataset!=null){
			impl = new DataSetQueryImpl();
			if(dataset.getData() !=null && !dataset.getData().isEmpty()){
				// Only the first element is kept, so a dataset holding three records yields a
				// query that carries just the first of them.
				impl.setData(dataset.getData().get(0));
			}else{
				impl.setData(DataSetHelper.createRecord(dataset.getName(),null));
			}
			impl.setPage(dataset.getPage());
		}

		return impl;
	}

}
