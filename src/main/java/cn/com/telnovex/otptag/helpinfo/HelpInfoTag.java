/*
 * Renders a help-information block. The body is buffered, and at the end tag a HelpInfo writes to
 * the page, using this tag as its source of style, CSS class names and body content.
 */
package cn.com.telnovex.otptag.helpinfo;

import cn.com.telnovex.frame.ui.components.helpinfo.HelpInfo;
import cn.com.telnovex.frame.ui.components.helpinfo.HelpInfoParams;

import java.io.IOException;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.BodyContent;
import javax.servlet.jsp.tagext.BodyTagSupport;

public class HelpInfoTag extends BodyTagSupport implements HelpInfoParams
{
	
	private String style = "";
	
	private String outterDivCss = "helpinfo_div";
	
	private String contentCss = "helpinfo_content";
	
	private HelpInfo helpInfo =new HelpInfo();
	
	
	public String getStyle()
	{
		return style;
	}

	public void setStyle(String style)
	{
		this.style = style;
	}

	public int doStartTag() throws JspTagException
	{
		// Buffering keeps the body out of the page output, so it stays available through
		// getContent.
		return EVAL_BODY_BUFFERED;
	}

	public int doEndTag() throws JspTagException
	{
		JspWriter out = pageContext.getOut();
		try
		{
			helpInfo.showHelpInfo(out, this);
		}
		catch (IOException e)
		{
			// An output failure is only printed; the tag still returns normally.
			e.printStackTrace();
		}

		return SKIP_BODY;
	}

	public int doAfterBody() throws JspException
	{
		return SKIP_BODY;
	}

	public String getContent()
	{
		BodyContent bc = getBodyContent();
		String s = bc.getString();
		// Clearing means a second call returns an empty string instead of repeating the body.
		bc.clearBody();
		return s;
	}

	public String getOutterDivCss()
	{
		return outterDivCss;
	}

	public void setOutterDivCss(String outterDivCss)
	{
		this.outterDivCss = outterDivCss;
	}

	public String getContentCss()
	{
		return contentCss;
	}

	public void setContentCss(String contentCss)
	{
		this.contentCss = contentCss;
	}

}
