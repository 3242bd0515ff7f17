/*
 * A date field tag that builds a DateTimeField, with its width set to "150" by default.
 */
package cn.com.telnovex.otptag.form;

import cn.com.telnovex.frame.ui.components.form.DateTimeField;

import javax.servlet.jsp.JspException;

public class DateTimeFieldTag extends DateFieldTag {

	public DateTimeFieldTag() {
		setWidth("150");
	}
	
	public int doStartTag() throws JspException {
		component = new DateTimeField();
		return EVAL_BODY_INCLUDE;
	}
	
	@Override
	public void release() {
		super.release();
		// Sets the width again after the parent reset, so the "150" default survives reuse.
		setWidth("150");
	}
}
