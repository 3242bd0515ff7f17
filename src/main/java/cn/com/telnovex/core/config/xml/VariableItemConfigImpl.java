/*
 * Holds one item value; VariableConfigImpl.addItem collects these in order.
 */
package cn.com.telnovex.core.config.xml;

import cn.com.telnovex.core.config.VariableItemConfig;

/**
 * A variable's &lt;item value/&gt;.
 */
public class VariableItemConfigImpl implements VariableItemConfig {

	private String value;

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
