/*
 * Servlet filter that restores a user's login in this application from a shared single-sign-on
 * ticket cookie. init copies filter and context parameters into static fields and, once per JVM,
 * into InitConfig, which CookieBean and SSOHelp then read. For each HTTP request doFilter reads
 * the ticket cookie, lets excluded paths and sessions that pass the configured check go straight
 * through, and otherwise maps the ticket to a user id with TicketDomain and logs that user in
 * through SSOHelp.setSession. After that login an optional session-invalid hook can redirect, and
 * requests without a usable ticket go to errorProcess.
 */
package cn.com.telnovex.portal.sso;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Logger;

public class SSOFilter implements Filter {
	private static final Logger logger = Logger.getLogger(SSOFilter.class);

	/** sso校验类 */
	private static String verifyClassName;
	/** sso校验方法 */
	private static String verifyMethodName;

	/** sso session 检查类 */
	private static String checkClassName;
	/** sso session 检查方法 */
	private static String checkMethodName;

	/** sso 用户session已存在处理类 */
	private static String sessionInvaidClassName;
	/** sso 用户session已存在处理方法 */
	private static String sessionInvaidMethodName;
	/** sso 用户session已存在提示页面 */
	private static String sessionInvaidUrl;

	/** sso 登录页面 */
	private static String loginUrl;

	/**
	 * Besides holding the data source name, a non-null value marks the static configuration as
	 * loaded.
	 */
	private static String ssoDataSource;

	private static String ticketCookieName;
	private static String ssoCookieKeepTime;

	SSODebug log;

	public void init(FilterConfig filterConfig) throws ServletException {
		log = SSODebug.getInstance();
		log.init(filterConfig);
		// The statics are shared by all instances of this filter, so once ssoDataSource is set a
		// later init keeps the first configuration; if the context parameter is missing it stays
		// null and every init reloads.
		if (ssoDataSource == null) {
			verifyClassName = filterConfig.getInitParameter("verifyClassName");
			verifyMethodName = filterConfig
					.getInitParameter("verifyMethodName");

			checkClassName = filterConfig.getInitParameter("checkClassName");
			checkMethodName = filterConfig.getInitParameter("checkMethodName");

			sessionInvaidClassName = filterConfig
					.getInitParameter("sessionInvaidClassName");
			sessionInvaidMethodName = filterConfig
					.getInitParameter("sessionInvaidMethodName");

			// Login URL, data source, cookie name and keep time are context-wide parameters, while
			// hook class and method names and exclusions are per-filter init parameters.
			loginUrl = filterConfig.getServletContext().getInitParameter(
					"loginUrl");
			sessionInvaidUrl = filterConfig.getInitParameter("sessionInvaidUrl");
			ssoDataSource = filterConfig.getServletContext().getInitParameter(
					"ssoDataSource");
			ticketCookieName = filterConfig.getServletContext()
					.getInitParameter("ssoTicketCookieName");
			ssoCookieKeepTime = filterConfig.getServletContext()
					.getInitParameter("ssoCookieKeepTime");

			String filterExclude = filterConfig
					.getInitParameter("filterExclude");
			// The InitConfig setters write statics, so a throwaway instance is enough; this guard
			// keeps setFilterExclude from appending the same entries again.
			if (InitConfig.cookie_ticketid == null) {
				InitConfig ic = new InitConfig();
				ic.setCookie_ticketid(ticketCookieName);
				ic.setCookie_time(ssoCookieKeepTime);
				ic.setCookie_Domain(filterConfig.getServletContext()
						.getInitParameter("ssoTicketCookieDomain"));
				ic.setDS_Name(ssoDataSource);
				ic.setINITIAL_CONTEXT_FACTORY(filterConfig.getServletContext()
						.getInitParameter("INITIAL_CONTEXT_FACTORY"));
				ic.setFilterExclude(filterExclude);
			}
		}

	}

