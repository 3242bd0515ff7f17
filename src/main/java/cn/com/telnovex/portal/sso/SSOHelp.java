/*
 * Reflection bridge between SSOFilter and the configured application hooks, plus ticket id
 * generation. sessionCheck, setSession and isSessionInvaid each load the named class, make a new
 * instance and call it through DisposeAppSession, falling back to the named method when the class
 * does not implement that interface. The session attribute named by InitConfig.cookie_ticketid
 * links them: setSession writes the ticket there and sessionCheck compares it with the cookie.
 */
package cn.com.telnovex.portal.sso;

import cn.com.telnovex.util.PasswordUtil;

import java.lang.reflect.InvocationTargetException;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class SSOHelp {
	private static final String dateFomate = "yyyyMMddHHmmss";
	/**
	 * One shared generator for all calls; SecureRandom can be used from several threads.
	 */
	private static final SecureRandom secureRandom = new SecureRandom();
	
	public static boolean sessionCheck(
			HttpServletRequest request,HttpServletResponse response,
			String verifyClassName,String verifyMethodName,String ticketId) 
			throws ClassNotFoundException, NoSuchMethodException,
			IllegalAccessException, InvocationTargetException,
			InstantiationException {
		// A null attribute means this session has not yet been logged in through SSO, so the
		// ticket comparison is skipped and only the hook decides.
		String cookieticketid = (String) request.getSession().getAttribute(InitConfig.cookie_ticketid);
		//session中保存的ticket与cookie中的ticket不一致时，校验不通过
		if(cookieticketid!=null && !cookieticketid.equals(ticketId)){
			return false;
		}
		// The class is loaded and a new instance made on every call, so hooks need a public
		// no-argument constructor and cannot keep state across requests in fields.
		Class clazz = Class.forName(verifyClassName);
		try {
			DisposeAppSession das = (DisposeAppSession) clazz.newInstance();
			return das.userCheck(request, response);
		} catch (ClassCastException e) {
			// The fallback method must take (HttpServletRequest, HttpServletResponse) and return a
			// Boolean; a null result throws NullPointerException at booleanValue.
			Boolean sucessed = (Boolean) clazz.getMethod(verifyMethodName,
					new Class[] { HttpServletRequest.class,
							HttpServletResponse.class }).invoke(
					clazz.newInstance(), new Object[] { request,
							response });
			return sucessed.booleanValue();
		}
	}
	
	public static void setSession(HttpServletRequest request,HttpServletResponse response, String userId,
			String ticketId,String verifyClassName,String verifyMethodName)
			throws ClassNotFoundException, IllegalAccessException,
			InstantiationException, NoSuchMethodException,
			InvocationTargetException {
		//以ticket_id保存于session
		request.getSession().setAttribute(InitConfig.cookie_ticketid, ticketId);
		// The ticket is already stored in the session above before the logon hook runs.
		Class clazz = Class.forName(verifyClassName);
		try {
			DisposeAppSession das = (DisposeAppSession) clazz.newInstance();
			das.userLogon(request, response, userId);
		} catch (ClassCastException e) {
			// The fallback method must take (HttpServletRequest, HttpServletResponse, String),
			// with the user id last; its return value is ignored.
			clazz.getMethod(verifyMethodName,
					new Class[] { HttpServletRequest.class,
							HttpServletResponse.class, String.class }).invoke(
					clazz.newInstance(),
					new Object[] { request, response, userId });
		}
	}
	public static boolean isSessionInvaid (		
			HttpServletRequest request,HttpServletResponse response,
			String verifyClassName,String verifyMethodName) 
	throws ClassNotFoundException, NoSuchMethodException,
		   IllegalAccessException, InvocationTargetException,
		   InstantiationException {
		// Uses isSessionInvalid of DisposeAppSession, or the named two-argument method returning a
		// Boolean.
		Class clazz = Class.forName(verifyClassName);
		try {
        DisposeAppSession das = (DisposeAppSession) clazz.newInstance();
        return das.isSessionInvalid(request, response);
		} catch (ClassCastException e) {
		Boolean sucessed = (Boolean) clazz.getMethod(verifyMethodName,
				new Class[] { HttpServletRequest.class, HttpServletResponse.class }).invoke(
				clazz.newInstance(), new Object[] { request, response });
		return sucessed.booleanValue();
		}
	}
	/**
	 * Hashes a 14-digit timestamp, the user id and 64 random hex characters joined together
	 * through PasswordUtil.encryptPasswordMD5.
	 */
	public static String buildNewTicketId(String userId)
			throws Exception {
		PasswordUtil passwordUtil = new PasswordUtil();
		return passwordUtil.encryptPasswordMD5((dateFormat(new Date()))
				+ userId + randomHex());
	}
	/**
	 * Turns 32 random bytes into 64 lowercase hex digits; OR-ing 0x100 forces three digits so
	 * substring(1) keeps a leading zero, e.g. byte 0x0A becomes "10a" and then "0a".
	 */
	private static String randomHex() {
		byte[] bytes = new byte[32];
		secureRandom.nextBytes(bytes);
		StringBuffer sb = new StringBuffer(bytes.length * 2);
		for (int i = 0; i < bytes.length; i++) {
			sb.append(Integer.toHexString((bytes[i] & 0xff) | 0x100).substring(1));
		}
		return sb.toString();
	}
	private static String dateFormat(Date date) {
		// A new formatter on each call, since SimpleDateFormat instances are not thread-safe; a
		// null date yields an empty string.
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
