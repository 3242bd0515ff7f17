package cn.com.telnovex.otptag.form;

import cn.com.telnovex.frame.ui.components.form.Checkbox;
import cn.com.telnovex.frame.ui.components.form.CheckboxParams;

import javax.servlet.jsp.JspException;

public class CheckboxTag extends FieldTag implements CheckboxParams {
	private String boxLabel;
	private boolean checked;
	/**
	 * 标签开始事件
	 */
	public int doStartTag() throws JspException {
		// Creates a new Checkbox on every start tag.
		component = new Checkbox();
		return EVAL_BODY_INCLUDE;
	}
	/**
	 * 恢复标签属性到默认值
	 */
	public void release() {
		// Resets the label and checked state, then lets FieldTag reset the inherited attributes.
		boxLabel = null;
		checked = false;
		super.release();
	}
	/**
	 * @return the boxLabel
	 */
	public String getBoxLabel() {
		return boxLabel;
	}
	/**
	 * @return the checked
	 */
	public boolean isChecked() {
		return checked;
	}
	/**
	 * @param boxLabel the boxLabel to set
	 */
	public void setBoxLabel(String boxLabel) {
		this.boxLabel = boxLabel;
	}
	/**
	 * @param checked the checked to set
	 */
	public void setChecked(boolean checked) {
		this.checked = checked;
	}
}