	public void doFilter(ServletRequest servletRequest,
			ServletResponse servletResponse, FilterChain filterChain)
			throws IOException, ServletException {

		HttpServletRequest request = null;
		HttpServletResponse response = null;
		if (servletRequest instanceof HttpServletRequest) {
			request = (HttpServletRequest) servletRequest;
			response = (HttpServletResponse) servletResponse;
			// The attribute is set before any check, so a forward or include of this request that
			// re-enters the filter skips SSO processing.
			if (request.getAttribute(Constant.SSO_FILTER_PROCESSING) == null) {
				request.setAttribute(Constant.SSO_FILTER_PROCESSING,
						Constant.SSO_FILTER_PROCESSING_VALUE);
				try {
					Cookie[] cookies = request.getCookies();
					String ticketId = null;
					if (cookies != null) {
						// The first cookie with the configured name wins, and its value may be
						// empty.
						for (int i = 0; i < cookies.length; i++) {
							Cookie SSOCookie = cookies[i];
							if (SSOCookie.getName().equals(ticketCookieName)) {
								ticketId = SSOCookie.getValue();
								break;
							}
						}
					}
					// A missing ticket is only logged; processing continues with ticketId null,
					// which sessionCheck accepts only while the session holds no ticket.
					if (ticketId == null) {
						int size = (cookies == null) ? 0 : cookies.length;
						if (logger.isDebugEnabled())
							logger.debug("doFilter(ServletRequest, ServletResponse, FilterChain) - ticket id is null,Cookie size="
									+ size); //$NON-NLS-1$
					}
					try {
						// 若为排除的路径就不进行过滤
						if (isExcludeURL(request)) {
							if (logger.isDebugEnabled())
								logger.debug("doFilter(ServletRequest, ServletResponse, FilterChain) - \u6392\u9664\u7684\u8def\u5f84!\u4e0d\u9700\u8981SSO\u8fc7\u6ee4"); //$NON-NLS-1$
							filterChain.doFilter(servletRequest, servletResponse);
							return;
						} else {
							// The check hook's names are passed into the parameters SSOHelp calls
							// verifyClassName and verifyMethodName; it fails at once when the
							// session's stored ticket differs from this cookie's ticket.
							if (SSOHelp.sessionCheck(request, response,
									checkClassName, checkMethodName, ticketId)) {
								if (logger.isDebugEnabled())
									logger.debug("doFilter(ServletRequest, ServletResponse, FilterChain) - Session\u5408\u683c\uff0c\u76f4\u63a5\u8bbf\u95ee!"); //$NON-NLS-1$
								filterChain.doFilter(request, response);
								return;
							} else {
								// 检查是否有cookie
								if (!CookieBean.isCookie(request)) { // 若无cookie，则判断为非隐含登陆方式，直接进入应用
									if (logger.isDebugEnabled())
										logger.debug("doFilter(ServletRequest, ServletResponse, FilterChain) - \u6ca1\u6709cookie,\u76f4\u63a5\u8bf7\u6c42\u7684\u662f\u5e94\u7528!"); //$NON-NLS-1$
									errorProcess(servletRequest, response,
											filterChain);
									return;
								} else {
									if (logger.isDebugEnabled())
										logger.debug("doFilter(ServletRequest, ServletResponse, FilterChain) - \u6709cookie,\u9690\u542b\u767b\u9646\u5f00\u59cb!"); //$NON-NLS-1$
									String userId = null;
									TicketDomain tkDomain = new TicketDomain();

									// 检查数据库中是否有该cookie信息，若有该信息，则隐含登陆
									userId = tkDomain
											.getUserIdByTicketId(ticketId);
									// An empty result is treated like a missing one: the ticket
									// does not map to a user, and the user is sent to login or
									// passed on by errorProcess.
									if (userId == null || userId.equals("")) {
										if (logger.isDebugEnabled())
											logger.debug("doFilter(ServletRequest, ServletResponse, FilterChain) - \u7edf\u4e00\u7528\u6237\u8ba4\u8bc1\u4fe1\u606f\u5e93\u4e2d\u672a\u627e\u5230\u8be5Cookie\u4fe1\u606f\uff0c\u53ef\u80fd\u7528\u6237\u5df2\u7ecf\u88ab\u6ce8\u9500\uff0cCookie Id="
													+ ticketId); //$NON-NLS-1$
										errorProcess(servletRequest, response,
												filterChain);
										return;
									} else {
										try {
											// setSession stores this ticket in the session before
											// calling the logon hook, so the next request's
											// sessionCheck finds a matching ticket and goes
											// straight through while the cookie is unchanged.
											SSOHelp.setSession(request,
													response, userId,ticketId,
													verifyClassName,
													verifyMethodName);
										} catch (ClassNotFoundException e) {
											// Each reflection failure from the logon hook is
											// wrapped with only its message, so the original stack
											// trace is not kept.
											throw new ServletException(
													"ClassNotFoundException:="
															+ e.getMessage()); //$NON-NLS-1$
										} catch (IllegalAccessException e) {
											throw new ServletException(
													"IllegalAccessException:="
															+ e.getMessage()); //$NON-NLS-1$
										} catch (InstantiationException e) {
											throw new ServletException(
													"InstantiationException:="
															+ e.getMessage()); //$NON-NLS-1$
										} catch (NoSuchMethodException e) {
											throw new ServletException(
													"NoSuchMethodException:="
															+ e.getMessage()); //$NON-NLS-1$
										} catch (InvocationTargetException e) {
											throw new ServletException(
													"InvocationTargetException:="
															+ e.getMessage()); //$NON-NLS-1$
										}
										if (logger.isDebugEnabled())
											logger.debug("doFilter(ServletRequest, ServletResponse, FilterChain) - \u9690\u542b\u767b\u9646\u6210\u529f!"); //$NON-NLS-1$
										// All three session-invalid settings must be configured;
										// the hook runs after the implicit login so it can inspect
										// the new session, and its redirect replaces the rest of
										// the chain.
										if (sessionInvaidClassName != null
												&& sessionInvaidMethodName != null
												&& sessionInvaidUrl != null
												&& SSOHelp.isSessionInvaid(
														request,
														response,
														sessionInvaidClassName,
														sessionInvaidMethodName)) {
											if (logger.isDebugEnabled())
												logger.debug("doFilter(ServletRequest, ServletResponse, FilterChain) - \u7528\u6237\u9690\u542b\u767b\u5f55\u540e\uff0c\u6821\u9a8c\u7528\u6237\u4e0d\u80fd\u505a\u540e\u7eed\u5904\u7406\uff0c\u63d0\u793a\u7528\u6237\u91cd\u65b0\u4ece\u83dc\u5355\u8fdb\u5165\u529f\u80fd\u9875\u9762\u3002"); //$NON-NLS-1$
											response
													.sendRedirect(sessionInvaidUrl);
											return;
										}
										filterChain.doFilter(servletRequest, servletResponse);
										return;
									}
								}
							}
						}
					} catch (InstantiationException e) {
						// Reflection exceptions from sessionCheck are not caught here and reach
						// the outer handlers, which wrap them the same way.
						throw new ServletException("InstantiationException:="
								+ e.getMessage()); //$NON-NLS-1$
					}

				} catch (ClassNotFoundException e) {
					throw new ServletException("ClassNotFoundException:="
							+ e.getMessage()); //$NON-NLS-1$
				} catch (NoSuchMethodException e) {
					throw new ServletException("NoSuchMethodException:="
							+ e.getMessage()); //$NON-NLS-1$
				} catch (IllegalAccessException e) {
					throw new ServletException("IllegalAccessException:="
							+ e.getMessage()); //$NON-NLS-1$
				} catch (InvocationTargetException e) {
					throw new ServletException("InvocationTargetException:="
							+ e.getMessage()); //$NON-NLS-1$
				}
			} else {
				filterChain.doFilter(request, response);
				return;
			}
		} else {
			// Non-HTTP requests pass through untouched.
			filterChain.doFilter(servletRequest, servletResponse);
			return;
		}
	}

