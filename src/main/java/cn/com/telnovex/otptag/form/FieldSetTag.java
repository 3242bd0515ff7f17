package cn.com.telnovex.otptag.form;

import cn.com.telnovex.frame.ui.components.form.FieldSet;
import cn.com.telnovex.frame.ui.components.form.FieldSetParams;
import cn.com.telnovex.otptag.panel.PanelTag;

import javax.servlet.jsp.JspException;

public class FieldSetTag extends PanelTag implements FieldSetParams {
	private boolean checkboxToggle;
	private String checkboxName;
	/**
	 * Defaults to "north", and release restores the same value.
	 */
	private String formRegion = "north";
	/**
	 * fieldset开始标签处理
	 */
	public int doStartTag() throws JspException {
		// Uses a FieldSet as this tag's component. EVAL_BODY_INCLUDE writes the body straight
		// through without buffering.
		component = new FieldSet();
		return EVAL_BODY_INCLUDE;
	}
	/**
	 * 恢复标签属性到默认值
	 */
	public void release() {
		// Resets this tag's three attributes, then lets PanelTag reset the inherited ones.
		checkboxToggle = false;
		checkboxName = null;
		formRegion = "north";
		super.release();
	}

	/**
	 * @return the checkboxToggle
	 */
	public boolean isCheckboxToggle() {
		return checkboxToggle;
	}
	/**
	 * @return the checkboxName
	 */
	public String getCheckboxName() {
		return checkboxName;
	}

	/**
	 * @param checkboxToggle the checkboxToggle to set
	 */
	public void setCheckboxToggle(boolean checkboxToggle) {
		this.checkboxToggle = checkboxToggle;
	}
	/**
	 * @param checkboxName the checkboxName to set
	 */
	public void setCheckboxName(String checkboxName) {
		this.checkboxName = checkboxName;
	}
	/**
	 * @return the formRegion
	 */
	public String getFormRegion() {
		return formRegion;
	}
	/**
	 * @param formRegion the formRegion to set
	 */
	public void setFormRegion(String formRegion) {
		this.formRegion = formRegion;
	}
}
