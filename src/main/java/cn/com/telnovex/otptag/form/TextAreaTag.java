/*
 * Multi-line variant of TextFieldTag. doStartTag installs a TextArea component and includes the
 * body without calling supportStruts; preventScrollbars is the one attribute added here.
 */
package cn.com.telnovex.otptag.form;

import cn.com.telnovex.frame.ui.components.form.TextArea;
import cn.com.telnovex.frame.ui.components.form.TextAreaParams;

import javax.servlet.jsp.JspException;

public class TextAreaTag extends TextFieldTag implements TextAreaParams {
	private boolean preventScrollbars;

	public int doStartTag() throws JspException {
		component = new TextArea();
		return EVAL_BODY_INCLUDE;
	}

	public void release(){
        // Reset to false before the inherited fields so a reused tag instance starts from
        // defaults.
        preventScrollbars = false;
        super.release();
    }

	public boolean isPreventScrollbars() {
		return preventScrollbars;
	}
	
	
	public void setPreventScrollbars(boolean preventScrollbars) {
		this.preventScrollbars = preventScrollbars;
	}
}
