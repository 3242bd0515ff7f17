/*
 * Renders a Struts link whose click also calls showSubmitStatus(), and leaves the anchor out when
 * a permission check fails. doStartTag computes the URL and, when no operation is set and link
 * control is on, derives one from the URL. It then checks permission and writes the opening tag,
 * using prepareIndexParameter to fill {key} placeholders and append the iterate index and window
 * id parameters. doEndTag reads the hasPermission value set by doStartTag to decide whether to
 * close the anchor, so both must run on the same instance in that order.
 */
package cn.com.telnovex.e5s.taglib;

import cn.com.freecom.frame.core.metadata.UrlDecode;
import cn.com.telnovex.e5s.parameter.ParameterAccess;
import cn.com.telnovex.e5s.utility.OperatePermMgr;
import cn.com.telnovex.e5s.utility.OperatePermission;
import cn.com.telnovex.frame.constant.SystemConfig;
import cn.com.telnovex.multisession.MultiSessionHelper;
import cn.com.telnovex.struts.taglib.logic.ExtendIterateTag;

import java.net.MalformedURLException;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;

import org.apache.struts.taglib.TagUtils;
import org.apache.struts.taglib.html.FormTag;
import org.apache.struts.util.RequestUtils;
import org.apache.struts.util.ResponseUtils;

/**
 * Renders an HTML anchor element. When an operation is set, or derived from
 * the link URL, the anchor is rendered only if the current request has the
 * permission for that operation.
 */
public class LinkTag extends org.apache.struts.taglib.html.LinkTag {

  /**
   * Cleared after use, so a reused instance derives it afresh.
   */
  private String operation = null;//操作权限ID
	private boolean hasPermission = true;//是否有操作权限

	/**
	 * @return the operation
	 */
	public String getOperation() {
		return operation;
	}
	/**
	 * @param operation the operation to set
	 */
	public void setOperation(String operation) {
		this.operation = operation;
	}
  public int doStartTag() throws JspException {
    
	 this.hasPermission = true;
	 // The call is added only if onclick does not already end with it, so reuse does not stack it;
	 // "foo()" becomes "foo();showSubmitStatus();" and null becomes "showSubmitStatus();".
	 if (this.getOnclick() == null || !this.getOnclick().endsWith("showSubmitStatus();"))
	   this.setOnclick((this.getOnclick() == null?"":this.getOnclick()+";")+"showSubmitStatus();");
	 HtmlSytleDefault.setDefualtLinkStyle(this);
    String url = null;
    try {
      Map params =
          RequestUtils.computeParameters(
              pageContext,
              paramId,
              paramName,
              paramProperty,
              paramScope,
              name,
              property,
              scope,
              transaction);
      url = RequestUtils.computeURL(pageContext, forward, href, page, params, anchor, false);

    } catch (MalformedURLException e) {
     e.printStackTrace();
      RequestUtils.saveException(pageContext, e);
      throw new JspException(messages.getMessage("rewrite.url", e.toString()));
    } catch (Exception e) {

      e.printStackTrace();
      RequestUtils.saveException(pageContext, e);
      throw new JspException(messages.getMessage("rewrite.url", e.toString()));
    }
    // Deriving an operation and checking permission both happen only when this property is "1".
    String eTaxBuilder = SystemConfig.getProp("eTaxBuilder");
    if((this.operation == null)&&(eTaxBuilder != null)&&eTaxBuilder.equals("1")){
      String LinkControl = null;
      // The flag is cached in the servlet context after the first lookup; a null result is not
      // kept, because setting a null attribute removes it, so it is queried again next time.
      LinkControl = (String)pageContext.getServletContext().getAttribute("LinkControl");
      if(LinkControl == null){
        LinkControl = ParameterAccess.getSimpleParameter("LinkControl");
        pageContext.getServletContext().setAttribute("LinkControl",LinkControl);
      }

      if((LinkControl!=null)&&LinkControl.trim().equals("Y")){
        try{
          // Takes the URL text before ".do", so "/app/tax/query.do?id=1" gives
          // "/app/tax/query#link"; a URL without ".do" or starting with it leaves operation null,
          // and a null URL lands in the catch.
          int iii = url.indexOf(".do");
          if(iii > 0){
            this.operation = url.substring(0,iii)+"#link";
          }
        }catch(Exception te){
          this.operation = null;
        }
        
      }
    }
    if(this.operation != null && !this.operation.equals("") && eTaxBuilder != null && eTaxBuilder.equals("1")){
	      OperatePermission operatePerm = OperatePermMgr.getOperatePerm();
	      try
	      {
	        // Any failure in the check hides the link rather than showing it.
	        this.hasPermission = operatePerm.checkOperatePerm(this.operation, (HttpServletRequest)pageContext.getRequest());
	      } catch (Exception e) {
		        this.hasPermission = false;
		        e.printStackTrace();
		      }
	    }
    // A named anchor is written without href and returns early, skipping placeholder and window id
    // handling.
    if (hasPermission && linkName != null) {
      StringBuffer results = new StringBuffer("<a name=\"");
      results.append(linkName);
      results.append("\">");
      ResponseUtils.write(pageContext, results.toString());
      return EVAL_BODY_BUFFERED;
    }
    // Without permission nothing is written here; the body still runs and doEndTag writes its text
    // with no closing tag.
    StringBuffer results=new StringBuffer("");
    if (hasPermission){
	     results = new StringBuffer("<a href=\"");
	      results.append(this.prepareIndexParameter(url));
	      results.append("\"");
	      if (target != null) {
	        results.append(" target=\"");
	        results.append(target);
	        results.append("\"");
	      }
	      results.append(this.prepareStyles());
	      results.append(this.prepareEventHandlers());
	      results.append(">");
    }
    ResponseUtils.write(pageContext, results.toString());
    // Clears text so doEndTag writes only what this body supplies.
    text = null;
    operation = null;

    return EVAL_BODY_BUFFERED;
  }

