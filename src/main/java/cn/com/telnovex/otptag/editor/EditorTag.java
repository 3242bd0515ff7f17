/*
 * Passes this tag's field attribute to the nearest enclosing tag that implements Editable, by
 * calling its setEditor when this tag closes. The tag's body is included in the page as it stands,
 * and the tag writes no output of its own.
 */
package cn.com.telnovex.otptag.editor;

import cn.com.telnovex.frame.ui.components.editor.Editable;
import cn.com.telnovex.frame.ui.components.editor.EditorParams;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.Tag;
import javax.servlet.jsp.tagext.TagSupport;

public class EditorTag extends TagSupport implements EditorParams {
	private String field;
	public int doEndTag() throws JspException {
		try {
			// If there is no Editable ancestor, nothing happens. Any exception is printed and
			// swallowed, so the rest of the page still renders.
			Tag eidtable = findAncestorWithClass(this, Editable.class);
			if (eidtable != null) {
				((Editable) eidtable).setEditor(this.getField());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return SKIP_BODY;
	}
	public int doStartTag() throws JspException {
		return EVAL_BODY_INCLUDE;
	}
	public String getField() {
		return field;
	}
	public void setField(String field) {
		this.field = field;
	}
}
