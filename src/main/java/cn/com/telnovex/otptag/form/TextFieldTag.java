/*
 * Text-field variant of FieldTag. It carries validation and input attributes such as blank,
 * length, regex, mask and vtype settings, exposed through getters and setters for the TextField
 * component to read. doStartTag installs a TextField, runs the inherited Struts property lookup
 * and includes the body. Subclasses that override doStartTag replace the component and do not run
 * that lookup.
 */
package cn.com.telnovex.otptag.form;

import cn.com.telnovex.frame.ui.components.form.TextField;
import cn.com.telnovex.frame.ui.components.form.TextFieldParams;

import javax.servlet.jsp.JspException;

public class TextFieldTag extends FieldTag implements TextFieldParams {
	/**
	 * These fields are public as well as reachable through accessors; allowBlank defaults to true.
	 */
	public boolean allowBlank = true;
	public String blankText;
	public String emptyText;
	public String maskRe;
	/**
	 * Zero is the default for both length limits and is also what release restores.
	 */
	public int maxLength;
	public String maxLengthText;
	public int minLength;
	public String minLengthText;
	public String regex;
	public String regexText;
	public boolean selectOnFocus;
	public String validator;
	public String vtype;
	public String vtypeText;

	public boolean isAllowBlank() {
		return allowBlank;
	}

	public String getBlankText() {
		return blankText;
	}

	public String getEmptyText() {
		return emptyText;
	}

	public String getMaskRe() {
		return maskRe;
	}

	public int getMaxLength() {
		return maxLength;
	}

	public String getMaxLengthText() {
		return maxLengthText;
	}

	public int getMinLength() {
		return minLength;
	}

	public String getMinLengthText() {
		return minLengthText;
	}

	public String getRegex() {
		return regex;
	}

	public String getRegexText() {
		return regexText;
	}

	public boolean isSelectOnFocus() {
		return selectOnFocus;
	}

	public String getValidator() {
		return validator;
	}

	public void setAllowBlank(boolean allowBlank) {
		this.allowBlank = allowBlank;
	}

	public void setBlankText(String blankText) {
		this.blankText = blankText;
	}

	public void setEmptyText(String emptyText) {
		this.emptyText = emptyText;
	}

	public void setMaskRe(String maskRe) {
		this.maskRe = maskRe;
	}

	public void setMaxLength(int maxLength) {
		this.maxLength = maxLength;
	}

	public void setMaxLengthText(String maxLengthText) {
		this.maxLengthText = maxLengthText;
	}

	public void setMinLength(int minLength) {
		this.minLength = minLength;
	}

	public void setMinLengthText(String minLengthText) {
		this.minLengthText = minLengthText;
	}

	public void setRegex(String regex) {
		this.regex = regex;
	}

	public void setRegexText(String regexText) {
		this.regexText = regexText;
	}

	public void setSelectOnFocus(boolean selectOnFocus) {
		this.selectOnFocus = selectOnFocus;
	}

	public void setValidator(String validator) {
		this.validator = validator;
	}

	public int doStartTag() throws JspException {
		// supportStruts runs after the component is created and before the body, so name and value
		// already hold the bean-derived values while the body is processed.
		component = new TextField();
		supportStruts();
		return EVAL_BODY_INCLUDE;
	}

	public void release() {
		// allowBlank returns to true, the length limits to zero and the texts to null, before the
		// FieldTag attributes are reset.
		allowBlank = true;
		blankText = null;
		emptyText = null;
		maskRe = null;
		maxLength = 0;
		maxLengthText = null;
		minLength = 0;
		minLengthText = null;
		regex = null;
		regexText = null;
		selectOnFocus = false;
		validator = null;
		super.release();
	}

	public String getVtype() {
		return vtype;
	}

	public void setVtype(String vtype) {
		this.vtype = vtype;
	}

	public String getVtypeText() {
		return vtypeText;
	}

	public void setVtypeText(String vtypeText) {
		this.vtypeText = vtypeText;
	}
}
