/*
 * Read-only description of a dynamic code type, including the SQL text behind it.
 */
package cn.com.telnovex.core.code;

public interface DynamicItem {
	public abstract String getName();
	public abstract String getType();
	public abstract String getSql();
	public abstract String getRemark();
	public abstract String getShowRule();
}
