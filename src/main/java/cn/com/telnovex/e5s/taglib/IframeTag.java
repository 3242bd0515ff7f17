package cn.com.telnovex.e5s.taglib;

import cn.com.telnovex.multisession.MultiSessionHelper;

import javax.servlet.jsp.JspException;

import org.apache.struts.util.ResponseUtils;

/**
 * Renders an empty IFRAME element whose src carries the window id link. doStartTag builds the
 * markup and doEndTag writes it.
 */
public class IframeTag extends BaseHandlerTag{
	
	private String text=null;
	private String style;
	private String name;
	private String src;
	private String frameBorder;
	private String id;
	

	public int doStartTag() throws JspException {
		StringBuffer sb = new StringBuffer();
		sb.append("<IFRAME ");
		if(style!=null)
		{
			sb.append(" style=\"");
			sb.append(style);
			sb.append("\"");
		}
		if(name!=null)
		{
			sb.append(" name=\"");
			sb.append(name);
			sb.append("\"");
		}
		// This test always holds, so src is required: a null src throws NullPointerException at
		// the indexOf below.
		if(sb!=null)
		{
			sb.append(" src=\"");
			
			String inputhtml= MultiSessionHelper.getHtmlService().getWindowIdLink(this.pageContext.getRequest(), this.pageContext.getResponse());
			// A "?" after the first character means a query is already present. "a.jsp?x=1"
			// becomes "a.jsp?x=1&" plus the link, and "a.jsp" becomes "a.jsp?" plus the link. The
			// src field itself is rewritten.
			if(src.indexOf("?")>0){
				src+="&"+inputhtml;
			}else{
				src+="?"+inputhtml;
			}
			
			sb.append(src);
			sb.append("\"");
		}
		if(frameBorder!=null)
		{
			sb.append("frameBorder=");
			sb.append(frameBorder);
		}
		sb.append(">");
		sb.append("</IFRAME>");
		// Overwrites any value given through setText.
		text=sb.toString();
		return EVAL_BODY_AGAIN;
	}
	
	/* (non-Javadoc)
	 * @see javax.servlet.jsp.tagext.Tag#doEndTag()
	 */
	public int doEndTag() throws JspException {
		ResponseUtils.write(this.pageContext, text);
		return EVAL_PAGE;
	}
	
	/**
	 * @return Returns the text.
	 */
	public String getText() {
		return text;
	}

	/**
	 * @param text The text to set.
	 */
	public void setText(String text) {
		this.text = text;
	}

	/**
	 * @return Returns the style.
	 */
	public String getStyle() {
		return style;
	}

	/**
	 * @param style The style to set.
	 */
	public void setStyle(String style) {
		this.style = style;
	}

	/**
	 * @return Returns the name.
	 */
	public String getName() {
		return name;
	}

	/**
	 * @param name The name to set.
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * @return Returns the src.
	 */
	public String getSrc() {
		return src;
	}

	/**
	 * @param src The src to set.
	 */
	public void setSrc(String src) {
		this.src = src;
	}

	/**
	 * @return Returns the frameBorder.
	 */
	public String getFrameBorder() {
		return frameBorder;
	}

	/**
	 * @param frameBorder The frameBorder to set.
	 */
	public void setFrameBorder(String frameBorder) {
		this.frameBorder = frameBorder;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

}
