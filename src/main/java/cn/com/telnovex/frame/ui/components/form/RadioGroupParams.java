/*
 * Marker type that RadioGroup casts its parameters to; it adds nothing to the check-group
 * parameters.
 */
package cn.com.telnovex.frame.ui.components.form;

public interface RadioGroupParams extends CheckGroupParams {
}
