/*
 * Models a data set with exactly one field, named after the set itself. Page, selection and states
 * are not stored, so their setters do nothing and their getters return null.
 */
package cn.com.telnovex.frame.ui.data.impl;

import cn.com.telnovex.frame.service.data.DataSet;
import cn.com.telnovex.frame.service.data.DataSetPage;

import java.util.ArrayList;
import java.util.List;

public class StringDataSetImpl implements DataSet {
	String name;

	List data;
	
	List fields;
	
	/**
	 * Package-private, so instances are made within this package, for example by
	 * StringDataSetFactoryImpl. data stays null until setData is called.
	 */
	StringDataSetImpl(String name) {
		this.name = name;
	
		StringDataSetFieldImpl field = new StringDataSetFieldImpl(name);
		fields = new ArrayList();
		fields.add(field);
	}
	
	public List getData() {
		return data;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setData(List data) {
		this.data = data;
	}

	public List getFields() {
		return fields;
	}

	public void setFields(List fields) {
		this.fields = fields;
	}

	public DataSetPage getPage() {
		return null;
	}

	public List getSelected() {
		return null;
	}

	public List getStates() {
		return null;
	}

	public void setPage(DataSetPage page) {
		;
	}

	public void setSelected(List selected) {
		;
	}

	public void setStates(List states) {
		;
	}
}
