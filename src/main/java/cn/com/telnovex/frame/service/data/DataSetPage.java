/*
 * Paging state: page size and current page are set, while the start offset and total count can
 * only be read.
 */
package cn.com.telnovex.frame.service.data;

import java.io.Serializable;
import java.util.List;

public interface DataSetPage extends Serializable{

	public int getPageSize();
	public void setPageSize(int pageSize);

	public int getStart();
	public void setCurrentPage(int currentPage);

	public int getTotalCount();

	public List getSort();
	public void setSort(List sort);
}
