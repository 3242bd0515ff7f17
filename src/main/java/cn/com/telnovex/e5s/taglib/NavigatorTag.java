/*
 * Writes a breadcrumb row: navigatorName is split on commas, each item is preceded by a
 * non-breaking space and "&nbsp;&gt;" goes between items, so "Home,Tax" yields
 * "&nbsp;Home&nbsp;&gt;&nbsp;Tax". A null name leaves the cell empty, and the body is skipped.
 */
package cn.com.telnovex.e5s.taglib;

import javax.servlet.jsp.JspException;

public class NavigatorTag extends BaseHandlerTag{
	public String navigatorName = null;
	public String getNavigatorName() {
		return navigatorName;
	}
	public void setNavigatorName(String navigatorName) {
		this.navigatorName = navigatorName;
	}


	public int doStartTag() throws JspException{
		StringBuffer results=new StringBuffer();
		String[] navigatorNameArray=null;
		if(navigatorName != null){
			navigatorNameArray = navigatorName.split(",");
		}

		results.append("<table class=\"tb_blank\">");
		results.append("<tr>");
		results.append("<td class=\"td_navigator\">");
		if(navigatorNameArray != null){
			for(int i=0;i<navigatorNameArray.length;i++){
				results.append("&nbsp;");
				results.append(navigatorNameArray[i]);
				if(i!=navigatorNameArray.length-1)
					results.append("&nbsp;&gt;");
			}
		}
		results.append("</td>");
		results.append("</tr>");
		results.append("</table>");
		write(pageContext, results.toString());
		
		
		return SKIP_BODY;
	}
	 public int doEndTag() throws JspException{
		 return EVAL_PAGE;
	 }
}