	/**
	 * With a login URL configured, the user is redirected there as-is, without the requested
	 * address; with none, SSO is skipped and the request continues without a login.
	 */
	protected void errorProcess(ServletRequest servletRequest,
			HttpServletResponse response, FilterChain filterChain)
			throws IOException, ServletException {
		if (loginUrl != null && !loginUrl.equals("")) {
			if (logger.isDebugEnabled()) {
				logger
						.debug("errorProcess(ServletRequest, HttpServletResponse, FilterChain) - \u8df3\u8f6c\u5230\u7528\u6237\u7edf\u4e00\u767b\u5f55\u5730\u5740\u3002" + loginUrl); //$NON-NLS-1$
			}
			response.sendRedirect(loginUrl);
			return;
		} else {
			if (logger.isDebugEnabled()) {
				logger
						.debug("errorProcess(ServletRequest, HttpServletResponse, FilterChain) - \u672a\u914d\u7f6e\u7edf\u4e00\u767b\u9646\u5730\u5740\uff0cSSO\u5ffd\u7565\u7528\u6237\u8ba4\u8bc1\uff0c\u7ee7\u7eed\u540e\u7eed\u5904\u7406\u3002"); //$NON-NLS-1$
			}
			filterChain.doFilter(servletRequest, response);
			return;
		}

	}

	/**
	 * Walks the lowercased servlet path and each parent. For "/Admin/Report/view.do" it tests
	 * "/admin/report/view.do", then "/admin/report", "/admin" and finally "", so an entry such as
	 * "/admin" excludes everything under it. An empty servlet path is never excluded.
	 */
	private boolean isExcludeURL(HttpServletRequest request) {
		boolean ret = false;
		String uri = request.getServletPath();
		uri = uri.toLowerCase();
		if (uri != null && uri.length() > 0) {
			if (InitConfig.filterExclude.contains(uri))
				ret = true;
			int idx = uri.lastIndexOf("/");
			// Cuts off the last segment, so the first parent tested is the containing directory,
			// written without a trailing slash.
			String path = uri.substring(0, idx);
			// 逐级检查上层路径是否在排除列表中
			do {
				if (InitConfig.filterExclude.contains(path)) {
					ret = true;
					break;
				}
				idx = path.lastIndexOf("/");
				if (idx >= 0)
					path = path.substring(0, idx);
			} while (idx >= 0);
			if (ret != true && InitConfig.filterExclude.contains(uri))
				ret = true;
		}
		return ret;
	}

	/**
	 * Nothing is released, and the static configuration stays set after the filter is destroyed.
	 */
	public void destroy() {
	}

}
