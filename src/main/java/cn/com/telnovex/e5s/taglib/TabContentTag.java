/*
 * Wraps its body in a div with id div_content that starts visible only when index equals the
 * enclosing TabDivTag's defaultTabId. The parent's tab scripts later show and hide these divs by
 * their position in the page.
 */
package cn.com.telnovex.e5s.taglib;

import javax.servlet.jsp.JspException;

/**
 * 代表TabDiv下面要显示的HTML内容
 * <strong:tabdiv defaultTabId="0" tabNames="标签1,标签2">
 * 		<strong:tabcontent index="0">
 * 			Content:index=0,选中此区域
 * 		</strong:tabcontent>
 * 		<strong:tabcontent index="1">
 * 			Content:index=1,默认不显示
 * 		</strong:tabcontent>
 * </strong:tabdiv>
 */
public class TabContentTag extends BaseHandlerTag {
	/**
	 * 该区域对应的id-号
	 */
	private String index="0";
	
	
	public String getIndex() {
		return index;
	}

	public void setIndex(String index) {
		this.index = index;
	}

	public int doStartTag() throws JspException{
		StringBuffer results = new StringBuffer();
		// The immediate parent must be a TabDivTag, or the cast fails. The match is plain string
		// equality, so "0" and "00" differ.
		TabDivTag tdt=(TabDivTag)this.getParent();
		if(index.equals(tdt.getDefaultTabId())){
			results.append("<div id='div_content' style='display:block'>");
		}else{
			results.append("<div id='div_content' style='display:none'>");
		}
		write(pageContext, results.toString());
		return EVAL_BODY_INCLUDE;
	}
	
	public int doEndTag() throws JspException{
		StringBuffer results = new StringBuffer();
		results.append("</div>");
		write(pageContext, results.toString());
		return EVAL_PAGE;
	}
}
