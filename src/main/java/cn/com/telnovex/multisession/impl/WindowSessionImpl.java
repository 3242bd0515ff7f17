/*
 * Holds one browser window's session attributes while another window is using the HttpSession.
 * save moves every attribute that InvokeService.isWindowSession accepts from the session into
 * cacheData and removes it from the session; load puts the cached values back and empties the
 * cache; clone writes copies into the session and leaves the cache intact. Pairing save at the end
 * of one request with load at the start of the next keeps only the active window's attributes in
 * the shared session.
 */
package cn.com.telnovex.multisession.impl;

import cn.com.telnovex.multisession.InvokeService;
import cn.com.telnovex.multisession.WindowSession;

import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.servlet.http.HttpSession;

/**
 * 功能描述：每个窗口的Session
 *
 */
public class WindowSessionImpl implements WindowSession
{
    /**
     *窗口ID 
     */
    String windowId;
    /**
     * 窗口产生时间
     */
    Date createdTime;
    /**
     * 最后访问时间
     */
    Date lastAccessedTime;
    /**
     * 长期累计访问次数
     */
    int accessTotalCount = 0;
    /**
     * 本窗口Session数据
     */
    Map cacheData = new HashMap();
    
    /**
     * Package-private; lastAccessedTime stays null until the first load.
     */
    WindowSessionImpl(String windowId)
    {
        this.windowId = windowId;
        createdTime = new Date();
    }
    

    @Override
    public int getAccessTotalCount()
    {
        return accessTotalCount;
    }
    /**
     * @param accessTotalCount the accessTotalCount to set
     */
    public void setAccessTotalCount(int accessTotalCount)
    {
        this.accessTotalCount = accessTotalCount;
    }

    @Override
    public Date getCreatedTime()
    {
        return createdTime;
    }
    /**
     * @param createdTime the createdTime to set
     */
    public void setCreatedTime(Date createdTime)
    {
        this.createdTime = createdTime;
    }

    @Override
    public Date getLastAccessedTime()
    {
        return lastAccessedTime;
    }
    /**
     * @param lastAccessedTime the lastAccessedTime to set
     */
    public void setLastAccessedTime(Date lastAccessedTime)
    {
        this.lastAccessedTime = lastAccessedTime;
    }

    @Override
    public int getDataSize()
    {
        return this.cacheData.size();
    }

    @Override
    public void load(HttpSession session)
    {
        MulitSessionLog.debug("[WindowSessionImpl]从缓存中取数据，size=" +
            cacheData.size());
        for (Iterator iter = this.cacheData.keySet().iterator(); iter.hasNext();)
        {
            String key = (String)iter.next();
            session.setAttribute(key, this.cacheData.get(key));
        }
        // Clearing after the copy hands the values over to the session, so a following save starts
        // from an empty cache; only load updates the access time and count.
        cacheData.clear();
        lastAccessedTime = new Date();
        accessTotalCount++;
    }
    
    @Override
    public void clone(HttpSession session)
    {
        MulitSessionLog.debug("[WindowSessionImpl]从缓存中复制数据，size=" +
            cacheData.size());
        for (Iterator iter = this.cacheData.keySet().iterator(); iter.hasNext();)
        {
            String key = (String)iter.next();
            Object data = this.cacheData.get(key);
            // Each value goes through clone(Object), which subclasses can override; unlike load,
            // the cache is not cleared and the access time and count are unchanged.
            data = clone(data);
            session.setAttribute(key, data);
        }
    }
    
    /**
     * 将对象克隆。
     * 当前实现为深度copy的Clone。
     * @param data
     * @return Object
     */
    protected Object clone(Object data)
    {
        return CloneUtil.deepClone(data);
    }
    
    @Override
    public void save(HttpSession session)
    {
        // 使用Session的键值对
        Enumeration enumeration = session.getAttributeNames();
        InvokeService commonservice = ServiceUtil.getCommonService();
        while (enumeration.hasMoreElements())
        {
            String key = (String)enumeration.nextElement();
            // Keys already in the cache are overwritten with the current session value, and cached
            // keys not present in the session stay.
            if (commonservice.isWindowSession(key))
            {
                this.cacheData.put(key, session.getAttribute(key));
                // 删除属性
                session.removeAttribute(key);
            }
        }
        MulitSessionLog.debug(
            new StringBuilder("[WindowSessionImpl]数据缓存结束，size="
                + cacheData.size()).append(",key=").append(this.cacheData.keySet())
                .toString());
    }


    
    @Override
    public String getWindowId()
    {
        return windowId;
    }
    /**
     * @param windowId the windowId to set
     */
    public void setWindowId(String windowId)
    {
        this.windowId = windowId;
    }

    @Override
    public Map getData()
    {
        // Returns the live map, so a caller's changes alter what the next load writes into the
        // session.
        return this.cacheData;
    }

    @Override
    public Object getData(String key)
    {
        if(this.cacheData != null)
        {
            return this.cacheData.get(key);
        }
        return null;
    }

}
