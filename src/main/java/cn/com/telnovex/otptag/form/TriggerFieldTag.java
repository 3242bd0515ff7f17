/*
 * Trigger-field variant of TextFieldTag. It adds hideTrigger and triggerClass attributes, and its
 * doStartTag installs a TriggerField component and includes the body but does not call
 * supportStruts.
 */
package cn.com.telnovex.otptag.form;

import cn.com.telnovex.frame.ui.components.form.TriggerField;
import cn.com.telnovex.frame.ui.components.form.TriggerFieldParams;

import javax.servlet.jsp.JspException;

/**
 * A base class for composite fields.
 */
public class TriggerFieldTag extends TextFieldTag implements TriggerFieldParams {
	private boolean hideTrigger;
	private String triggerClass;

	public String getTriggerClass() {
		return triggerClass;
	}

	public void setTriggerClass(String triggerClass) {
		this.triggerClass = triggerClass;
	}

	public boolean isHideTrigger() {
		return hideTrigger;
	}

	public void setHideTrigger(boolean hideTrigger) {
		this.hideTrigger = hideTrigger;
	}

	public int doStartTag() throws JspException {
		component = new TriggerField();
		return EVAL_BODY_INCLUDE;
	}

	public void release() {
		// hideTrigger returns to false before the inherited reset.
		hideTrigger = false;
		super.release();
	}
}
