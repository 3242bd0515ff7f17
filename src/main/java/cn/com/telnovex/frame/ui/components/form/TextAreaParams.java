/*
 * Adds the scrollbar switch that TextArea reads on top of the text-field parameters.
 */
package cn.com.telnovex.frame.ui.components.form;

public interface TextAreaParams extends  TextFieldParams{

	public boolean isPreventScrollbars();
}
