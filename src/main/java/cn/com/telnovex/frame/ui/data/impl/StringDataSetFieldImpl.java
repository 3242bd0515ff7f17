/*
 * Describes the single field of a string data set: the name given at construction, and a type that
 * is always DataType's name for STRING.
 */
package cn.com.telnovex.frame.ui.data.impl;

import cn.com.telnovex.frame.service.data.DataSetField;
import cn.com.telnovex.frame.ui.util.DataType;

/**
 * The single text field of a string dataset.
 */
public class StringDataSetFieldImpl implements DataSetField {

	private String name;

	public StringDataSetFieldImpl(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public String getType() {
		return DataType.typeToName(DataType.STRING);
	}
}
