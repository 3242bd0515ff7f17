/*
 * Describes one mapping between a model attribute and a table column, with a numeric field type
 * and an optional remark, data type, default value and property map. The attribute, column and
 * type are fixed at construction; the other values are set afterwards. ContentModel reads the
 * attribute names and default values, and toString renders the field as an XML-like field element.
 */
package cn.com.telnovex.commons.dao.tablemodel;

import java.io.Serializable;
import java.util.Map;

public class ModelField implements Serializable {

	private String attribute;

	private String tableField;

	private int fieldType;

	private String remark;

	private String dataType;

	private String defaultValue;
	
	/**
	 * Stays null unless setProperty is called, and toString then prints null.
	 */
	protected Map property;

	public ModelField(String attr, String field, int type) {
		attribute = attr;
		tableField = field;
		fieldType = type;
	}

	public ModelField(String attr, String field, int type, String remark) {
		attribute = attr;
		tableField = field;
		fieldType = type;
		this.remark = remark;
	}

	public Map getProperty() {
		return property;
	}

	public void setProperty(Map property) {
		this.property = property;
	}

	public String getAttribute() {
		return attribute;
	}

	public String getTableField() {
		return tableField;
	}

	public int getFieldType() {
		return fieldType;
	}

	public String getRemark() {
		return remark;
	}

	public String toString() {
		StringBuffer buffer = new StringBuffer();
		buffer.append("<field" + "  ");
		buffer.append("type=\"");
		buffer.append(fieldType);
		buffer.append("\" name=\"");
		buffer.append(attribute);
		buffer.append("\" tabField=\"");
		buffer.append(tableField);
		buffer.append("\" Remark=\"");
		buffer.append(getRemark());
		buffer.append("\" DefaultValue=\"");
		buffer.append(getDefaultValue());
		buffer.append("\" DataType=\"");
		buffer.append(getDataType());
		buffer.append("\" property=\"");
		buffer.append(getProperty());
		buffer.append("\"/>\n");
		return buffer.toString();
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getDefaultValue() {
		return defaultValue;
	}

	public void setDefaultValue(String defaultValue) {
		this.defaultValue = defaultValue;
	}

	/**
	 * Only a dataType of clob, in any letter case, counts as a large object; a null dataType gives
	 * false.
	 */
	public boolean isLob() {

		if ("clob".equalsIgnoreCase(dataType)) {

			return true;

		}

		return false;
	}

	public String getDataType() {
		return dataType;
	}

	public void setDataType(String dataType) {
		this.dataType = dataType;
	}
}
