/*
 * JSP tag handler for a form. It inherits every layout and panel attribute from LayoutTag and adds
 * label alignment, dataset, a read-only flag, a message target and the HTML submission attributes.
 * doStartTag replaces the parent's Layout with a Form in the shared component field. release
 * clears these attributes before passing up the chain.
 */
package cn.com.telnovex.otptag.form;

import cn.com.telnovex.frame.ui.components.form.Form;
import cn.com.telnovex.frame.ui.components.form.FormParams;
import cn.com.telnovex.otptag.layout.LayoutTag;

import javax.servlet.jsp.JspException;

/**
 * Form tag: a layout whose nested field tags become the items of an Ext form bound to a dataset.
 */
public class FormTag extends LayoutTag implements FormParams {

	/**
	 * Overrides LayoutTag.doStartTag without calling it, so a form tag creates only a Form and
	 * never a Layout; the body is included so nested tags run.
	 */
	public int doStartTag() throws JspException {
		component = new Form();
		return EVAL_BODY_INCLUDE;
	}

	/**
	 * Only the attributes declared here are cleared; the layout and panel attributes are reset
	 * through the super.release chain.
	 */
	public void release() {
		labelAlign = null;
		dataset = null;
		readOnly = false;
		msgTarget = null;
		method = null;
		action = null;
		enctype = null;
		super.release();
	}

	private String labelAlign;
	private String dataset;
	/**
	 * readOnly is a primitive, so an omitted attribute reads as false.
	 */
	private boolean readOnly;
	private String msgTarget;
	private String method;
	private String action;
	private String enctype;

	public String getLabelAlign() {
		return labelAlign;
	}

	public void setLabelAlign(String labelAlign) {
		this.labelAlign = labelAlign;
	}

	public String getDataset() {
		return dataset;
	}

	public void setDataset(String dataset) {
		this.dataset = dataset;
	}

	public boolean isReadOnly() {
		return readOnly;
	}

	public void setReadOnly(boolean readOnly) {
		this.readOnly = readOnly;
	}

	public String getMsgTarget() {
		return msgTarget;
	}

	public void setMsgTarget(String msgTarget) {
		this.msgTarget = msgTarget;
	}

	public String getMethod() {
		return method;
	}

	public void setMethod(String method) {
		this.method = method;
	}

	public String getAction() {
		return action;
	}

	public void setAction(String action) {
		this.action = action;
	}

	public String getEnctype() {
		return enctype;
	}

	public void setEnctype(String enctype) {
		this.enctype = enctype;
	}

}
