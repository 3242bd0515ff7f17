package cn.com.telnovex.frame.ui.data.impl;

import cn.com.telnovex.frame.service.data.DataSetPage;

import java.util.List;

/**
 * Page of a bean dataset: the request fills pageSize, currentPage and sort, and the service sets
 * start and totalCount for the answer.
 */
public class DefaultDataSetPageImpl implements DataSetPage {

	private int pageSize;
	private int currentPage = 1;
	private int start;
	private int totalCount;
	private List sort;

	public int getPageSize() {
		return pageSize;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	public int getCurrentPage() {
		return currentPage;
	}

	public void setCurrentPage(int currentPage) {
		this.currentPage = currentPage;
	}

	public int getStart() {
		return start;
	}

	public void setStart(int start) {
		this.start = start;
	}

	public int getTotalCount() {
		return totalCount;
	}

	public void setTotalCount(int totalCount) {
		this.totalCount = totalCount;
	}

	public List getSort() {
		return sort;
	}

	public void setSort(List sort) {
		this.sort = sort;
	}

}
