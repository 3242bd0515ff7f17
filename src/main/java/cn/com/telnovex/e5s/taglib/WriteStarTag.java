/*
 * Writes a red asterisk marker at the tag's start, then returns TagSupport's default start result,
 * which skips the body.
 */
package cn.com.telnovex.e5s.taglib;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

import org.apache.struts.util.ResponseUtils;

/**
 * <strong:writestar></strong:writestar>
 */
public class WriteStarTag extends TagSupport {

	@Override
	public int doStartTag() throws JspException {
		String str="<font color='red'>*</font>";
		ResponseUtils.write(this.pageContext, str);
		return super.doStartTag();
	}
}
