/*
 * Holds a bean-backed data set's name, field descriptors, row objects, row states and page, all
 * read and written through plain accessors.
 */
package cn.com.telnovex.frame.ui.data.impl;

import cn.com.telnovex.frame.service.data.DataSet;
import cn.com.telnovex.frame.service.data.DataSetPage;

import java.util.ArrayList;
import java.util.List;

public class BeanDataSetImpl implements DataSet {

	private DataSetPage page;

	private List states;

	private List fields;

	private List voList;

	private String name;

	/**
	 * Fields and rows start as empty lists, while states and page stay null until set.
	 */
	public BeanDataSetImpl(String name) {
		this.name = name;
		fields = new ArrayList();
		voList = new ArrayList();
	}

	public List getData() {

		return voList;
	}

	public void setData(List data) {
		// Stores the given list itself, so later changes by the caller show through getData.
		voList = data;
	}

	public void setStates(List states) {
		this.states = states;
	}

	public List getStates() {
		return states;
	}

	public DataSetPage getPage() {
		return page;
	}

	public void setPage(DataSetPage page) {
		this.page = page;
	}

	public List getFields() {

		return fields;
	}

	public String getName() {
		return name;
	}

	public void setFields(List fields) {
		this.fields = fields;
	}

	public void setName(String name) {
		this.name = name;
	}

}
