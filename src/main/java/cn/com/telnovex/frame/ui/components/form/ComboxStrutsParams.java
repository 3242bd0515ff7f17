/*
 * Extends combo parameters with a property name and raw display text.
 */
package cn.com.telnovex.frame.ui.components.form;

public interface ComboxStrutsParams extends ComboxParams {
    String getProperty();

    String getRawValue();
}
