/*
 * Produces the window-ID markup that pages carry back to the server: a hidden form field, a
 * query-string fragment, or a whole URL with that fragment appended. Each form asks the
 * multi-session service from ServiceUtil for the current window ID and escapes or encodes it for
 * its context. The newWindow variants also add the jwindow.new=true marker that startWindowSession
 * checks to start a new window from the old one's data.
 */
package cn.com.telnovex.multisession.impl;

import cn.com.telnovex.multisession.HtmlService;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;

public class HtmlServiceImpl implements HtmlService
{
    
    public HtmlServiceImpl()
    {
    }
    
    @Override
    public String getWindowIdHidden(ServletRequest request, ServletResponse response)
    {
        // Delegates with newWindow false, so only the window ID field is written.
        return getWindowIdHidden(request, response, false);
    }
    
    @Override
    public String getWindowIdLink(ServletRequest request, ServletResponse response)
    {
        return getWindowIdLink(request, response, false);
    }
    
    /**
     * @param request
     * @param response
     * @param newWindow
     * @return String
     */
    @Override
    public String getWindowIdHidden(ServletRequest request, ServletResponse response,
        boolean newWindow)
    {
        String winid = ServiceUtil.getMultiSessionService().getWindowId(request, response);
        // A null ID comes back null from escapeHtml, and string concatenation writes it as the
        // text null.
        String result = "<input type=\"hidden\" name=\"" + Constants.REQUEST_WINDOW_ID + "\" value=\"" + escapeHtml(winid)
            + "\">";
        if (newWindow)
        {
            result += "<input type=\"hidden\" name=\"" + Constants.REQUEST_WINDOW_NEW
                + "\" value=\"true\">";
        }
        
        return result;
    }
    
    /**
     * @param request
     * @param response
     * @param newWindow
     * @return String
     */
    @Override
    public String getWindowIdLink(ServletRequest request, ServletResponse response,
        boolean newWindow)
    {
        String winid = ServiceUtil.getMultiSessionService().getWindowId(request, response);
        // Gives "jwindowid=<id>" or, with newWindow, "jwindowid=<id>&jwindow.new=true". The ID is
        // URL-encoded before it is appended.
        String result = Constants.REQUEST_WINDOW_ID + "=" + encodeUrl(winid);
        if (newWindow)
        {
            result += "&" + Constants.REQUEST_WINDOW_NEW + "="
                + Constants.REQUEST_WINDOW_NEW_VALUE;
        }
        return result;
    }
    
    @Override
    public String getWindowLinkUrl(ServletRequest request, ServletResponse response, String url)
    {
        if (url == null)
        {
            return null;
        }
        // Picks the separator from whether a query already exists: "list.jsp" becomes
        // "list.jsp?jwindowid=<id>", while "list.jsp?a=1" becomes "list.jsp?a=1&jwindowid=<id>".
        // No new-window marker is added here.
        if (url.indexOf("?") < 0)
        {
            url += "?";
        }
        else
        {
            url += "&";
        }
        url += getWindowIdLink(request, response);
        return url;
    }
    
    /**
     * URL-encodes a query parameter value; a null value stays null.
     */
    private static String encodeUrl(String value)
    {
        if (value == null)
        {
            return null;
        }
        // Every Java platform must support UTF-8, so the catch only turns the checked exception
        // into an unchecked one.
        try
        {
            return URLEncoder.encode(value, "UTF-8");
        }
        catch (UnsupportedEncodingException e)
        {
            throw new IllegalStateException(e);
        }
    }
    
    /**
     * 转义HTML属性值中的特殊字符，窗口ID可能来自请求参数
     */
    private static String escapeHtml(String value)
    {
        if (value == null)
        {
            return null;
        }
        StringBuilder buffer = new StringBuilder(value.length());
        for (int i = 0; i < value.length(); i++)
        {
            char ch = value.charAt(i);
            // Replaces the five characters that can end or break a quoted attribute, so a"b
            // becomes a&quot;b; each character is handled once, so input already holding &amp;
            // becomes &amp;amp;.
            switch (ch)
            {
                case '&':
                    buffer.append("&amp;");
                    break;
                case '<':
                    buffer.append("&lt;");
                    break;
                case '>':
                    buffer.append("&gt;");
                    break;
                case '"':
                    buffer.append("&quot;");
                    break;
                case '\'':
                    buffer.append("&#39;");
                    break;
                default:
                    buffer.append(ch);
            }
        }
        return buffer.toString();
    }
    
}
