/*
 * Check group that renders as a radio group: doStartTag installs a RadioGroup component and
 * includes the body, and nested ItemTags still find it as a CheckGroupTag.
 */
package cn.com.telnovex.otptag.form;

import cn.com.telnovex.frame.ui.components.form.RadioGroup;
import cn.com.telnovex.frame.ui.components.form.RadioGroupParams;

import javax.servlet.jsp.JspTagException;

public class RadioGroupTag extends CheckGroupTag implements RadioGroupParams {
	public int doStartTag() throws JspTagException {
		component = new RadioGroup();
		return EVAL_BODY_INCLUDE;
	}

}
