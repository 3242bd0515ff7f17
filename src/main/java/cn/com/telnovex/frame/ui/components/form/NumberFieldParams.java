/*
 * Adds number-field options to the text-field parameters: decimal rules, min/max values, their
 * messages, and right alignment.
 */
package cn.com.telnovex.frame.ui.components.form;

public interface NumberFieldParams extends TextFieldParams {

	public boolean isAllowDecimals();
	
	public String getDecimalSeparator();
	
	public String getMaxText();
	
	public Double getMaxValue();
	
	public String getMinText();
	
	public Double getMinValue();
	
	public String getNanText();
	
	/**
	 * A primitive int; NumberField writes it only when it differs from 2.
	 */
	public int getDecimalPrecision();
	
	public boolean isTextRight();
}
