/*
 * Serializable query that bundles loosely typed query data with its DataSetPage.
 */
package cn.com.telnovex.frame.service.data;

import java.io.Serializable;

public interface DataSetQuery extends Serializable{
	public Object getData();
	public DataSetPage getPage();
}
