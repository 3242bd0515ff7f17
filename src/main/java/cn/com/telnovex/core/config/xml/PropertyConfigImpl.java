/*
 * Name and value pair taken from a datasource's property element. DatasourceConfigImpl keys it by
 * name, and getProperty returns its value.
 */
package cn.com.telnovex.core.config.xml;

import cn.com.telnovex.core.config.PropertyConfig;

/**
 * A datasource's &lt;property name value/&gt;.
 */
public class PropertyConfigImpl implements PropertyConfig {

	private String name;
	private String value;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
