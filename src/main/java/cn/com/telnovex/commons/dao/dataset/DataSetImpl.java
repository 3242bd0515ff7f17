/*
 * Holds a named data set's fields, rows, states and page as plain mutable references. Setters
 * replace the lists without copying, and getters hand back the same objects.
 */
package cn.com.telnovex.commons.dao.dataset;

import cn.com.telnovex.frame.service.data.DataSet;
import cn.com.telnovex.frame.service.data.DataSetPage;

import java.util.ArrayList;
import java.util.List;

public class DataSetImpl implements DataSet {
	private DataSetPage page;

	/**
	 * States and page stay null until set; fields and data start as empty lists.
	 */
	private List states;

	private List fields;

	private List voList;

	private String name;

	public DataSetImpl(String name) {
		this.name = name;
		this.fields = new ArrayList();
		this.voList = new ArrayList();
	}

	public List getData() {

		return voList;
	}

	/**
	 * Passing null here makes getData return null.
	 */
	public void setData(List data) {
		this.voList = data;

	}

	public void setStates(List states) {

		this.states = states;
	}

	public List getStates() {
		return states;
	}

	public DataSetPage getPage() {
		return this.page;
	}

	public void setPage(DataSetPage page) {
		this.page = page;
	}

	public List getFields() {
		return this.fields;
	}

	public String getName() {
		return this.name;
	}

	public void setFields(List fields) {
		this.fields = fields;

	}

	public void setName(String name) {
		this.name = name;
	}

}
