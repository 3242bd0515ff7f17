package cn.com.telnovex.frame.ui.data.impl;

import cn.com.telnovex.frame.service.data.DataSetFieldSort;

/**
 * One sort order sent by a grid: the field name and "ASC" or "DESC".
 */
public class DataSetFieldSortImpl implements DataSetFieldSort {

	private String name;
	private String sortType;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getSortType() {
		return sortType;
	}

	public void setSortType(String sortType) {
		this.sortType = sortType;
	}

}
