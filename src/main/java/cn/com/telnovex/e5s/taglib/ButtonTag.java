/*
 * Struts button tag that, when redirect is "true" in any case, adds script to onclick that
 * navigates to the first form's action with the button's property set to true. The original
 * onclick is restored after the tag ends.
 */
package cn.com.telnovex.e5s.taglib;

import javax.servlet.jsp.JspException;

public class ButtonTag extends org.apache.struts.taglib.html.ButtonTag{
    protected String redirect = "";
    private String originalOnclick = null;
    public int doStartTag()
        throws JspException
    {
        super.doStartTag();
        // The original handler is saved first so doEndTag can undo the appended redirect script.
        originalOnclick = getOnclick();
        if ("true".equalsIgnoreCase(getRedirect().toLowerCase())){
            String onClick = getOnclick();
            // Example: property "save" yields a URL of the form action plus "?save=true", passed
            // through getMultiWinUrl.
            onClick +=";window.location.href=getMultiWinUrl(document.forms[0].action+'?"+((this).getProperty())+"=true');";
            setOnclick(onClick);
        }
        return EVAL_BODY_BUFFERED;
    }

    public int doEndTag()
        throws JspException
    {
        try {
            return super.doEndTag();
        } finally {
            // Restoring inside finally keeps a reused tag instance from stacking redirect scripts
            // across uses, even when rendering fails.
            setOnclick(originalOnclick);
        }
    }

    /**
     * @return Returns the redirect.
     */
    public String getRedirect() {
        return redirect;
    }
    /**
     * @param redirect The redirect to set.
     */
    public void setRedirect(String redirect) {
        this.redirect = redirect;
    }
}
