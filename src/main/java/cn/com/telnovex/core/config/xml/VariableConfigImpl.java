/*
 * A named variable with one value of its own and an ordered list of item children.
 */
package cn.com.telnovex.core.config.xml;

import cn.com.telnovex.core.config.VariableConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * A &lt;variable name value&gt; with its &lt;item value/&gt; children.
 */
public class VariableConfigImpl implements VariableConfig {

	private String name;
	private String value;
	/**
	 * Items stay in the order they were added, and duplicates are kept.
	 */
	private final List items = new ArrayList();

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

	public void addItem(VariableItemConfigImpl item) {
		items.add(item);
	}

	/**
	 * Returns the list itself, so changes a caller makes to it show up in this config.
	 */
	public List getItems() {
		return items;
	}
}
