/*
 * Holds configuration key names, request-attribute keys and SQL text for the single-sign-on code;
 * only SSO_CONFIG_DEBUG (read by SSODebug) and SSO_FILTER_PROCESSING (set by SSOFilter) are
 * referenced here, while SSOFilter reads its parameters through literal strings of the same
 * spelling.
 */
package cn.com.telnovex.portal.sso;

public class Constant {
	public static final String SSO_CONFIG_DEBUG = "debug";
	public static final String SSO_CONFIG_DEBUG_VALUE = "true";

	/**
	 * Request attribute that SSOFilter sets on first pass, so a request that reaches the filter
	 * again is handed straight down the chain.
	 */
	public static final String SSO_FILTER_PROCESSING = "pansky.sso.filter.processing";
	public static final String SSO_FILTER_PROCESSING_VALUE = "true";

	public static final String ssoTicketCookieName = "ssoTicketCookieName";
	public static final String ssoTicketCookieDomain = "ssoTicketCookieDomain";
	public static final String cookieKeepTime = "ssoCookieKeepTime";
	/** sso校验类全称 */
	public static final String verifyClassName = "verifyClassName";
	/** sso校验方法名称 */
	public static final String verifyMethodName = "verifyMethodName";

	/** sso session检查类全称 */
	public static final String checkClassName = "checkClassName";
	/** sso session检查名称 */
	public static final String checkMethodName = "checkMethodName";

	/** sso中已存在session,提示用户重新登录页面 */
	public static final String sessionInvaidClassName = "sessionInvaidClassName";
	public static final String sessionInvaidMethodName = "sessionInvaidMethodName";
	public static final String sessionInvaidUrl = "sessionInvaidUrl";
	public static final String filterExclude = "filterExclude";
	/**
	 * Same delimiter that InitConfig.setFilterExclude splits the exclusion list on.
	 */
	public static final String separator = ";";
	/** 用户登录地址 */
	public static final String loginUrl = "loginUrl";

	public static final String ssoDataSource = "ssoDataSource";
	public static final String INITIAL_CONTEXT_FACTORY = "INITIAL_CONTEXT_FACTORY";

	/**
	 * The third parameter must be text in 'YYYY-MM-DD HH24:MI:SS' form for to_date; to_date and
	 * sysdate are Oracle SQL functions.
	 */
	public static final String ticket_add = "insert into fr_sso_ticket(ticketid,userid,createtime) values (?,?,to_date(?,'YYYY-MM-DD HH24:MI:SS'))";
	public static final String ticket_del = "delete from fr_sso_ticket where ticketid=?";
	/**
	 * sysdate-7 subtracts seven days, so this removes every ticket created more than a week before
	 * the database's current time.
	 */
	public static final String ticket_delall = "delete from fr_sso_ticket where createtime < sysdate-7";
	public static final String select_t_u = "select * from fr_sso_ticket where ticketid=? and userid=?";
	public static final String select_t_g_u = "select userid from fr_sso_ticket where ticketid=? ";

}
