/*
 * Static wrappers around the ticket manager from ServiceFactory. The store operations fetch the
 * manager on each call, forward one operation, and turn exceptions into a logged false or null
 * result. It also builds new ticket IDs and formats dates as fourteen-digit timestamps.
 */
package cn.com.telnovex.portal.sso2.server;

import cn.com.telnovex.portal.sso.SSODebug;
import cn.com.telnovex.portal.sso2.server.bean.ApplicationRequestBean;
import cn.com.telnovex.portal.sso2.server.bean.SessionBean;
import cn.com.telnovex.portal.sso2.service.ServiceFactory;
import cn.com.telnovex.portal.sso2.service.TicketManager;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TicketHelper {

	static SSODebug log=SSODebug.getInstance();

	/**
	 * 加入一个通行证
	 * 
	 * @param session
	 * @return
	 */
	public static boolean addTicket(SessionBean session) {
		try {
			TicketManager tm = ServiceFactory.getTicketMgr();
			tm.add(session);
			return true;
		} catch (Exception e) {
			String infoStr = "添加单点登录通行证失败.";
			log.error(infoStr, e);
		}
		return false;
	}

	/**
	 * 删除一个通行证
	 * 
	 * @param ticketId
	 * @return
	 */
	public static boolean delTicket(String ticketId) {
		String infoStr = "单点登录注销失败.";

		boolean flag = false;
		try {
			TicketManager tm = ServiceFactory.getTicketMgr();
			// True means only that delete did not throw.
			tm.delete(ticketId);
			flag = true;
		} catch (Exception e) {
			log.info(infoStr);
			e.printStackTrace();
		}
		return flag;
	}

	/**
	 * 根据通行证ID得到SessionBean
	 * 
	 * @param ticketId
	 * @return
	 */
	public static SessionBean getTicket(String ticketId) {
		SessionBean sb = null;

		try {
			TicketManager tm = ServiceFactory.getTicketMgr();
			// A failed lookup is logged and returns null, so callers must handle null.
			sb = tm.get(ticketId);
		} catch (Exception e) {
			String infoStr = "根据通行证ID得到通行证失败.ticketId="+ticketId;
			log.error(infoStr, e);
		}
		return sb;
	}

	public static String getUserId(ApplicationRequestBean requestbean) {
		try {
			TicketManager tm = ServiceFactory.getTicketMgr();
			return tm.getUserId(requestbean);
		} catch (Exception e) {
			// The log message shows the request bean's string form, not a bare ticket ID.
			String infoStr = "根据通行证ID得到通行证失败.ticketId="+requestbean;
			log.error(infoStr, e);
			return null;
		}
	}

	/**
	 * 判断通行证ID是否存在
	 * 
	 * @param ticketId
	 * @return
	 */
	public static boolean existTicket(String ticketId) {
		String infoStr = "判断通行证是否存在失败.";

		boolean flag = false;
		try {
			TicketManager tm = ServiceFactory.getTicketMgr();
			// An exception returns false, the same answer as a ticket that does not exist.
			flag = tm.exist(ticketId);
		} catch (Exception e) {
			log.info(infoStr);
			e.printStackTrace();
		}
		return flag;
	}

	/**
	 * 清楚所有的单点登录信息
	 * 
	 * @return
	 */
	public static boolean clearTicket() {
		String infoStr = "清除所有单点信息失败.";

		boolean flag = false;
		try {
			TicketManager tm = ServiceFactory.getTicketMgr();
			tm.clear();
			flag = true;
		} catch (Exception e) {
			log.info(infoStr);
			e.printStackTrace();
		}
		return flag;
	}

	/**
	 * 产生一个新的通行证ID
	 * 
	 * @param userId
	 * @return
	 * @throws Exception
	 */
	public static String getNewTicketId(String userId) throws Exception {
		// Appends the user ID to the string from TxUUIDGenerator and hashes the result, so every
		// ID is the Base64 form of a 16-byte MD5 digest. That gives 6 groups of 4, which is 24
		// characters ending in "==", whatever the length of the user ID.
		String ticketid = TxUUIDGenerator.getUUID();
		ticketid += userId;
		PasswordUtil passwordUtil = new PasswordUtil();
		ticketid = passwordUtil.encryptPasswordMD5(ticketid);		
		return ticketid;
	}

	private static final String dateFomate = "yyyyMMddHHmmss";

	public static String dateFormat(Date date) {
		// A new formatter is built on each call because SimpleDateFormat is not thread-safe. The
		// pattern gives fourteen digits, from the four-digit year down to seconds, in the default
		// time zone. A null date gives an empty string.
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat(dateFomate);
		String dateStr;
		if (date != null) {
			dateStr = simpleDateFormat.format(date);
		} else {
			dateStr = "";
		}
		return dateStr;
	}

}
