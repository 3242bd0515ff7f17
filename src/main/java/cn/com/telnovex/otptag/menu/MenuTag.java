/*
 * Builds a Menu component and, at the end tag, hands its config to the direct parent tag, which is
 * cast to MenuContainer. Subclasses change only the component created in doStartTag.
 */
package cn.com.telnovex.otptag.menu;

import cn.com.telnovex.frame.ui.components.menu.Menu;
import cn.com.telnovex.frame.ui.components.menu.MenuContainer;
import cn.com.telnovex.frame.ui.components.menu.MenuParams;
import cn.com.telnovex.otptag.base.ContainerTag;

import javax.servlet.jsp.JspException;

public class MenuTag extends ContainerTag implements MenuParams
{
	private String minWidth;
	private boolean shadow;
	private String subMenuAlign;

	public int doStartTag() throws JspException
	{
		component = new Menu();
		return EVAL_BODY_INCLUDE;
	}

	public int doEndTag() throws JspException
	{
		try
		{
			// Only the immediate parent is checked, not ancestors; a top-level menu builds no
			// config.
			if (getParent() != null)
			{
				MenuContainer c = (MenuContainer)getParent();
				c.setMenu(this.getComponent().getConfig(this));
			}
			return SKIP_BODY;
		}
		catch (ClassCastException e)
		{
			// Names the actual parent class on stderr before the exception is rethrown to fail the
			// page.
			System.err.println(MenuTag.class.getName() + "(30):" + getParent().getClass().getName() + " is not instance of " + MenuContainer.class.getName());
			throw e;
		}
	}

	public void release()
	{
		minWidth = null;
		shadow = false;
		subMenuAlign = null;
		super.release();
	}

	public String getMinWidth()
	{
		return minWidth;
	}

	public void setMinWidth(String minWidth)
	{
		this.minWidth = minWidth;
	}

	public boolean isShadow()
	{
		return shadow;
	}

	public void setShadow(boolean shadow)
	{
		this.shadow = shadow;
	}

	public String getSubMenuAlign()
	{
		return subMenuAlign;
	}

	public void setSubMenuAlign(String subMenuAlign)
	{
		this.subMenuAlign = subMenuAlign;
	}

}
