/*
 * Reads a one-time ResponseMessage that other code stored in the HTTP session under
 * "extax.message.info" and makes it available to a JSP page. The constructor fetches the object
 * and its message text at once, then removes the attribute. A second JSMessage in the same session
 * therefore sees nothing until a new message is stored.
 */
package cn.com.telnovex.frame.utility;

import cn.com.telnovex.frame.service.tx.business.ResponseMessage;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.PageContext;

import org.apache.log4j.Category;

public class JSMessage {
    protected PageContext pageContext = null;

    /** Message */
    private String message = null;

    /* ResponseMesage */
    private ResponseMessage responseMessage;

    /**
     * The message resources for this package.
     */
    private String bundle = "org.apache.struts.action.MESSAGE";

    /**
     * The session attribute key for our locale.
     */
    private String locale = "org.apache.struts.action.LOCALE";

    /**
     * The request attribute key for our error messages.
     */
    private String name = "org.apache.struts.action.ERROR";

    private String errorDesc = "errordesc";

    /**
     * Log4j category for this class.
     */
    protected transient Category cat =
        Category.getInstance(this.getClass());

    /**
     * A null pageContext leaves both the message and responseMessage null.
     */
    public JSMessage(PageContext pageContext) {
        cat.debug("----------JSMessage----begin------"+ DateStyle.getSystemTime());
        this.pageContext = pageContext;
        setMessage();
        cat.debug("----------JSMessage----end------"+ DateStyle.getSystemTime());
    }

    private void setMessage() {
        if (pageContext == null){
            return;
        }

        // getSession() creates a session when the request has none, and in that case no message is
        // found.
        HttpSession session = ((HttpServletRequest)pageContext.getRequest()).getSession();
        responseMessage = (ResponseMessage) session.getAttribute("extax.message.info");

        if (responseMessage != null){
        	message = responseMessage.getMessage();
        }
        else{
        	message = null;
        }
        //删除页面属性传递的提示信息
        session.removeAttribute("extax.message.info");
    }

    /**
     * Returns null when the session held no message.
     */
    public String getMessage() {
        return message;
    }

	public ResponseMessage getResponseMessage() {
		return responseMessage;
	}

	/**
	 * Replaces only the object; getMessage still returns the text read at construction.
	 */
	public void setResponseMessage(ResponseMessage responseMessage) {
		this.responseMessage = responseMessage;
	}
}
