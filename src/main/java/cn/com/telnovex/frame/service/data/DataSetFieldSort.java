/*
 * Serializable sort rule that pairs a field name with a sort direction.
 */
package cn.com.telnovex.frame.service.data;

import java.io.Serializable;

public interface DataSetFieldSort extends Serializable{
	public String getName();
	/**
	 * @return ASC or DESC
	 */
	public String getSortType();
}
