/*
 * Looks up its key in the resource configuration factory and writes the resulting text into the
 * page; any lookup or write error is printed and not raised.
 */
package cn.com.telnovex.otptag.base;

import cn.com.telnovex.frame.ui.core.FactoryImpl;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.TagSupport;

public class MessageContentTag extends TagSupport {
	private String key;
	public int doEndTag() throws JspException {
		JspWriter out = pageContext.getOut();
		try {
			String str=FactoryImpl.getResourceConfigFactory().getValue(getKey());
			out.write(str);
		}catch(Exception ex){
			ex.printStackTrace();
		}
		return EVAL_BODY_INCLUDE;
	}
	public String getKey() {
		return key;
	}
	public void setKey(String key) {
		this.key = key;
	}
	
}
