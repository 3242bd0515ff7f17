/*
 * Holds a named query as a method name and a where-condition string, both fixed at construction,
 * and renders them as a query element for TableModel.toString.
 */
package cn.com.telnovex.frame.commons.dao.tablemodel;

import java.io.Serializable;

public class TableQuery implements Serializable {
	/**
	 * 方法名称
	 */
	private String methodName;

	/**
	 * where 条件
	 */
	private String where;

	public TableQuery(String methodName, String where) {
		this.methodName = methodName;
		this.where = where;
	}

	public String getMethodName() {
		return methodName;
	}

	public String getWhere() {
		return where;
	}

	/**
	 * <p>
	 * TableQuery对应的xml字符串
	 * </p>
	 * 
	 * @return xml字符串
	 */
	@Override
	public String toString() {
		// Attribute values are written without escaping, and a null prints as the text null.
		StringBuffer buffer = new StringBuffer();

		buffer.append("<query ");
		buffer.append("methodName=\"");
		buffer.append(this.methodName);
		buffer.append("\" where=\"");
		buffer.append(this.where);
		buffer.append("\"/>");

		return buffer.toString();
	}
}
