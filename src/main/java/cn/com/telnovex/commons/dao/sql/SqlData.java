package cn.com.telnovex.commons.dao.sql;

import java.util.List;

/**
 * A statement with bare ? marks and the list that goes with them: the parameter names from
 * SQLUtil.parserSql, or the values from SQLUtil.getDdynamicSql.
 */
public class SqlData {

	private String sql;

	private List value;

	public String getSql() {
		return sql;
	}

	public void setSql(String sql) {
		this.sql = sql;
	}

	public List getValue() {
		return value;
	}

	public void setValue(List value) {
		this.value = value;
	}
}
