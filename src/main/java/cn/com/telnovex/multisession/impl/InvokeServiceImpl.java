/*
 * Holds the configured rules that decide which session attributes belong to a single window and
 * which request URLs get window handling. init reads four comma-separated regex lists from the
 * config map into arrays; isWindowSession and isRequiredWindowSession then test values against
 * them with ServiceUtil.isMatch, which needs a whole-string match. init must run before either
 * check, because until then the arrays are null and isMatch fails with a NullPointerException.
 * Window IDs come from the shared GetId instance.
 */
package cn.com.telnovex.multisession.impl;

import cn.com.telnovex.multisession.InvokeService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;

public class InvokeServiceImpl implements InvokeService
{
    
    /**
     * Patterns for session attribute names kept in the HttpSession instead of being moved per
     * window; after init it always includes the window manager key.
     */
    String[] ignoreSession;
    
    String[] requiredSession;
    
    String[] ignorePath;
    
    String[] requestPath;
    
    public InvokeServiceImpl()
    {
    }
    
    @Override
    public void init(Map values)
    {
        // Each step replaces its array wholesale, so calling init again drops the earlier rules.
        initIngoreSession(values);
        initRequestSession(values);
        initIngorePath(values);
        initRequestPath(values);
    }

    @Override
    public boolean isWindowSession(Object sessionAttributeName)
    {
        // A null name counts as per window. Required patterns are checked before ignore patterns,
        // so a name matching both stays per window, and names matching neither are per window too;
        // with required user.* and ignore .*, userInfo stays per window while lang is shared
        // across windows.
        if (sessionAttributeName == null)
        {
            return true;
        }
        if(ServiceUtil.isMatch(sessionAttributeName, requiredSession))
        {
            return true;
        }
        if(ServiceUtil.isMatch(sessionAttributeName, ignoreSession))
        {
            return false;
        }
        return true;
    }
    
    
    @Override
    public String generatorWindowId()
    {
        return GetId.getKey().getUUID();
    }
    
    @Override
    public boolean isRequiredWindowSession(ServletRequest request, ServletResponse response)
    {
        String requestURI = ((HttpServletRequest) request).getRequestURL()
                .toString();
        String temp = request.getParameter(
                Constants.MULTI_SESSION_FILTER_IGNORE);
        // Checks run in a fixed order: the multi_session_filter_ignore=true parameter, then ignore
        // paths, then required paths; unlike session names, an ignore match here wins over a
        // required match, and a URL matching neither gets no window handling.
        if ("true".equals(temp))
        {
            MulitSessionLog.debug("[MultiSessionFilter(161)]" + requestURI + "?" +
                    ((HttpServletRequest) request).getQueryString() +
                    "忽略的path，正规表达式为=" +
                    Arrays.asList(ignorePath));
            return false;
        }
        if(ServiceUtil.isMatch(requestURI, ignorePath))
        {
            return false;
        }
        if(ServiceUtil.isMatch(requestURI, requestPath))
        {
            MulitSessionLog.debug("[MultiSessionFilter(151)]" + requestURI + "?" +
                ((HttpServletRequest) request).getQueryString() +
                "过滤的path，正规表达式为=" + Arrays.asList(requestPath));
            return true;
        }
        return false;
    }
    
    /**
     * @param values
     * void
     */
    protected void initIngoreSession(Map values)
    {
        // Config values must be Strings or null; a missing key gives an empty list.
        String ignoresessions = (String) values.get(Constants.CONFIG_IGNORE_SESSION_ID);
        ArrayList ignoresessionids = getDataList(ignoresessions);
        // The window manager's own attribute is always ignored so that save never moves the cache
        // holding all windows into one window's data.
        ignoresessionids.add(Constants.SESSION_WINDOW_MANAGER_ID);
        MulitSessionLog.debug("[MultiSessionServiceImpl(70)]忽略的Session属性名称=" + ignoresessionids);
        String[] arignore = new String[ignoresessionids.size()];
        ignoresessionids.toArray(arignore);
        this.ignoreSession = arignore;
    }
    
    /**
     * @param values
     * void
     */
    protected void initRequestSession(Map values)
    {
        String requestsessions = (String) values.get(Constants.CONFIG_REQUIRED_SESSION_ID);
        ArrayList requestsessionids = getDataList(requestsessions);
        MulitSessionLog.debug("[MultiSessionServiceImpl(70)]需要切换的Session属性名称=" + requestsessionids);
        String[] arignore = new String[requestsessionids.size()];
        requestsessionids.toArray(arignore);
        this.requiredSession = arignore;
    }
    
    /**
     * @param values
     * void
     */
    protected void initIngorePath(Map values)
    {
        String ignorepath = (String) values.get(Constants.CONFIG_IGNORE_PATH_ID);
        ArrayList ignorepaths = getDataList(ignorepath);
        MulitSessionLog.debug("[MultiSessionFilter(121)]忽略的path，正规表达式为=" + ignorepaths);
        String[] arignore = new String[ignorepaths.size()];
        ignorepaths.toArray(arignore);
        this.ignorePath = arignore;
    }
    
    /**
     * @param values
     * void
     */
    protected void initRequestPath(Map values)
    {
        String ignorepath = (String) values.get(Constants.CONFIG_REQUIRED_PATH_ID);
        ArrayList ignorepaths = getDataList(ignorepath);
        MulitSessionLog.debug("[MultiSessionFilter(110)]需要过滤的path，正规表达式为=" + ignorepaths);
        String[] arignore = new String[ignorepaths.size()];
        ignorepaths.toArray(arignore);
        this.requestPath = arignore;
    }
    
    /**
     * @param ignoresessions
     * @return ArrayList
     */
    protected ArrayList getDataList(String ignoresessions)
    {
        ArrayList ignoresessionids = new ArrayList();
        if (ignoresessions != null)
        {
            // Splits on commas and drops blank entries after trimming, so " a, ,b " gives [a, b];
            // a pattern therefore cannot contain a comma itself.
            String[] sessionids = ignoresessions.split(",");
            if (sessionids != null)
            {
                for (int i = 0; i < sessionids.length; i++)
                {
                    String sessionid = sessionids[i];
                    if (sessionid != null)
                    {
                        sessionid = sessionid.trim();
                        if (!"".equals(sessionid))
                        {
                            ignoresessionids.add(sessionid);
                        }
                    }
                }
            }
        }
        return ignoresessionids;
    }
    
    protected ArrayList getPathDataList(String ignorepaths)
    {
        // Same splitting and trimming as getDataList.
        ArrayList ignorepathids = new ArrayList();
        if (ignorepaths != null)
        {
            String[] sessionids = ignorepaths.split(",");
            if (sessionids != null)
            {
                for (int i = 0; i < sessionids.length; i++)
                {
                    String sessionid = sessionids[i];
                    if (sessionid != null)
                    {
                        sessionid = sessionid.trim();
                        if (!"".equals(sessionid))
                        {
                            ignorepathids.add(sessionid);
                        }
                    }
                }
            }
        }
        return ignorepathids;
    }
    
}
