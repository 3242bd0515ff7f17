package cn.com.telnovex.frame.ui.data.impl;

import cn.com.telnovex.frame.service.data.DataSetPage;
import cn.com.telnovex.frame.service.data.DataSetQuery;

/**
 * A query value: the record holding the conditions and the page requested.
 */
public class DataSetQueryImpl implements DataSetQuery {

	private Object data;
	private DataSetPage page;

	public Object getData() {
		return data;
	}

	public void setData(Object data) {
		this.data = data;
	}

	public DataSetPage getPage() {
		return page;
	}

	public void setPage(DataSetPage page) {
		this.page = page;
	}

}
