/*
 * Writes an opening td whose class comes from tdStyle and whose width is defaulted per style.
 * Colspan, rowspan, style, height, nowrap and event handlers are added when set, then the body is
 * included and the td is closed.
 */
package cn.com.telnovex.e5s.taglib;

import javax.servlet.jsp.JspException;

/**
 * 表格里定义td的标签
 */
public class TdTag  extends BaseHandlerTag
{

	/**
	 * td 的样式，包括标题，右侧，左侧，居中等
	 */
	public String tdStyle=null;
	public String colspan=null;
	public String rowspan=null;
	public String width=null;
	public String higth=null;
	public String style=null;
	public String styleClass=null;
	//是否换行 nowrap
	public String nowrap=null;
	public String getNowrap() {
		return nowrap;
	}
	public void setNowrap(String nowrap) {
		this.nowrap = nowrap;
	}
	public String getWidth() {
		return width;
	}
	public void setWidth(String width) {
		this.width = width;
	}
	public String getTdStyle()
	{
		return tdStyle;
	}
	public void setTdStyle(String style)
	{
		this.tdStyle = style;
	}
	
	public String getColspan() {
		return colspan;
	}
	public void setColspan(String colspan) {
		this.colspan = colspan;
	}
	public int doStartTag() throws JspException
	{

		StringBuffer results = new StringBuffer();
        results.append("<td");
        //通用属性添加
        if (getId() != null) {
            results.append(" id=\"");
            results.append(getId());
            results.append("\"");
        }
        // The class is always written. td_title maps to td_title2, td_button_right to td_button
        // and td_custom to the styleClass value, and the other listed styles map to themselves. A
        // null or unknown tdStyle yields class="".
        results.append(" class=\"");
        if("td_title".equals(tdStyle))
        	results.append("td_title2");
        else if("td_left".equals(tdStyle))
        	results.append("td_left");
        else if("td_right".equals(tdStyle))
        	results.append("td_right");
        else if("td_center".equals(tdStyle))
        	results.append("td_center");
        else if("td_list_title".equals(tdStyle))
        	results.append("td_list_title");
        else if("td_button_right".equals(tdStyle))
        	results.append("td_button");
        else if("td_button_left".equals(tdStyle))
        	results.append("td_button_left");
        else if("td_button_center".equals(tdStyle))
        	results.append("td_button_center");
        else if("td_navigator".equals(tdStyle))
        	results.append("td_navigator");
        else if("td_custom".equals(tdStyle)){
            if (getStyleClass() != null) {
            	results.append(getStyleClass());
            }
        }
        results.append("\"");
        //特殊属性添加
        if(colspan!=null){
        	results.append(" colspan=\"");
            results.append(colspan);
            results.append("\"");
        }
        if( rowspan!=null){
        	results.append(" rowspan=\"");
            results.append(rowspan);
            results.append("\"");
        }
        // The width is always written. With no explicit width, td_left gets 30% and td_right 20%,
        // and any other style gets width="".
        results.append(" width=\"");
        if(this.width==null){//如果未定义自定义宽度
	        if("td_left".equals(tdStyle)) {
	        	results.append("30%");
	        }else if("td_right".equals(tdStyle)){
	        	results.append("20%");
	        }
        }else{
        	results.append(this.width);
        }
        results.append("\"");
        
        //特殊属性添加
        if(style!=null){
        	results.append(" style=\"");
            results.append(style);
            results.append("\"");
        }
        if(higth!=null){
        	results.append(" height=\"");
            results.append(higth);
            results.append("\"");
        }
        // Any non-null value, even "false", emits nowrap.
        if(nowrap!=null){
        	results.append(" nowrap");
            
        }
        // 渲染本元素
        prepareEventHandlers(results);
		results.append(">");

        write(pageContext, results.toString());
        return EVAL_BODY_INCLUDE;
    }

    public int doEndTag() throws JspException
    {
        StringBuffer results = new StringBuffer();
        results.append("</td>");
        write(pageContext, results.toString());
        return EVAL_PAGE;
    }
	public String getHigth() {
		return higth;
	}
	public void setHigth(String higth) {
		this.higth = higth;
	}
	public String getStyle() {
		return style;
	}
	public void setStyle(String style) {
		this.style = style;
	}
	public String getRowspan() {
		return rowspan;
	}
	public void setRowspan(String rowspan) {
		this.rowspan = rowspan;
	}
	/**
	 * Overrides the inherited accessors to use this class's own field. doStartTag reads it only
	 * when tdStyle is td_custom.
	 */
	@Override
	public String getStyleClass() {
		return styleClass;
	}
	@Override
	public void setStyleClass(String styleClass) {
		this.styleClass = styleClass;
	}
    
    
}
