/*
 * Collects the Struts action errors stored on the current request into one message string and
 * renders it as a JavaScript alert followed by a step back in history. The message is built once
 * in the constructor, so later changes to the request are not seen.
 */
package cn.com.telnovex.e5s.query.util;

import java.io.Serializable;
import java.util.Iterator;

import javax.servlet.jsp.PageContext;

import org.apache.commons.lang.StringEscapeUtils;
import org.apache.log4j.Category;
import org.apache.struts.action.ActionError;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.util.RequestUtils;


public class QryMessage implements Serializable {
    protected PageContext pageContext = null;
    private String message = null;
    private String alertmsg = "";
    private String bundle = "org.apache.struts.action.MESSAGE";
    private String locale = "org.apache.struts.action.LOCALE";
    private String name = "org.apache.struts.action.ERROR";
    private String errorDesc = "errordesc";

    protected transient Category cat = Category.getInstance(getClass());

    public QryMessage(PageContext _pageContext) {
        this.pageContext = _pageContext;
        setMessage();
    }

    /**
     * Resolves each error key through the message resources and joins the texts with the
     * two-character sequence backslash-n, then cuts the last two characters to drop the trailing
     * separator. If no text resolves, the errordesc request attribute is used; with no errors
     * attribute at all, or on any logged exception, message stays null.
     */
    private void setMessage() {
        if (pageContext == null) return;
        StringBuffer errorBuffer = new StringBuffer();
        try {
            ActionErrors errors =(ActionErrors) pageContext.getRequest().getAttribute(  name );
            if( errors == null ) return;
            Iterator result = errors.get();
            ActionError error = null;
            String errorMessage = null;
            while ( result.hasNext() ) {
                error = (ActionError) result.next();
                errorMessage =
                    RequestUtils.message(
                        pageContext,
                        bundle,
                        locale,
                        error.getKey(),
                        error.getValues());
                if (errorMessage != null) {
                    errorBuffer.append(errorMessage);
                    errorBuffer.append("\\n");
                }
            }
            
            
            if(errorBuffer.length() > 0){
            	String ss =   errorBuffer.substring(0, errorBuffer.length() - 2 );
            	message = ss;
            }else{
            	 if(pageContext.getRequest().getAttribute(errorDesc) != null ){
            		 message = (String)pageContext.getRequest().getAttribute(errorDesc); 
            	 }	
            }
        } catch (Exception e) { cat.error("Set Message Error.",e); }
    }

    public String getMessage() {
        return this.message;
    }
    
    public String getAlertmsg(){
    	String tmp = "<script language=\"javascript\"> \n";
    	tmp += "alert('"+ toScriptText(this.getMessage()) + "'); \n" ;
    	tmp += "history.back(); \n" ;
    	tmp += "</script> \n" ;
    	return tmp;
    }
    
    
    public void setAlertmsg(String alertmsg) {
    	this.alertmsg = alertmsg;
        
    }

    /**
     * Splits on the literal backslash-n separators, escapes each piece for a single-quoted
     * JavaScript string and rejoins them with backslash-n, so the separators survive as line
     * breaks in the alert instead of being escaped twice.
     */
    private static String toScriptText(String text) {
        if (text == null) return null;
        String[] parts = text.split("\\\\n", -1);
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < parts.length; i++) {
            if (i > 0) sb.append("\\n");
            sb.append(StringEscapeUtils.escapeJavaScript(parts[i]));
        }
        return sb.toString();
    }
}