  /**
   * Writes the link text and, when permitted, closes the anchor element
   * 
   * @exception JspException
   *              if a JSP exception has occurred
   */
  public int doEndTag() throws JspException {
    StringBuffer results = new StringBuffer();

    if (text != null) {
      results.append(text);
    }

    if (hasPermission) {
      results.append("</a>");
    }
    ResponseUtils.write(pageContext, results.toString());
    operation = null;

    return EVAL_PAGE;
  }


  /**
   * replace {key} placeholders in the url with bean values and append the
   * iterate index and the window id parameters
   * @param url
   * @return the completed url
   * @throws JspException
   */
  protected String prepareIndexParameter( String url ) throws JspException{
    ExtendIterateTag iteratorTag = (ExtendIterateTag)findAncestorWithClass(this,ExtendIterateTag.class);
    FormTag formTag = (FormTag)findAncestorWithClass(this,FormTag.class);
    // Placeholders are looked up on the enclosing iterate's id first, then the enclosing form's
    // bean, else this tag's own name.
    String name = getName();
    if( iteratorTag!=null ){
      name = iteratorTag.getId();
    }else if( formTag!=null ){
      name = formTag.getBeanName();
    }
    
    //get url parameter
    UrlDecode decode = new UrlDecode( url,"{","}");
    decode.setReplaceEnd(true);
    decode.parser();
    Collection coll = decode.getParameter();
    if( coll!=null ){
      for( Iterator iter=coll.iterator();iter.hasNext();){
        String key=(String)iter.next();
        try{
          // "/view.do?id={taxId}" with taxId 42 becomes "/view.do?id=42"; a lookup that fails or
          // yields null throws, is caught, and leaves {key} in place.
          url = url.replace("{"+key+"}",(String)TagUtils.getInstance().lookup(pageContext,name,key,scope));
        }catch(Exception ex){
          ex.printStackTrace();
        }
      }
    }
    
    // Uses "?" when no query exists yet, else "&"; at iterate index 3 the example becomes
    // "/view.do?id=42&a_index=3".
    if( iteratorTag!=null )
      url = url + (url.indexOf("?") < 0 ? "?" : "&") + "a_index="+iteratorTag.getIndex();
    String inputhtml = MultiSessionHelper.getHtmlService().getWindowIdLink(pageContext.getRequest(),pageContext.getResponse());
    
    url = url + (url.indexOf("?") < 0 ? "?" : "&") + inputhtml;
    
    return url;
  }  
  
  
}
