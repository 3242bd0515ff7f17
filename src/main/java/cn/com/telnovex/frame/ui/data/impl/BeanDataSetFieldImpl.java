package cn.com.telnovex.frame.ui.data.impl;

import cn.com.telnovex.frame.service.data.DataSetField;

/**
 * A field of a bean dataset: the (dotted) property name and its type name.
 */
public class BeanDataSetFieldImpl implements DataSetField {

	private String name;

	private String type;

	public BeanDataSetFieldImpl(String name, String type) {
		this.name = name;
		this.type = type;
	}

	public String getName() {
		return name;
	}

	public String getType() {
		return type;
	}

	public String toString() {
		return name + ":" + type;
	}
}
