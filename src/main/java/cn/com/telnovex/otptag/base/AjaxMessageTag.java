/*
 * JSP tag that writes a Message component at the end tag, passing itself as the parameters so the
 * component reads type and msgTarget.
 */
package cn.com.telnovex.otptag.base;

import cn.com.telnovex.frame.ui.components.data.Message;
import cn.com.telnovex.frame.ui.components.data.MessageParams;

import java.io.IOException;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

public class AjaxMessageTag extends TagSupport implements MessageParams {

	private String type="window";
	
	public int doEndTag() throws JspException {
		try {
			new Message().write(pageContext.getOut(), this);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return SKIP_BODY;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}
	public void release(){
		type="window";
	}
	private String msgTarget;
	public String getMsgTarget() {
		return msgTarget;
	}
	public void setMsgTarget(String msgTarget) {
		this.msgTarget = msgTarget;
	}
	
	
	
}
