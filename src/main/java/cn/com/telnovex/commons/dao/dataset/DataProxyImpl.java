/*
 * Creates data sets and records by table name. A data set gets a new Pagination and the fields of
 * the parsed table model, and a record is a ValueObject carrying the given value map.
 */
package cn.com.telnovex.commons.dao.dataset;

import cn.com.telnovex.commons.dao.ValueObject;
import cn.com.telnovex.commons.dao.tablemodel.ModelField;
import cn.com.telnovex.commons.dao.tablemodel.ModelXmlParser;
import cn.com.telnovex.commons.dao.tablemodel.TableModel;
import cn.com.telnovex.commons.dao.taglib.Pagination;
import cn.com.telnovex.frame.service.data.DataSet;
import cn.com.telnovex.frame.service.data.DataSetFactory;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class DataProxyImpl implements DataSetFactory {

	public DataSet create(String name) {
		DataSet set = new DataSetImpl(name);
		set.setPage(new Pagination());
		TableModel tm = ModelXmlParser.getTableModel(name);

		ModelField[] modelFields = tm.getFields();

		// Arrays.asList gives a fixed-size list backed by the model's field array, so adding or
		// removing fields on the data set throws UnsupportedOperationException.
		List fields = Arrays.asList(modelFields);
		set.setFields(fields);
		return set;
	}

	public Object createRecord(String name, Map value) {
		ValueObject vo = new ValueObject(name);
		vo.setValues(value);
		return vo;
	}

}
