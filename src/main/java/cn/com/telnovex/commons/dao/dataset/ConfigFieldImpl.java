/*
 * Exposes a model field's extra properties as UI column, field and render settings. Each setting
 * getter reads the inherited property map by one of the fixed keys below. The name and column name
 * come from the attribute, and the label comes from the remark.
 */
package cn.com.telnovex.commons.dao.dataset;

import cn.com.telnovex.frame.service.ui.config.ColumnConfig;
import cn.com.telnovex.frame.service.ui.config.ColumnRenderConfig;
import cn.com.telnovex.frame.service.ui.config.FieldConfig;

public class ConfigFieldImpl extends DataSetFieldImpl implements FieldConfig,
		ColumnConfig, ColumnRenderConfig {

	/**
	 * Keys into the property map, read by the getters below.
	 */
	static String CodeType = "codetype";

	static String InputType = "inputtype";

	static String ReadOnly = "readonly";

	static String Required = "required";

	static String Hidden = "hidden";

	static String Render = "render";

	static String width = "width";

	static String sortable = "sortable";

	static String SortType = "sortType";

	private static final long serialVersionUID = 1L;

	public ConfigFieldImpl(String attribute, String remark, int dataType) {
		super(attribute, remark, dataType);
	}

	public String getName() {
		return getAttribute();
	}

	public String getLabel() {
		return this.getRemark();
	}

	public String getSortType() {
		return getPropertyValue(SortType);
	}

	public boolean isSortable() {
		// Flags are true only for the exact string "true"; a missing key, a null map or "TRUE" all
		// give false.
		return "true".equals(getPropertyValue(sortable));
	}

	public String getWidth() {
		return getPropertyValue(width);
	}

	public boolean isHidden() {
		return "true".equals(getPropertyValue(Hidden));
	}

	public String getInputType() {
		return getPropertyValue(InputType);
	}

	public boolean isReadOnly() {
		return "true".equals(getPropertyValue(ReadOnly));
	}

	public boolean isRequired() {
		return "true".equals(getPropertyValue(Required));
	}

	public String getCodeType() {
		return getPropertyValue(CodeType);
	}

	/**
	 * Returns null when no property map is set or the key is absent; a stored value that is not a
	 * String makes the cast fail.
	 */
	public String getPropertyValue(String name) {
		if (property != null) {
			return (String) property.get(name);

		} else {
			return null;
		}
	}

	public String getColumnName() {
		return getName();
	}

	public String getRender() {
		return getPropertyValue(Render);
	}

}
