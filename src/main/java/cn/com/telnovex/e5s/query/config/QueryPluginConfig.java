package cn.com.telnovex.e5s.query.config;

import java.io.Serializable;

/**
 * One plugin of a query (QRYPLUGIN): its index, its type and the class that runs it.
 */
public class QueryPluginConfig implements Serializable {
	private String id;
	private String type;
	private String className;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getClassName() {
		return className;
	}

	public void setClassName(String className) {
		this.className = className;
	}
}
