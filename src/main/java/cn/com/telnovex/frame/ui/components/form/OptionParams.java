/*
 * Parameter interface for an option, which has only a value getter.
 */
package cn.com.telnovex.frame.ui.components.form;

public interface OptionParams {

	/**
	 * 值
	 */
	public String getValue();
}
