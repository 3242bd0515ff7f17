/*
 * Toolbar tag that creates a Toolbar component at start. At end it either writes the toolbar to
 * the page, when there is no parent, or attaches its config to the enclosing panel as the top or
 * bottom toolbar. The enclosing tag must implement ToolbarPanelParams.
 */
package cn.com.telnovex.otptag.toolbar;

import cn.com.telnovex.frame.ui.components.panel.ToolbarPanelParams;
import cn.com.telnovex.frame.ui.components.toolbar.Toolbar;
import cn.com.telnovex.frame.ui.components.toolbar.ToolbarParams;
import cn.com.telnovex.otptag.base.ContainerTag;

import javax.servlet.jsp.JspException;

public class ToolbarTag  extends  ContainerTag implements ToolbarParams {

	private String position ;

	public int doStartTag() throws JspException {

		component = new Toolbar() ;
		
		return EVAL_BODY_INCLUDE ;
	}


	public int doEndTag()   throws JspException {

		try {

			if (this.getParent()==null){

				getComponent().write(pageContext.getOut(),this) ;

			}else{
			
				// A parent that is not ToolbarPanelParams throws ClassCastException here, which is
				// caught below and only printed.
				ToolbarPanelParams c = (ToolbarPanelParams) this.getParent() ;
			
				// position is matched ignoring case, so "Top" attaches to the top. Any other
				// value, including null or "left", attaches nothing.
				if("top".equalsIgnoreCase(this.getPosition()))
					c.setTopToolbar(getComponent().getConfig(this)) ;
				else if("bottom".equalsIgnoreCase(this.getPosition()))
					c.setBottomToolbar(getComponent().getConfig(this)) ;
			}

		} catch (Exception e) {
			e.printStackTrace() ;
		}

		return SKIP_BODY ;
	}

	public String getPosition() {
		return position;
	}

	public void setPosition(String position) {
		this.position = position;
	}


	public void release() {
		
			position = null ;
			
			super.release();
	}
}
