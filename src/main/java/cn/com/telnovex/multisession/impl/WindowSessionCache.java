/*
 * Keeps, inside each HttpSession, a map from window ID to that window's WindowSession, stored
 * under the window manager attribute key and created on first use. Lookups through
 * getWindowSession create and register a missing window; windowsHigh counts every addition and is
 * never lowered by removal.
 */
package cn.com.telnovex.multisession.impl;

import cn.com.telnovex.multisession.WindowSession;
import cn.com.telnovex.multisession.WindowSessionMonitor;
import cn.com.telnovex.multisession.WindowSessions;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpSession;

/**
 * WindowSessionCache
 *
 */
public class WindowSessionCache implements WindowSessionMonitor,WindowSessions
{
    int windowsHigh = 0;
    
    /**
     * KEY=窗口ID，value=窗口上下文
     */
    Map sessions = new HashMap();
    
    
    protected static WindowSessionCache getWindowSessions(HttpSession session)
    {
        WindowSessionCache cache = (WindowSessionCache)session
        .getAttribute(Constants.SESSION_WINDOW_MANAGER_ID);
        if (cache == null)
        {
            cache = new WindowSessionCache();
            // The cache lives in the session itself, which is why that key is always on the ignore
            // list for per-window attributes.
            session.setAttribute(Constants.SESSION_WINDOW_MANAGER_ID, cache);
        }
        return cache;
    }

    @Override
    public Collection getWindows()
    {
        // Returns the map's live values view, so later adds and removes show through it.
        return sessions.values();
    }
    
    @Override
    public int getWindowsCount()
    {
        return sessions.size();
    }
    
    @Override
    public int getWindowsHigh()
    {
        return windowsHigh;
    }
    
    @Override
    public WindowSession getWindowSession(String windowid)
    {
        return getWindowSession(windowid,true);
    }
    
    @Override
    public WindowSession addWindowSession(String windowid, WindowSession windowsession)
    {
        // Counts even when the ID already exists and the put replaces a window, returning the
        // replaced one.
        windowsHigh++;
        return (WindowSession)this.sessions.put(windowid, windowsession);
    }
    
    @Override
    public WindowSession removeWindowSession(String windowid)
    {
        return (WindowSession)this.sessions.remove(windowid);
    }
    
    @Override
    public WindowSession getWindowSession(String windowid, boolean autocreate)
    {
        WindowSession windowsession = (WindowSession)this.sessions.get(windowid);
        if(autocreate && windowsession == null)
        {
            windowsession = new WindowSessionImpl(windowid);
            addWindowSession(windowid, windowsession);
        }
        return windowsession;
    }
    
    @Override
    public boolean isWindowSessionExists(String windowid)
    {
        // An ID mapped to null counts as absent.
        if(this.sessions.get(windowid) == null)
        {
            return false;
        }
        return true;
    }
    
}
