/*
 * Keeps every live login session in one static synchronized map keyed by ticket id, shared by all
 * instances. add, get, exist and delete each work on a single entry. invalidate sweeps out
 * sessions at least two days old. getUserId resolves an application request to a user id through
 * its session, choosing the portal id or the per-application id from a configuration flag read
 * once when the class loads.
 */
package cn.com.telnovex.portal.sso2.server.impl;

import cn.com.telnovex.portal.sso.SSODebug;
import cn.com.telnovex.portal.sso2.monitor.TicketMoiter;
import cn.com.telnovex.portal.sso2.server.ServerInitConfig;
import cn.com.telnovex.portal.sso2.server.TicketHelper;
import cn.com.telnovex.portal.sso2.server.bean.ApplicationRequestBean;
import cn.com.telnovex.portal.sso2.server.bean.SessionBean;
import cn.com.telnovex.portal.sso2.service.TicketManager;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class TicketManagerImpl implements TicketManager, TicketMoiter {
	/**
	 * The wrapper makes single calls atomic, but iterating its views needs the map's own lock.
	 */
	private static Map sessionMap = Collections.synchronizedMap(new HashMap());
	private static TicketManagerImpl ticketManager = null;

	/**
	 * Creates the shared instance on the first call and returns that same one afterwards.
	 */
	protected TicketManager getInstance() {
		if (ticketManager == null) {
			ticketManager = new TicketManagerImpl();
		}
		return ticketManager;
	}

	/**
	 * 增加或更新一个票据对象
	 */
	public void add(SessionBean sessionBean) {
		// A null bean is ignored; an entry with the same ticket id is replaced.
		if (sessionBean != null) {
			String ticketId = sessionBean.getTicketId();

			sessionMap.put(ticketId, sessionBean);
		}
	}

	/**
	 * 清除所有票据
	 */
	public void clear() {
		sessionMap.clear();
	}

	/**
	 * 删除指定票据号的票据
	 */
	public void delete(String ticketId) {
		sessionMap.remove(ticketId);
	}

	/**
	 * 根据票号返回相关票据信息
	 */
	public SessionBean get(String ticketId) {
		// Unknown ticket ids give null.
		if (exist(ticketId)) {
			return (SessionBean) sessionMap.get(ticketId);
		} else {
			return null;
		}

	}

	/**
	 * 验证所传票据号是否存在
	 */
	public boolean exist(String ticketId) {
		return sessionMap.containsKey(ticketId);
	}

	/**
	 * 使当前票据中无效票据失效
	 */
	public void invalidate() {
		SSODebug.getInstance().println("---------------------------");
		String key;
		long ticketTime, nowTime;
		SessionBean sb;
		// A copy of the keys: delTicket removes from the map while this loop runs.
		Set set;
		// The lock is held only while copying, so other threads can keep adding and removing
		// during the sweep.
		synchronized (sessionMap) {
			set = new HashSet(sessionMap.keySet());
		}
		Iterator it = set.iterator();
		while (it.hasNext()) {

			key = (String) it.next();
			SSODebug.getInstance().println("key =" + key );
			 sb=(SessionBean) sessionMap.get(key);
			// The entry may have been removed after the key copy was taken.
			if (sb == null)
				continue;
			ticketTime = sb.getTime();
			nowTime = System.currentTimeMillis();
			// 172800000 ms is 48 × 3,600,000; with >=, a session exactly two days old is removed
			// as well.
			if ((nowTime - ticketTime) >=172800000    )
				// 超过2天时间的踢出
				TicketHelper.delTicket(key);
		}
	}
	/**
	 * 返回用于监控的票据容器
	 */
	public Collection getSessions() {
		// Returns a live view, not a copy, so it reflects later additions and removals.
		return sessionMap != null ? sessionMap.values() : null;
	}

	/**
	 * Read once, when the class loads.
	 */
	private static String allTheSameUser = ServerInitConfig.ALL_THE_SAME_USER;

	/**
	 * 根据一个应用请求，返回对应请求的用户ID;若无对应用户，返回null
	 */
	public String getUserId(ApplicationRequestBean requestbean) {
		String ticketId = requestbean.getTicketId();
		String appId = requestbean.getAppId();
		SessionBean sb = this.get(ticketId);
		String userId = null;
		if (sb != null) {
			// Only the exact string "true" returns the portal user id for every application; any
			// other value, including null, looks up the application-specific user. An unknown
			// ticket leaves the result null.
			if ("true".equals(allTheSameUser)) {
				userId = sb.getUserId();
			} else {
				userId = sb.getAppUserId(appId);
			}
		}
		return userId;
	}
}
