/*
 * Date and time text input tag. It maps the format attribute to a content type and makes sure the
 * element has an id before the text tag starts.
 */
package cn.com.telnovex.frame.taglib;

import cn.com.telnovex.core.util.UUIDGenerator;

import javax.servlet.jsp.JspException;

@SuppressWarnings("serial")
public class DateTimeTag extends ValidityCheckTextTag {
	private String format;
	private String id;

	public String getFormat() {
		return this.format;
	}

	public void setFormat(String format) {
		this.format = format;
	}

	public String getId() {
		return id;
	}

	@Override
	public void setId(String id) {
		this.id = id;
	}

	public int doStartTag() throws JspException {
		// Matching ignores case, so YYYY-MM also gives D_YM; a null format or any other format
		// falls back to D.
		if ("yyyy-mm".equalsIgnoreCase(getFormat()))
			setContentType("D_YM");
		else if ("yyyy".equalsIgnoreCase(getFormat()))
			setContentType("D_Y");
		else if ("yyyy-mm-dd HH:MM:ss".equalsIgnoreCase(getFormat()))
			setContentType("time");
		else
			setContentType("D");

		// Without an id, a new UUID is generated on every start, because the generated value is
		// never stored in this.id.
		if (id != null)
			super.setId(id);
		else
			super.setId(UUIDGenerator.getUUID());

		return super.doStartTag();
	}

	public void realse() {
		this.id = null;
		this.format = null;
	}
}
