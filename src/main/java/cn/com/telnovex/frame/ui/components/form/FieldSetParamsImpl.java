/*
 * Mutable bean that holds the FieldSet options read by FieldSet.getProperties, on top of the panel
 * parameters.
 */
package cn.com.telnovex.frame.ui.components.form;

import cn.com.telnovex.frame.ui.components.panel.PanelParamsImpl;

public class FieldSetParamsImpl extends PanelParamsImpl implements FieldSetParams{

	/**
	 * Defaults to false, so FieldSet writes checkboxToggle:false unless it is set.
	 */
	private boolean checkboxToggle;
	
	/**
	 * A null checkboxName or formRegion means FieldSet leaves that property out.
	 */
	private String checkboxName;
	private String formRegion;
	
	public String getCheckboxName() {
		return checkboxName;
	}
	
	public void setCheckboxName(String checkboxName) {
		this.checkboxName = checkboxName;
	}
	
	public boolean isCheckboxToggle() {
		return checkboxToggle;
	}
	
	public void setCheckboxToggle(boolean checkboxToggle) {
		this.checkboxToggle = checkboxToggle;
	}

	public String getFormRegion() {
		return formRegion;
	}

	public void setFormRegion(String formRegion) {
		this.formRegion = formRegion;
	}
}
