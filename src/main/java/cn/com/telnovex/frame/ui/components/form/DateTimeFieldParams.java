/*
 * Adds nothing beyond the date field parameters.
 */
package cn.com.telnovex.frame.ui.components.form;

public interface DateTimeFieldParams extends DateFieldParams {
}
