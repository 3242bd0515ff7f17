/*
 * Creates single-field data sets named after their field, and takes a record's value straight from
 * the map entry with that name.
 */
package cn.com.telnovex.frame.ui.data.impl;

import cn.com.telnovex.frame.service.data.DataSet;
import cn.com.telnovex.frame.service.data.DataSetFactory;

import java.util.Map;

public class StringDataSetFactoryImpl implements DataSetFactory{

	public StringDataSetFactoryImpl() {
		super();
	}

	public DataSet create(String name) {
		DataSet dataSet = new StringDataSetImpl(name);
		return dataSet;
	}

	public Object createRecord(String name, Map value) {
		if (value==null) return null;

		Object o = value.get(name);

		 return o;
	}
	
}
