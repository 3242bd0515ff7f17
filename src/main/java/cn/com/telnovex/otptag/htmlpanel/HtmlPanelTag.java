/*
 * Panel tag whose buffered body becomes the html of an HtmlPanel component. The container hands
 * over the BodyContent, and doAfterBody copies its text into html after one pass.
 */
package cn.com.telnovex.otptag.htmlpanel;

import cn.com.telnovex.frame.ui.components.htmlpanel.HtmlPanel;
import cn.com.telnovex.frame.ui.components.htmlpanel.HtmlPanelParams;
import cn.com.telnovex.otptag.panel.PanelTag;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.BodyContent;
import javax.servlet.jsp.tagext.BodyTag;

public class HtmlPanelTag extends PanelTag implements HtmlPanelParams, BodyTag
{

	private static final long serialVersionUID = 1L;
	private String html;


	protected BodyContent bodyContent;

	public void setBodyContent(BodyContent content)
	{
		bodyContent = content;
	}

	public void doInitBody() throws JspException
	{
	}

	public int doAfterBody() throws JspException
	{
		setHtml(bodyContent.getString());
		return SKIP_BODY;
	}

	public int doStartTag() throws JspException
	{

		component = new HtmlPanel();
		return EVAL_BODY_BUFFERED;
	}

	public void release()
	{
		html=null;
		bodyContent = null;
		super.release();
		// Runs after super.release so this border-free default is the style left in place,
		// whatever the parent's release assigns.
		setStyle("border:0;padding:2px;");
	}

	public String getHtml()
	{
		return html;
	}

	public void setHtml(String html)
	{
		this.html = html;
	}

}
