/*
 * JSP tag that renders a submit input whose onclick script comes from a new Submit helper,
 * followed by that helper's hidden div. The body is included unchanged, and the markup is written
 * after it in doEndTag. The value and style attributes default to empty strings.
 */
package cn.com.telnovex.otptag.submit;

import cn.com.telnovex.frame.ui.components.submit.Submit;
import cn.com.telnovex.frame.ui.components.submit.SubmitParams;

import java.io.IOException;

import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.TagSupport;

public class SubmitTag extends TagSupport implements SubmitParams {

	private String value = "" ;
	private String style = "" ;
	
	public int doStartTag()  throws JspTagException {
	
		return EVAL_BODY_INCLUDE ;
	}
	
	public int doEndTag() throws JspTagException {
	
		JspWriter out = pageContext.getOut() ;

		Submit    submit = new Submit() ;
		
		try {
			  // This tag is passed as the SubmitParams source, with an empty string as the first
			  // argument.
			  String onclickEvent = submit.getOnclickEvent("",this) ;
			  String str = "<input type=\"submit\" value=\"" + this.getValue() + "\" class=\""+this.getStyle()+"\" onclick=\""+onclickEvent+"\">"  ;
			  out.write(str) ;

			  // The hidden div is written right after the input, from the same Submit instance.
			  out.write(submit.getHiddenDiv()) ;

		} catch (IOException e) {
			// The exception is only printed, so a partly written input can remain in the page.
			e.printStackTrace() ;
		}
		
		return SKIP_BODY ;
	}
	
	public String getValue() {
		return value;
	}
	
	public void setValue(String value) {
		this.value = value;
	}
	
	public String getStyle() {
		return style;
	}
	
	public void setStyle(String style) {
		this.style = style;
	}
}
