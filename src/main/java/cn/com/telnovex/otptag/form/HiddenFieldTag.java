/*
 * Makes the field a HiddenField and includes the tag body. Unlike FieldTag it does not call
 * supportStruts, and the inherited doEndTag renders it.
 */
package cn.com.telnovex.otptag.form;

import cn.com.telnovex.frame.ui.components.form.FieldParams;
import cn.com.telnovex.frame.ui.components.form.HiddenField;

import javax.servlet.jsp.JspException;

public class HiddenFieldTag extends FieldTag implements FieldParams {
	public int doStartTag() throws JspException {
		component = new HiddenField();
		return EVAL_BODY_INCLUDE;
	}

}
