/*
 * Same as MenuTag except that doStartTag creates a DateMenu component.
 */
package cn.com.telnovex.otptag.menu;

import cn.com.telnovex.frame.ui.components.menu.DateMenu;

import javax.servlet.jsp.JspException;

public class DateMenuTag extends MenuTag
{
	public int doStartTag() throws JspException
	{
		component = new DateMenu();
		return EVAL_BODY_INCLUDE;
	}

}
