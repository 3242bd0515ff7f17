/*
 * Extends the Struts base handler tag with two helpers. One prints text to the page's JSP writer
 * and turns an IOException into a JspException carrying the "write.io" message. The other appends
 * the mouse, key, text and focus event attributes to a buffer.
 */
package cn.com.telnovex.e5s.taglib;

import java.io.IOException;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;

public class BaseHandlerTag extends org.apache.struts.taglib.html.BaseHandlerTag
{

    protected String lineEnd = "\n";

    public void write(PageContext pageContext, String text)
        throws JspException
    {
        JspWriter writer = pageContext.getOut();
        try
        {
            writer.print(text);
        }
        catch(IOException e)
        {
            throw new JspException(messages.getMessage("write.io", e.toString()));
        }
    }
    /**
     * Returns the whole buffer, including anything the caller put in it before.
     */
    protected String prepareEventHandlers(StringBuffer handlers)
    {
        prepareMouseEvents(handlers);
        prepareKeyEvents(handlers);
        prepareTextEvents(handlers);
        prepareFocusEvents(handlers);
        return handlers.toString();
    }
}
