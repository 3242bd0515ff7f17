/*
 * Adds the label key and initial checked flag that Checkbox renders.
 */
package cn.com.telnovex.frame.ui.components.form;

public interface CheckboxParams extends FieldParams {

	public String getBoxLabel();

	public boolean isChecked();
}
