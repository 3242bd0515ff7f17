/*
 * Holds one login session keyed by ticket id: the portal user id, the login time and the
 * application users the session may act as. getAppUserId searches those application users to map
 * an application id to that application's user name.
 */
package cn.com.telnovex.portal.sso2.server.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

public class SessionBean extends RequestBean implements Serializable {
	protected String ticketId;

	private String userId;
    //登陆时间
	private long time;
	/**
	 * 已拥有权限的应用用户Id
	 */
	private Collection apps = new ArrayList();

	public SessionBean() {

	}
	
	/**
	 * Stores apps as given; a null collection is accepted and then makes getAppUserId return null.
	 */
	public SessionBean(String ticketId, String userId, Collection apps ,long time) {
		this.ticketId = ticketId;
		this.userId = userId;
		this.apps = apps;
		this.time = time;
	}
	
	public String getTicketId() {
		return ticketId;
	}

	public void setTicketId(String ticketId) {
		this.ticketId = ticketId;
	}
	
	/**
	 * @return Returns the userId.
	 */
	public String getUserId() {
		return userId;
	}
	/**
	 * @param userId The userId to set.
	 */
	public void setUserId(String userId) {
		this.userId = userId;
	}
	
	public long getTime() {
		return time;
	}
	
	/**
	 * TicketManagerImpl.invalidate subtracts this from System.currentTimeMillis, so it is read as
	 * epoch milliseconds.
	 */
	public void setTime(long time) {
		this.time = time;
	}
	
    public String  getAppUserId(String appid) {
        if (appid == null) {
            return null;
        }
        if (apps == null) {
            return null;
        }
        // Linear scan returning the name of the first element whose application id equals appid;
        // null elements are skipped, and any element that is not an ApplicationUserBean makes the
        // cast throw.
        Iterator iter = apps.iterator();
        While_loop: while (iter.hasNext()) {
            ApplicationUserBean element = (ApplicationUserBean) iter.next();
            if (element == null) {
                continue While_loop;
            }
            if (appid.equals(element.getAppId())) {
                return element.getName();
            }
        }
        // No element matched the application id.
        return null;
    }
     
    /**
     * 返回该会话所拥有访问权限的应用用户
     */
    public Collection getApps() {
        return apps;
    }
    
    public void setApps(Collection apps) {
        this.apps = apps;
    }
}
