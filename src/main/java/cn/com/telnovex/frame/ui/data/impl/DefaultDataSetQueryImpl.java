/*
 * Returns null for both data and page, so it supplies no query result.
 */
package cn.com.telnovex.frame.ui.data.impl;

import cn.com.telnovex.frame.service.data.DataSetPage;
import cn.com.telnovex.frame.service.data.DataSetQuery;

/**
 * 缺省的查询实现，什么都不做
 * 
 */
public class DefaultDataSetQueryImpl implements DataSetQuery {

	public DefaultDataSetQueryImpl() {
		super();
	}

	public Object getData() {
		return null;
	}

	public DataSetPage getPage() {
		return null;
	}

}
