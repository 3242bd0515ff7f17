/*
 * Writes an HTML input element in two halves. doStartTag opens the tag with its name attribute,
 * and doEndTag adds optional focus and blur handlers and a style before closing the tag with '>'.
 * Any body content therefore ends up inside the open input tag. A new Text helper supplies the
 * scripts and the style. alertMessage is stored and exposed through TextParams but is not written
 * here.
 */
package cn.com.telnovex.otptag.text;

import cn.com.telnovex.frame.ui.components.text.Text;
import cn.com.telnovex.frame.ui.components.text.TextParams;

import java.io.IOException;

import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.TagSupport;

public class TextTag  extends TagSupport implements TextParams {

	private boolean highline = false ;
	
	private boolean closeSpell = false ;
	
	private boolean helpInfo = false ;
	
	private String  alertMessage = "" ;
	
	private String name = "" ;
		
	public int doStartTag() throws JspTagException {
	
		JspWriter out = pageContext.getOut() ;
		
		try{
			out.write("<input name=\""+name+"\"") ;
		}catch(Exception e){
			// A failed write is only printed, and the body is still included.
			e.printStackTrace();
		}
		
		
		return EVAL_BODY_INCLUDE ;
	}
	
	public int doEndTag() throws JspTagException {
		JspWriter out = pageContext.getOut() ;
		Text testBox = new Text() ;
		try {
			// Both handlers are written when either flag is set; for example, highline=false with
			// helpInfo=true still emits onfocus and onblur.
			if(highline || helpInfo){
				
				out.write(" onfocus=\"" + testBox.getOnfocusEvent("",this) + "\" ") ;
				out.write(" onblur=\""+ testBox.getOnblurEvent("",this) + "\" ") ;
			}
	
			// Only closeSpell decides whether a style attribute is written, regardless of the
			// handlers above.
			if(closeSpell){
				out.write(" style=\""+ testBox.getStyle("") + "\"") ;
			}
			
			// This close must come last, because every attribute above has to appear before the
			// '>'.
			out.write(">") ;
			
			
		} catch (IOException e) {
			e.printStackTrace() ;
		}
		
		return SKIP_BODY ;
	}

	/**
	 * Only delegates to TagSupport; the attribute fields keep their values.
	 */
	public void release() {
		
		super.release() ;
	}

	public boolean isCloseSpell() {
		return closeSpell;
	}

	public void setCloseSpell(boolean closeSpell) {
		this.closeSpell = closeSpell;
	}

	public boolean isHelpInfo() {
		return helpInfo;
	}

	public void setHelpInfo(boolean helpInfo) {
		this.helpInfo = helpInfo;
	}

	public boolean isHighline() {
		return highline;
	}

	public void setHighline(boolean highline) {
		this.highline = highline;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getAlertMessage() {
		return alertMessage;
	}

	public void setAlertMessage(String alertMessage) {
		this.alertMessage = alertMessage;
	}
}
