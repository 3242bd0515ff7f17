package cn.com.telnovex.commons.dao.taglib;

import cn.com.telnovex.frame.service.data.DataSetPage;

import java.util.List;

/**
 * The page object of the forms, the DAO and the data sets: countOfPage rows a page (10 unless
 * given), a 1-based current page, and the total count that init sets once the query has counted
 * its rows. The page arithmetic (getStart, getEnd, getPages) is that of utility.Pagination.
 */
public class Pagination extends cn.com.telnovex.utility.Pagination implements DataSetPage {

	private boolean showAll = false;

	private List sort;

	public Pagination() {
		super(0);
	}

	public Pagination(int countOfPage) {
		super(0);
		setPageCount(countOfPage);
	}

	/**
	 * Sets the total count and brings the current page back within 1..pages, so a page number
	 * past either end shows the first or the last page.
	 */
	public void init(int count) {
		setCount(count);
		if (getCurrent() > getPages()) {
			setCurrent(getPages());
		}
		if (getCurrent() < 1) {
			setCurrent(1);
		}
	}

	public int getCountOfPage() {
		return getPageCount();
	}

	public void setCountOfPage(int countOfPage) {
		setPageCount(countOfPage);
	}

	public boolean isShowAll() {
		return showAll;
	}

	public void setShowAll(boolean showAll) {
		this.showAll = showAll;
	}

	public int getPageSize() {
		return getPageCount();
	}

	public void setPageSize(int pageSize) {
		setPageCount(pageSize);
	}

	public void setCurrentPage(int currentPage) {
		setCurrent(currentPage);
	}

	public int getTotalCount() {
		return getCount();
	}

	public List getSort() {
		return sort;
	}

	public void setSort(List sort) {
		this.sort = sort;
	}
}
