/*
 * Same as MenuTag except that doStartTag creates a ColorMenu component.
 */
package cn.com.telnovex.otptag.menu;

import cn.com.telnovex.frame.ui.components.menu.ColorMenu;

import javax.servlet.jsp.JspException;

public class ColorMenuTag extends MenuTag
{

	public int doStartTag() throws JspException
	{
		component = new ColorMenu();
		return EVAL_BODY_INCLUDE;
	}

}
