/*
 * Adapts a model field to the DataSetField interface, taking the name from the attribute and the
 * type from getDataType.
 */
package cn.com.telnovex.commons.dao.dataset;

import cn.com.telnovex.commons.dao.tablemodel.ModelField;
import cn.com.telnovex.frame.service.data.DataSetField;

public class DataSetFieldImpl extends ModelField implements DataSetField {

	public DataSetFieldImpl(String attribute, String remark, int dataType) {
		super(attribute, remark, dataType);
	}

	public String getName() {
		return getAttribute();
	}

	public String getType() {
		return getDataType();
	}

}
