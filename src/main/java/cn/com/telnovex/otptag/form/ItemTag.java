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
		setDisplay(getBodyContent().getString());
		CheckGroupTag checkGroup = (CheckGroupTag) findAncestorWithClass(this,
				CheckGroupTag.class);
		StringBuffer item = new StringBuffer(
				(new StringBuilder()).append(" { boxLabel: '").append(display)
						.append("',name:'").append(checkGroup.getName())
						.append("',inputValue: '").append(value).append("'")
						.toString());
		if (checked)
			item.append(", checked: true ");
		item.append("}");
		checkGroup.addItem(item.toString());
		return 0;
	}

	public void release() {
		value = null;
		display = null;
		super.release();
	}

}
