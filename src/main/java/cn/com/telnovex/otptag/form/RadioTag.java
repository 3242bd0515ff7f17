/*
 * Checkbox tag variant whose doStartTag installs a Radio component and includes the body; all
 * attributes come from CheckboxTag.
 */
package cn.com.telnovex.otptag.form;

import cn.com.telnovex.frame.ui.components.form.CheckboxParams;
import cn.com.telnovex.frame.ui.components.form.Radio;

import javax.servlet.jsp.JspException;

public class RadioTag extends CheckboxTag implements CheckboxParams {
	public int doStartTag() throws JspException {
		component = new Radio();
		return EVAL_BODY_INCLUDE;
	}
}
