/*
 * Renders a tab bar and emits two scripts: inav switches to the clicked tab, and clickBtnInav
 * switches by tab number. It then opens a table cell holding a title div with one clickable div
 * per comma-separated name. The body, normally TabContentTag sections, is included inside that
 * cell, and doEndTag closes the cell, row and table. Tabs and content divs are paired by document
 * order, so the i-th tab_div element controls the i-th div_content. The scripts search the whole
 * document, so these positions count across every tab group on the page.
 */
package cn.com.telnovex.e5s.taglib;

import javax.servlet.jsp.JspException;

/**
 * 实现了在一个页面中有多个选中区域的功能
 * <strong:tabdiv defaultTabId="0" tabNames="单笔导入,批量导入">
 * 		内容
 * </strong:tabdiv>
 */
public class TabDivTag extends BaseHandlerTag {

	//标签名称（逗号分隔）及默认选中的标签序号，序号从0开始
	public String tabNames=null;
	public String defaultTabId=null;
	
	public String getDefaultTabId() {
		return defaultTabId;
	}
	public void setDefaultTabId(String defaultTabId) {
		this.defaultTabId = defaultTabId;
	}
	public String getTabNames() {
		return tabNames;
	}
	public void setTabNames(String tabNames) {
		this.tabNames = tabNames;
	}

	public int doStartTag() throws JspException {
		StringBuffer results = new StringBuffer();
		// tabNames must be set; "A,B" gives two tabs with indices 0 and 1.
		String[] tabNamesArray=this.getTabNames().split(",");
		/* 定义tab切换的js代码 */
		results.append("<script type=\"text/javascript\">");
		results.append(lineEnd);
		results.append("function inav(){");
		results.append(lineEnd);
		//获取事件源
		results.append("var src = event.srcElement;");
		results.append(lineEnd);

		results.append("if(src.className ==\"Tab_LiActive\"){");
		results.append(lineEnd);
			results.append("return;");
			results.append(lineEnd);
		results.append("}else{");
			results.append(lineEnd);
			// If the clicked element is not among the tab_div elements, the first content div is
			// shown.
			results.append("var div_index=0;");
			results.append(lineEnd);
			results.append("var td_tabs = document.getElementsByName(\"tab_div\");");
			results.append(lineEnd);
			results.append("if(td_tabs){");
				results.append(lineEnd);
				results.append("for(var i=0;i<td_tabs.length;i++){");
				results.append(lineEnd);
				results.append("if(td_tabs[i] == src){");
				results.append(lineEnd);
					results.append("td_tabs[i].className = \"Tab_LiActive\";");
					results.append(lineEnd);
					results.append("div_index = i;");
					results.append(lineEnd);
				results.append("}else{");
				results.append(lineEnd);
					results.append("td_tabs[i].className = \"Tab_LiNoActive\";");
					results.append(lineEnd);
				results.append("}}}");
				results.append(lineEnd);
			// An attribute selector is used because every content div shares the id div_content. A
			// lookup by id would return only one of them, while this returns all in document
			// order.
			results.append("var div_contents = document.querySelectorAll('[id=div_content],[name=div_content]');");
			results.append(lineEnd);
			results.append("if(div_contents){");
			results.append(lineEnd);
			results.append("for(var j=0;j<div_contents.length;j++){");
			results.append(lineEnd);
				results.append("if(j==div_index){");
				results.append(lineEnd);
					results.append("div_contents[j].style.display = 'block';");
					results.append(lineEnd);
				results.append(" }else{ div_contents[j].style.display = 'none';}");
				results.append(lineEnd);
			results.append("}}}}");
		results.append("</script>");
		results.append(lineEnd);
		
		// 设置tab标签点击函数
		results.append("<script type=\"text/javascript\">");
		results.append(lineEnd);
		// Selects by number instead of by the clicked element. For example, clickBtnInav(1)
		// activates the second tab and shows the second content div. It still returns early if the
		// event source already has class Tab_LiActive.
		results.append("function clickBtnInav(tabNum){");
		results.append(lineEnd);
		//获取事件源
		results.append("var src = event.srcElement;");
		results.append(lineEnd);

		results.append("if(src.className ==\"Tab_LiActive\"){");
		results.append(lineEnd);
			results.append("return;");
			results.append(lineEnd);
		results.append("}else{");
			results.append(lineEnd);
			results.append("var div_index=0;");
			results.append(lineEnd);
			results.append("var td_tabs = document.getElementsByName(\"tab_div\");");
			results.append(lineEnd);
			results.append("if(td_tabs){");
				results.append(lineEnd);
				results.append("for(var i=0;i<td_tabs.length;i++){");
				results.append(lineEnd);
				results.append("if(i==tabNum){");
				results.append(lineEnd);
					results.append("td_tabs[i].className = \"Tab_LiActive\";");
					results.append(lineEnd);
					results.append("div_index = i;");
					results.append(lineEnd);
				results.append("}else{");
				results.append(lineEnd);
					results.append("td_tabs[i].className = \"Tab_LiNoActive\";");
					results.append(lineEnd);
				results.append("}}}");
				results.append(lineEnd);
				
			results.append("var div_contents = document.querySelectorAll('[id=div_content],[name=div_content]');");
			results.append(lineEnd);
			results.append("if(div_contents){");
			results.append(lineEnd);
			results.append("for(var j=0;j<div_contents.length;j++){");
			results.append(lineEnd);
				results.append("if(j==div_index){");
				results.append(lineEnd);
					results.append("div_contents[j].style.display = 'block';");
					results.append(lineEnd);
				results.append(" }else{ div_contents[j].style.display = 'none';}");
				results.append(lineEnd);
			results.append("}}}}");
		results.append("</script>");
		results.append(lineEnd);
		
		results.append("<table cellspacing=\"1\" cellpadding=\"2\" width=\"100%\">");
		results.append(lineEnd);
		results.append("<tr>");
		results.append(lineEnd);
		results.append("<td>");
		results.append(lineEnd);
		results.append("<div");
		// Both branches close the opening div tag, and the default id is tabtitle.
		if (getId() != null) {
			results.append(" id=\"");
			results.append(getId());
			results.append("\">");
		}else{
			results.append(" id=\"tabtitle\">");
		}
		results.append(lineEnd);
		
		for (int i=0;i<tabNamesArray.length;i++){
			// Every tab gets the same id and name, tab_div, so the scripts' getElementsByName
			// lookup collects them in page order.
			results.append("<div align=\"center\" onclick=\"inav();\"");
			results.append(" id=\"tab_div\" name=\"tab_div\"");
			results.append(" title=\""+tabNamesArray[i]+"\"");
			// defaultTabId must be non-null and is compared as a string, so "1" marks the second
			// tab active. A value matching no index leaves every tab inactive.
			if(defaultTabId.equals(String.valueOf(i))){
				results.append(" class=\"Tab_LiActive\"");
			}else{
				results.append(" class=\"Tab_LiNoActive\"");
			}
			results.append(">"+tabNamesArray[i]);
			results.append("</div>");
			results.append(lineEnd);
		}
		results.append("</div>");
		// The table, row and cell stay open so the body is written inside the cell; doEndTag
		// closes them.
		write(pageContext, results.toString());
		return EVAL_BODY_INCLUDE;
	}
	
