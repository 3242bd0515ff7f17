/*
 * Stand-in for the freecom DAO framework's FieldProperty (outside code that no registry serves),
 * written from its callers: the name and java.sql.Types code of one column.
 */
package cn.com.freecom.frame.core.dao.config;

import java.io.Serializable;

public class FieldProperty implements Serializable {
	private String fieldName;
	private int dataType;

	public FieldProperty(String fieldName, int dataType) {
		this.fieldName = fieldName;
		this.dataType = dataType;
	}

	public String getFieldName() {
		return fieldName;
	}

	/** the column's java.sql.Types code */
	public int getDataType() {
		return dataType;
	}
}
