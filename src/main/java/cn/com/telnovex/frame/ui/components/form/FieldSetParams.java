/*
 * Adds the fieldset options on top of the panel parameters: a checkbox toggle, a checkbox name and
 * a form region.
 */
package cn.com.telnovex.frame.ui.components.form;

import cn.com.telnovex.frame.ui.components.panel.PanelParams;

public interface FieldSetParams extends PanelParams {

	public boolean isCheckboxToggle();
	
	public String getCheckboxName();
	
	public String getFormRegion();
}
