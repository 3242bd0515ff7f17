/*
 * JSP tag that keeps all of PanelTag's panel attributes but builds a MenuPanel component at start
 * and adds one menu string attribute, which release clears before the parent resets its own
 * fields.
 */
package cn.com.telnovex.otptag.menupanel;

import cn.com.telnovex.frame.ui.components.menu.MenuContainer;
import cn.com.telnovex.frame.ui.components.menupanel.MenuPanel;
import cn.com.telnovex.frame.ui.components.menupanel.MenuPanelParams;
import cn.com.telnovex.otptag.panel.PanelTag;

import javax.servlet.jsp.JspException;

public class MenuPanelTag extends PanelTag implements MenuPanelParams,MenuContainer{
	private String menu;
	
	public int doStartTag() throws JspException {
		component = new MenuPanel();
        return EVAL_BODY_INCLUDE;
	}
	
	public void release(){
		menu = null;
		super.release();
	}

	public String getMenu() {
		return menu;
	}

	public void setMenu(String menu) {
		this.menu = menu;
	}
}
