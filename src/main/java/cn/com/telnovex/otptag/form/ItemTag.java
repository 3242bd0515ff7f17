/*
 * Builds one check-group entry as a JavaScript object literal and adds it to the nearest enclosing
 * CheckGroupTag, which may be a RadioGroupTag.
 */
package cn.com.telnovex.otptag.form;

import cn.com.telnovex.frame.ui.components.form.OptionParams;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.BodyTagSupport;

public class ItemTag extends BodyTagSupport
	implements OptionParams
{

	private String value;
	private String display;
	private boolean checked;

	public boolean isChecked() {
		return checked;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}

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
		// Body text, when present, replaces the display attribute.
		if (getBodyContent() != null)
			setDisplay(getBodyContent().getString());
		// The tag must sit inside a CheckGroupTag, and every item takes that group's name.
		// Example: display A'b, value 1, group g and checked give { boxLabel:
		// 'A\'b',name:'g',inputValue: '1', checked: true }.
		CheckGroupTag checkGroup = (CheckGroupTag) findAncestorWithClass(this,
				CheckGroupTag.class);
		StringBuffer item = new StringBuffer(
				(new StringBuilder()).append(" { boxLabel: '").append(escapeJs(display))
						.append("',name:'").append(checkGroup.getName())
						.append("',inputValue: '").append(escapeJs(value)).append("'")
						.toString());
		if (checked)
			item.append(", checked: true ");
		item.append("}");
		checkGroup.addItem(item.toString());
		return 0;
	}

	/**
	 * Backslashes are escaped first so the backslashes added for quotes and line breaks are not
	 * doubled; null passes through.
	 */
	private static String escapeJs(String s) {
		return s == null ? null : s.replace("\\", "\\\\").replace("'", "\\'")
				.replace("\r", "\\r").replace("\n", "\\n");
	}

	public void release() {
		value = null;
		display = null;
		super.release();
	}

}