    public int doEndTag() throws JspException {
		StringBuffer results = new StringBuffer();
		results.append("</td>");
		results.append(lineEnd);
		results.append("</tr>");
		results.append(lineEnd);
		results.append("</table>");
		results.append(lineEnd);
		write(pageContext, results.toString());
		return EVAL_PAGE;
	}
	
	/**
	 * Appends to the caller's buffer and writes nothing itself. The appended window-onload script
	 * shows the div_content at position defaultTabId. That value is inserted into the script as
	 * is, so it must be a numeric literal.
	 */
	private void initTabpageShow(StringBuffer results) {
		results.append("<script event='onload' for='window'>");
		results.append(lineEnd);
		results.append(" var div_contents = document.getElementsByName('div_content'); ");
		results.append(lineEnd);
		results.append(" if(div_contents){ ");
		results.append(lineEnd);
		results.append("    for(var j=0;j<div_contents.length;j++){");
		results.append(lineEnd);
		results.append("      if(j==" + defaultTabId + "){");
		results.append(lineEnd);
		results.append("        div_contents[j].style.display = 'block'; ");
		results.append(lineEnd);
		results.append("      }else{ ");
		results.append(lineEnd);
		results.append("        div_contents[j].style.display = 'none';");
		results.append(lineEnd);
		results.append("      } ");
		results.append(lineEnd);
		results.append("    } ");
		results.append(lineEnd);
		results.append("  } ");
		results.append(lineEnd);
		results.append("</script>");
	}
}
