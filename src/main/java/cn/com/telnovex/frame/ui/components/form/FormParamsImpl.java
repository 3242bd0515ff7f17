/*
 * Mutable bean that holds the FormParams values Form uses to build its config, with the layout
 * parameters inherited.
 */
package cn.com.telnovex.frame.ui.components.form;

import cn.com.telnovex.frame.ui.components.layout.LayoutParamsImpl;

public class FormParamsImpl extends LayoutParamsImpl implements FormParams{
	
	/**
	 * labelAlign, labelWidth, dataset and msgTarget start as null; null labelAlign and labelWidth
	 * are left out, while a null msgTarget makes Form use the global default.
	 */
	private String labelAlign;		   //对齐方式，控制label的位置 
	private String labelWidth;		   //label的宽度
	private String dataset;			   //数据集
	/**
	 * Defaults to false, and Form writes readOnly only when it is true.
	 */
	private boolean readOnly;		   //只读
	private String msgTarget;		   //错误提示信息的位置
	/**
	 * These three start as empty strings rather than null, so Form writes action:"", method:"" and
	 * enctype:"" unless a setter changes them.
	 */
	private String action="";
	private String method="";
	private String enctype="";

	public boolean isReadOnly() {
		return readOnly;
	}

	public void setReadOnly(boolean readOnly) {
		this.readOnly = readOnly;
	}

	public String getDataset() {
		return dataset;
	}

	public void setDataset(String dataset) {
		this.dataset = dataset;
	}

	public String getLabelAlign() {
		return labelAlign;
	}

	public void setLabelAlign(String labelAlign) {
		this.labelAlign = labelAlign;
	}

	public String getLabelWidth() {
		return labelWidth;
	}

	public void setLabelWidth(String labelWidth) {
		this.labelWidth = labelWidth;
	}

	public String getMsgTarget() {
		return msgTarget;
	}

	public void setMsgTarget(String msgTarget) {
		this.msgTarget = msgTarget;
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

	public String getMethod() {
		return method;
	}

	public void setMethod(String method) {
		this.method = method;
	}

	
}
