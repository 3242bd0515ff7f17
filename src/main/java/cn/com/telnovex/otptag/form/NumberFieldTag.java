/*
 * Number-field variant of TextFieldTag. It holds numeric limits and formatting attributes, and its
 * doStartTag installs a NumberField component, skips the tag body and does not call supportStruts.
 * release restores the same defaults the fields start with, so a reused tag instance matches a
 * fresh one.
 */
package cn.com.telnovex.otptag.form;

import cn.com.telnovex.frame.ui.components.form.NumberField;
import cn.com.telnovex.frame.ui.components.form.NumberFieldParams;

import javax.servlet.jsp.JspException;

public class NumberFieldTag extends TextFieldTag implements NumberFieldParams {
	/**
	 * Defaults: decimals allowed, '.' as separator and two decimal places.
	 */
	private boolean allowDecimals = true;
	private String decimalSeparator = ".";
	/**
	 * A null bound means the attribute was not given.
	 */
	private Double maxValue;
	private Double minValue;
	private String maxText;
	private String minText;
	private String nanText;
	private int decimalPrecision = 2;
	private boolean textRight;

	public boolean isAllowDecimals() {
		return allowDecimals;
	}

	public int getDecimalPrecision() {
		return decimalPrecision;
	}

	public String getDecimalSeparator() {
		return decimalSeparator;
	}

	public String getMaxText() {
		return maxText;
	}

	public Double getMaxValue() {
		return maxValue;
	}

	public String getMinText() {
		return minText;
	}

	public Double getMinValue() {
		return minValue;
	}

	public String getNanText() {
		return nanText;
	}

	public void setAllowDecimals(boolean allowDecimals) {
		this.allowDecimals = allowDecimals;
	}

	public void setDecimalPrecision(int decimalPrecision) {
		this.decimalPrecision = decimalPrecision;
	}

	public void setDecimalSeparator(String decimalSeparator) {
		this.decimalSeparator = decimalSeparator;
	}

	public void setMaxText(String maxText) {
		this.maxText = maxText;
	}

	public void setMaxValue(Double maxValue) {
		this.maxValue = maxValue;
	}

	public void setMinText(String minText) {
		this.minText = minText;
	}

	public void setMinValue(Double minValue) {
		this.minValue = minValue;
	}

	public void setNanText(String nanText) {
		this.nanText = nanText;
	}

	public boolean isTextRight() {
		return textRight;
	}

	public void setTextRight(boolean textRight) {
		this.textRight = textRight;
	}

	public int doStartTag() throws JspException {
		component = new NumberField();
		return SKIP_BODY;
	}

	/**
	 * allowDecimals, decimalSeparator and decimalPrecision go back to their starting defaults
	 * rather than to false, null or zero.
	 */
	public void release() {
		allowDecimals = true;
		decimalSeparator = ".";
		decimalPrecision = 2;
		maxText = null;
		maxValue = null;
		minText = null;
		minValue = null;
		nanText = null;
		textRight = false;
		super.release();
	}
}
