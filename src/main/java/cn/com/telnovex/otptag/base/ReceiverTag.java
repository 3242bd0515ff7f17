package cn.com.telnovex.otptag.base;

import cn.com.telnovex.frame.ui.components.cmd.RequestCommandReceiver;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

public class ReceiverTag extends TagSupport{
	public int doEndTag() throws JspException {
		try {
			// Writes a receiver against the whole page context. Any failure is raised as a
			// JspException.
			RequestCommandReceiver c=new RequestCommandReceiver();
			c.write(pageContext);
		} catch (Exception e) {
			throw new JspException(e.getMessage(), e);
		}
        return SKIP_BODY;   
	}
	
}
