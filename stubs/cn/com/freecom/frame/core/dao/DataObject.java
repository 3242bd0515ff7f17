/*
 * Stand-in for the freecom DAO framework's DataObject (outside code that no registry serves),
 * written from its callers: one row of the table named by its model name. Keys are column names
 * and match without regard to case (a row found holds "MAX(CLSNUM)", callers read "max(CLSNUM)");
 * they keep the order they were set in, which for a row found is the column order, and a row's
 * columns are also numbered from 1 as in JDBC. toString gives {KEY=value, ...}.
 */
package cn.com.freecom.frame.core.dao;

import cn.com.freecom.frame.core.dao.config.FieldProperty;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Locale;

public class DataObject implements Serializable, Cloneable {
	private String modelName;
	/** values by upper-case key */
	private LinkedHashMap values = new LinkedHashMap();
	/** the columns of a row found, from index 1; null for a row built by its caller */
	private FieldProperty[] fieldProperties;

	public DataObject() {
	}

	public DataObject(String modelName) {
		this.modelName = modelName;
	}

	private static String key(String key) {
		return key.toUpperCase(Locale.ENGLISH);
	}

	public String getModelName() {
		return modelName;
	}

	public void setModelName(String modelName) {
		this.modelName = modelName;
	}

	public Object getObject(String key) {
		return values.get(key(key));
	}

	public void setObject(String key, Object value) {
		values.put(key(key), value);
	}

	public String getString(String key) {
		Object value = getObject(key);
		return value == null ? null : value.toString();
	}

	/** the value of the index-th key, counted from 1 */
	public String getString(int index) {
		Iterator iter = values.values().iterator();
		for (int i = 1; i < index; i++) {
			iter.next();
		}
		Object value = iter.next();
		return value == null ? null : value.toString();
	}

	public void setString(String key, String value) {
		setObject(key, value);
	}

	public int getInt(String key) {
		return Integer.parseInt(getString(key).trim());
	}

	public void setInt(String key, int value) {
		setObject(key, new Integer(value));
	}

	/** true when the key is missing or holds null */
	public boolean isNull(String key) {
		return getObject(key) == null;
	}

	public boolean isEmpty() {
		return values.isEmpty();
	}

	/** the keys, upper case, in order */
	public Collection getKeyName() {
		return new ArrayList(values.keySet());
	}

	/** the columns of a row found, from index 1 as JDBC numbers them (index 0 is empty) */
	public FieldProperty[] getFieldProperties() {
		return fieldProperties;
	}

	void setFieldProperties(FieldProperty[] fieldProperties) {
		this.fieldProperties = fieldProperties;
	}

	public Object clone() {
		try {
			DataObject copy = (DataObject) super.clone();
			copy.values = (LinkedHashMap) values.clone();
			return copy;
		} catch (CloneNotSupportedException ex) {
			throw new IllegalStateException(ex.getMessage());
		}
	}

	public String toString() {
		return values.toString();
	}
}
