/*
 * Read-only view of a single code-table entry, with its value, name, parent code, sort key, type
 * and related text fields.
 */
package cn.com.telnovex.core.code;

public interface Item {
	public abstract String getValue();
	public abstract String getAppend();
	public abstract String getMatching();
	public abstract String getSort();
	public abstract String getForshort();
	public abstract String getRemark();
	public abstract String getParentcode();
	public abstract String getType();
	public abstract String getName();
}
