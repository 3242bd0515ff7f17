/*
 * Body tag that hands its evaluated body text, or an empty string when there is none, to the
 * nearest enclosing ContainerTag as a plugin.
 */
package cn.com.telnovex.otptag.base;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.BodyTagSupport;
import javax.servlet.jsp.tagext.Tag;

public class PluginTag extends BodyTagSupport {

	public int doEndTag() throws JspException {
		// Requires a ContainerTag ancestor somewhere above this tag.
		Tag container = findAncestorWithClass(this, ContainerTag.class);
		((ContainerTag)container).addPlugin(getBodyContent() == null ? "" : getBodyContent().getString());
		return SKIP_BODY;
	}
	
}
