/*
 * Adds one option to the nearest enclosing ComboxTag as a three-element JavaScript array string:
 * the value, the display text, and the display text passed through GetCh2Spell.convertChinese.
 */
package cn.com.telnovex.otptag.form;

import cn.com.telnovex.frame.ui.components.form.OptionParams;
import cn.com.telnovex.frame.ui.util.GetCh2Spell;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.BodyTagSupport;
import javax.servlet.jsp.tagext.Tag;

public class OptionTag extends BodyTagSupport implements OptionParams {

	private String value;
	private String display;

	public String getDisplay() {
		return display;
	}

	public void setDisplay(String display) {
		this.display = display;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public int doEndTag() throws JspException {
		// Body text, when present, replaces the display attribute; it is read in doEndTag because
		// the body content is complete by then.
		if (getBodyContent() != null) {
			setDisplay(getBodyContent().getString());
		}

		// The tag must sit inside a ComboxTag. Example: value 1 and display Bob's give
		// ['1','Bob\'s', then the escaped converted text and '].
		Tag combox = this.findAncestorWithClass(this, ComboxTag.class);

		String option = (new StringBuilder("['").append(escapeJs(getValue()))
				.append("','").append(escapeJs(getDisplay())).append("','")
				.append(escapeJs(GetCh2Spell.convertChinese(getDisplay()))).append("']"))
				.toString();
		((ComboxTag) combox).addOptions(option);

		return 0;
	}

	/**
	 * Escapes only backslashes and single quotes, backslashes first; null passes through.
	 */
	private static String escapeJs(String s) {
		return s == null ? null : s.replace("\\", "\\\\").replace("'", "\\'");
	}

	/**
	 * Release all allocated resources.
	 */
	public void release() {
		value = null;
		display = null;
		super.release();
	}

}
