/*
 * Adds input-field settings to the shared component settings: name, input type, label, value,
 * validation texts, CSS classes and property paths. Each setter only overwrites its field, and no
 * field is derived from another. So value and rawValue, and property and rawProperty, are
 * independent and must each be set.
 */
package cn.com.telnovex.frame.ui.components.form;

import cn.com.telnovex.frame.ui.components.ComponentParamsImpl;

/**
 * Parameter bean for Field and its subclasses such as HiddenField.
 */
public class FieldParamsImpl extends ComponentParamsImpl implements FieldParams {

	private String name;
	private String inputType;
	private String fieldLabel;
	/**
	 * hideLabel and readOnly start false; every string field starts null.
	 */
	private boolean hideLabel;
	private String labelSeparator;
	private boolean readOnly;
	private String value;
	private String invalidText;
	private String msgTarget;
	/**
	 * focusClass, fieldClass and invalidClass are held as class-name text; nothing here combines
	 * them with the inherited styleClass.
	 */
	private String focusClass;
	private String fieldClass;
	private String invalidClass;
	/**
	 * Separate from value; setting one never changes the other.
	 */
	private String rawValue;
	private String property;
	/**
	 * Independent of property; setting one never fills the other.
	 */
	private String rawProperty;
	private String tooltip;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getInputType() {
		return inputType;
	}

	public void setInputType(String inputType) {
		this.inputType = inputType;
	}

	public String getFieldLabel() {
		return fieldLabel;
	}

	public void setFieldLabel(String fieldLabel) {
		this.fieldLabel = fieldLabel;
	}

	public boolean isHideLabel() {
		return hideLabel;
	}

	public void setHideLabel(boolean hideLabel) {
		this.hideLabel = hideLabel;
	}

	public String getLabelSeparator() {
		return labelSeparator;
	}

	public void setLabelSeparator(String labelSeparator) {
		this.labelSeparator = labelSeparator;
	}

	public boolean isReadOnly() {
		return readOnly;
	}

	public void setReadOnly(boolean readOnly) {
		this.readOnly = readOnly;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public String getInvalidText() {
		return invalidText;
	}

	public void setInvalidText(String invalidText) {
		this.invalidText = invalidText;
	}

	public String getMsgTarget() {
		return msgTarget;
	}

	public void setMsgTarget(String msgTarget) {
		this.msgTarget = msgTarget;
	}

	public String getFocusClass() {
		return focusClass;
	}

	public void setFocusClass(String focusClass) {
		this.focusClass = focusClass;
	}

	public String getFieldClass() {
		return fieldClass;
	}

	public void setFieldClass(String fieldClass) {
		this.fieldClass = fieldClass;
	}

	public String getInvalidClass() {
		return invalidClass;
	}

	public void setInvalidClass(String invalidClass) {
		this.invalidClass = invalidClass;
	}

	public String getRawValue() {
		return rawValue;
	}

	public void setRawValue(String rawValue) {
		this.rawValue = rawValue;
	}

	public String getProperty() {
		return property;
	}

	public void setProperty(String property) {
		this.property = property;
	}

	public String getRawProperty() {
		return rawProperty;
	}

	public void setRawProperty(String rawProperty) {
		this.rawProperty = rawProperty;
	}

	public String getTooltip() {
		return tooltip;
	}

	public void setTooltip(String tooltip) {
		this.tooltip = tooltip;
	}

}
