/*
 * Wraps its body in a div that is visible only when its index matches the enclosing TabpageTag's
 * colIndex, and closes the div in the end tag.
 */
package cn.com.telnovex.struts.taglib;

import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.TagSupport;

/**
 * 标签页内容，只显示与父标签当前页序号相同的内容
 */
public class TabpageContentTag extends TagSupport {

	private String index = null;

	@Override
	public int doStartTag() {

		JspWriter out = pageContext.getOut();

		try {
			if (index == null) {
				// An unset index matches the first tab, index 0.
				index = "0";
			}

			// The direct parent must be a TabpageTag, whose doStartTag has already set colIndex
			// from the request before this runs.
			TabpageTag parent = (TabpageTag) getParent();

			if (index.equals(parent.getColIndex())) {
				out.println("<div id='div_content' style='display:block'>");
			} else {
				out.println("<div id='div_content' style='display:none'>");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return EVAL_BODY_INCLUDE;
	}

	@Override
	public int doEndTag() {
		try {
			JspWriter out = pageContext.getOut();
			out.println("</div>");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return EVAL_PAGE;
	}

	@Override
	public void release() {
		index = null;
	}

	/**
	 * @return the index
	 */
	public String getIndex() {
		return index;
	}

	/**
	 * @param index
	 *            the index to set
	 */
	public void setIndex(String index) {
		this.index = index;
	}

}
