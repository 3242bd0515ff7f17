/*
 * JSP tag variant of PanelTag that creates an IFramePanel component when the tag starts and adds a
 * src string attribute; release clears src, then lets PanelTag restore the inherited defaults.
 */
package cn.com.telnovex.otptag.panel;

import cn.com.telnovex.frame.ui.components.panel.IFramePanel;
import cn.com.telnovex.frame.ui.components.panel.IFramePanelParams;

import javax.servlet.jsp.JspException;

public class IFramePanelTag extends PanelTag implements IFramePanelParams{
	private String src;

	public int doStartTag() throws JspException {
		component = new IFramePanel();
        return EVAL_BODY_INCLUDE;
	}
	
	/* (non-Javadoc)
	 * @see cn.com.telnovex.otptag.panel.PanelTag#release()
	 */
	public void release(){
		src = null;
		super.release();
	}

	public String getSrc() {
		return src;
	}

	public void setSrc(String src) {
		this.src = src;
	}
}
