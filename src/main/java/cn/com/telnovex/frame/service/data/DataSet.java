/*
 * Serializable named data set whose fields, page, data rows and states are each held as settable
 * properties.
 */
package cn.com.telnovex.frame.service.data;

import java.io.Serializable;
import java.util.List;

public interface DataSet extends Serializable{
	String getName();
	void setName(String name);
	
	List getFields();
	void setFields(List fields);

	DataSetPage getPage();
	void setPage(DataSetPage page);

	List getData();
	void setData(List data);
	
	void setStates(List states);
	List getStates();
}
