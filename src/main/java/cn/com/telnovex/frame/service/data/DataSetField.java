/*
 * Serializable description of one data set field: its name and its type.
 */
package cn.com.telnovex.frame.service.data;

import java.io.Serializable;

public interface DataSetField extends Serializable
{
	public String getName();
	public String getType();
}
