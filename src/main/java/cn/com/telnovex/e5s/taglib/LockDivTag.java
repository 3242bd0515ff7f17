/*
 * Wraps the tag body in a div of class mainDiv: doStartTag opens it and includes the body as is,
 * and doEndTag closes it.
 */
package cn.com.telnovex.e5s.taglib;

import javax.servlet.jsp.JspException;

/**
 * 输出页面主区域的div
 * 
 */
public class LockDivTag extends BaseHandlerTag {

	public int doStartTag() throws JspException {
		StringBuffer results = new StringBuffer();
		results.append("<div class=\"mainDiv\">");
		write(pageContext, results.toString());
		return (EVAL_BODY_INCLUDE);
	}

	public int doEndTag() throws JspException {
		StringBuffer results = new StringBuffer();
		results.append("</div>");
		write(pageContext, results.toString());
		return (EVAL_PAGE);
	}
}
