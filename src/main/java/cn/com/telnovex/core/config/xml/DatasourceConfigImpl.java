/*
 * One datasource entry from the config: name, type, default flag and its property children, kept
 * in a map keyed by property name.
 */
package cn.com.telnovex.core.config.xml;

import cn.com.telnovex.core.config.DatasourceConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * A &lt;datasource name type default&gt; with its &lt;property name value/&gt; children.
 */
public class DatasourceConfigImpl implements DatasourceConfig {

	private String name;
	private String type;
	/**
	 * MainConfigImpl.getDefaultDatasource picks the first entry that has this flag set.
	 */
	private boolean isDefault;
	private final Map properties = new HashMap();

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public boolean isDefault() {
		return isDefault;
	}

	public void setDefault(boolean isDefault) {
		this.isDefault = isDefault;
	}

	public void addProperty(PropertyConfigImpl property) {
		// A later property with the same name replaces the earlier one.
		properties.put(property.getName(), property);
	}

	public String getProperty(String prop) {
		PropertyConfigImpl property = (PropertyConfigImpl) properties.get(prop);
		// An unknown name gives null, not an exception.
		return property == null ? null : property.getValue();
	}
}
