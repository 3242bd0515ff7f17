/*
 * Stand-in for the freecom framework's Condition (outside code that no registry serves): a query
 * whose SQL text callers read and replace before DataManager.find(Condition) runs it.
 */
package cn.com.freecom.frame.sql;

public class Condition {
	private String sql;

	public String getSql() {
		return sql;
	}

	public void setSql(String sql) {
		this.sql = sql;
	}
}
