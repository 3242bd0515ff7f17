/*
 * Keeps several per-window session entries inside one HttpSession. Each request-based operation
 * takes the HttpSession from the request, gets its WindowSessions collection from
 * WindowSessionCache, and acts on the entry for the given window id. load, clone and save ask for
 * the entry with autocreate set to true, while destory removes it. After a save or a removal, the
 * same cached object is read as a WindowSessionMonitor so the current window count and high mark
 * can be logged.
 */
package cn.com.telnovex.multisession.impl;

import cn.com.telnovex.multisession.WindowSession;
import cn.com.telnovex.multisession.WindowSessionManager;
import cn.com.telnovex.multisession.WindowSessionMonitor;
import cn.com.telnovex.multisession.WindowSessions;

import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

public class WindowSessionManagerImpl implements WindowSessionManager{
	protected WindowSessions getWindowSessions(HttpSession session){
		return WindowSessionCache.getWindowSessions(session);
	}
	public WindowSession getWindowSession(String windowid,HttpSession session) {
		return getWindowSession(windowid,session,true);
	}
	protected void removeWindowSession(String windowid,HttpSession session){
		getWindowSessions(session).removeWindowSession(windowid);
		// The collection from the cache also serves as the monitor; it is read after the removal
		// so the logged count and high mark are taken once the entry is gone.
		WindowSessionMonitor moniter=WindowSessionCache.getWindowSessions(session);
		int count=moniter.getWindowsCount();
		int high=moniter.getWindowsHigh();
		MulitSessionLog.debug("数据删除结束，windowid="+windowid+",windows size="+count+",windows high="+high);
	}
	public void destory(String windowid, ServletRequest request,
			ServletResponse response) {
		// getSession() with no argument creates a session when the request has none, so destroying
		// a window on a session-less request first creates an empty session.
		HttpSession session=((HttpServletRequest)request).getSession();
		removeWindowSession(windowid,session);
	}
	public void load(String windowid, ServletRequest request,
			ServletResponse response) {
		HttpSession session=((HttpServletRequest)request).getSession();
		getWindowSession(windowid,session).load(session);
	}
	public void clone(String windowid,ServletRequest request, ServletResponse response) {
		HttpSession session=((HttpServletRequest)request).getSession();
		getWindowSession(windowid,session).clone(session);
	}
	public void save(String windowid,ServletRequest request, ServletResponse response) {
		HttpSession session=((HttpServletRequest)request).getSession();
		getWindowSession(windowid,session).save(session);
		WindowSessionMonitor moniter=WindowSessionCache.getWindowSessions(session);
		int count=moniter.getWindowsCount();
		int high=moniter.getWindowsHigh();
		MulitSessionLog.debug("[WindowSessionManagerImpl(42)]数据缓存结束，windowid="+windowid+",windows size="+count+",windows high="+high);
	}
	public WindowSessionMonitor getWindowSessionMonitor(
			ServletRequest request, ServletResponse response) {
		HttpSession session=((HttpServletRequest)request).getSession();
		WindowSessionMonitor moniter=WindowSessionCache.getWindowSessions(session);
		return moniter;
	}
	/**
	 * The two-argument overload always passes true; this overload is the way to look up an entry
	 * with autocreate set to false.
	 */
	public WindowSession getWindowSession(String windowid,
			HttpSession session, boolean autocreate) {
		return getWindowSessions(session).getWindowSession(windowid,autocreate);
	}

}
