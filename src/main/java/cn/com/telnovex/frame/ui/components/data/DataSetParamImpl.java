/*
 * Holds a data set component's id, name, primary key and initial text as plain fields. Its setters
 * store values without notifying through the ObservableImpl base.
 */
package cn.com.telnovex.frame.ui.components.data;

import cn.com.telnovex.frame.ui.components.event.ObservableImpl;

/**
 * Parameter bean for DataSetComponent.
 */
public class DataSetParamImpl extends ObservableImpl implements DataSetParams {

	private String id;
	private String name;
	private String primaryKey;
	/**
	 * Kept as the raw string; nothing here parses it.
	 */
	private String initStringValue;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPrimaryKey() {
		return primaryKey;
	}

	public void setPrimaryKey(String primaryKey) {
		this.primaryKey = primaryKey;
	}

	public String getInitStringValue() {
		return initStringValue;
	}

	public void setInitStringValue(String initStringValue) {
		this.initStringValue = initStringValue;
	}

}
