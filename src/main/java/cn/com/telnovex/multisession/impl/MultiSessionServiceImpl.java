/*
 * Runs each request's window lifecycle: startWindowSession moves the current window's cached
 * attributes into the HttpSession, endWindowSession moves them back, and removeWindowSession drops
 * the window, all through the shared window session manager. The window ID comes from a request
 * attribute or parameter, or is newly generated. init must run first, because newWindowId and
 * isRequiredWindowSession use the InvokeService it sets.
 */
package cn.com.telnovex.multisession.impl;

import cn.com.telnovex.multisession.InvokeService;
import cn.com.telnovex.multisession.MultiSessionService;

import java.util.Map;

import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;

/**
 * 多窗口Session服务类 实现所有对Session的操作切换
 * 
 */
public class MultiSessionServiceImpl implements MultiSessionService
{
    
    /**
     * 启动窗口Session，将当前窗口缓存的数据载入Session；新建窗口时从旧窗口复制数据。
     * 
     * @param request
     * @param response
     * void
     */
    @Override
    public void startWindowSession(ServletRequest request, ServletResponse response)
    {
        String windowid = getWindowId(request, response);
        // Only the exact value true starts a new window.
        if (Constants.REQUEST_WINDOW_NEW_VALUE.equals(
                request.getParameter(Constants.REQUEST_WINDOW_NEW)))
        {
            // 新建窗口，从旧窗口中复制数据
            ServiceUtil.getWindowSessionManager().clone(windowid, request, response);
            // newWindowId stores the fresh ID as a request attribute, and getWindowId reads
            // attributes before parameters, so endWindowSession in the same request saves under
            // the new ID.
            String newwindowid = newWindowId(request);
            MulitSessionLog.debug(
                    "[MultiSessionServiceImpl(32)]数据从旧窗口复制，" + "新产生窗口ID=" +
                    newwindowid + ",旧窗口ID=" + windowid);
        }
        else
        {
            ServiceUtil.getWindowSessionManager().load(windowid, request, response);
        }
    }
    
    /**
     * 结束窗口Session，将当前窗口的Session数据保存到窗口缓存中。
     * 
     * @param request
     * @param response
     * void
     */
    @Override
    public void endWindowSession(ServletRequest request, ServletResponse response)
    {
        String windowid = getWindowId(request, response);
        ServiceUtil.getWindowSessionManager().save(windowid, request, response);
    }
    
    /**
     * 删除指定窗口的Session数据。
     * 
     * @param request
     * @param response void
     */
    @Override
    public void removeWindowSession(ServletRequest request, ServletResponse response)
    {
        String windowid = getWindowId(request, response);
        ServiceUtil.getWindowSessionManager().destory(windowid, request, response);
    }
    
    @Override
    public void init(Map values)
    {
        service = ServiceUtil.getCommonService();
        service.init(values);
    }

    @Override
    public String getWindowId(ServletRequest request, ServletResponse response)
    {
        String key = Constants.REQUEST_WINDOW_ID;
        // Looks up jwindowid, then queryWinId, each as attribute before parameter; only when both
        // are absent is a new ID made. Because the new ID is stored as the jwindowid attribute,
        // later calls in the same request return it instead of generating another.
        String windowid = getWindowId(request, key);
        if (windowid == null)
        {
            windowid = getWindowId(request, Constants.REQUEST_QUERY_WINDOW_ID);
        }
        if (windowid == null)
        {
            windowid = newWindowId(request);
        }
        return windowid;
    }

    /**
     * InvokeService类
     */
    InvokeService service = null;

    /**
     * @param request
     * @return String
     */
    protected String newWindowId(ServletRequest request)
    {
        String windowid = service.generatorWindowId();
        request.setAttribute(Constants.REQUEST_WINDOW_ID, windowid);
        String uri = ((HttpServletRequest)request).getRequestURI();
        MulitSessionLog.debug("[MultiSessionServiceImpl(90)]新产生窗口ID=" + windowid +
                ",uri=" + uri);
        return windowid;
    }

    /**
     * @param request
     * @param key
     * @return String
     */
    protected String getWindowId(ServletRequest request, String key)
    {
        // A request attribute wins over a parameter of the same name, which lets an ID set during
        // this request override the one the browser sent.
        String windowid = (String)request.getAttribute(key);
        if (windowid == null)
        {
            windowid = request.getParameter(key);
        }
        return windowid;
    }
    
    @Override
    public boolean isRequiredWindowSession(ServletRequest request, ServletResponse response)
    {
        return service.isRequiredWindowSession(request, response);
    }
    
}
