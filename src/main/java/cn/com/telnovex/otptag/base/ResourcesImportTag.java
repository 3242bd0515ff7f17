/*
 * Tag that writes the page's resource imports through ResourcesImport, passing itself as the
 * parameters. At the end tag it fills the context path from the request and may replace the skin
 * attribute with the value of a cookie named skin.
 */
package cn.com.telnovex.otptag.base;

import cn.com.telnovex.frame.ui.components.base.ResourcesImport;
import cn.com.telnovex.frame.ui.components.base.ResourcesImportParams;

import java.net.URLEncoder;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

public class ResourcesImportTag extends TagSupport implements ResourcesImportParams{
	//skin:应用的主题
	private String skin; 
	//otpajaxPath:名称。
	private String otpajaxPath="";
	//contextPath:应用的上下文路径。
	private String contextPath="";
	//debugJs:调试模式。
	private boolean debugJs=false;
	//是否为STRUTS
	private boolean forStruts=false;
	/**
	 * @return contextPath
	 */
	public String getContextPath() {
		return this.contextPath;
	}
	/**
	 * @param contextPath
	 */
	public void setContextPath(String contextPath) {
		this.contextPath=contextPath;
	}
	/**
	 * @return debugJs
	 */
	public boolean isDebugJs() {
		return this.debugJs;
	}
	/**
	 * @param debugJs
	 */
	public void setDebugJs(boolean debugJs) {
		this.debugJs=debugJs;
	}
	
	/**
	 * @return otpajaxPath
	 */
	public String getOtpajaxPath() {
		return this.otpajaxPath;
	}
	/**
	 * @param otpajaxPath
	 */
	public void setOtpajaxPath(String otpajaxPath) {
		this.otpajaxPath=otpajaxPath;
	}

	/**
	 * @return skin
	 */
	public String getSkin() {
		return skin;
	}

	/**
	 * @param skin
	 */
	public void setSkin(String skin) {
		this.skin = skin;
	}
	
	public int doEndTag() throws JspException {
		// Saved so the skin attribute from the page is put back after a cookie override, which
		// then applies to this one write only.
		String attrSkin = this.skin;
		try {
			// 主题优先取自名为 skin 的 cookie
			Cookie skin = getCookie((HttpServletRequest)pageContext.getRequest(),"skin");
			// The cookie is used only when its value is non-empty and unchanged by UTF-8 URL
			// encoding. For example, "blue" passes, while a value containing a space encodes to a
			// "+" form and is ignored, which keeps the attribute's skin.
			if(skin!=null&&!("".equals(skin.getValue()))&&isSkinName(skin.getValue())){
				setSkin(skin.getValue());
			}
			setContextPath(((HttpServletRequest)pageContext.getRequest()).getContextPath());
		    new ResourcesImport().write(this.pageContext.getOut(), (ResourcesImportParams)this);
		} catch (Exception e) {
			// Failures are printed, not rethrown; the finally block still restores the skin.
			e.printStackTrace();
		} finally {
			this.skin = attrSkin;
		}
	    return SKIP_BODY;   
	}
	public void release(){
		skin=null;
		contextPath="";
		otpajaxPath="";
		debugJs=false;
		forStruts=false;
		super.release();
	}
	private static boolean isSkinName(String value) {
		try {
			return value.equals(URLEncoder.encode(value, "UTF-8"));
		} catch (java.io.UnsupportedEncodingException e) {
			return false;
		}
	}
	/**
	 * Returns the first cookie whose name matches exactly. It returns null when the request has no
	 * cookies, when the name is null or empty, or when nothing matches.
	 */
	public  Cookie getCookie(HttpServletRequest request, String cookieName) {
		 Cookie cookies[] = request.getCookies();
		 if((cookies==null)||cookieName==null||cookieName.length()==0)
			 return null;
		 for(int i = 0; i < cookies.length; i++) 
			 if(cookieName.equals(cookies[i].getName()))
				 return cookies[i];

		 return null;
	 }
	public boolean isForStruts() {
		return forStruts;
	}
	public void setForStruts(boolean forStruts) {
		this.forStruts = forStruts;
	}
}
