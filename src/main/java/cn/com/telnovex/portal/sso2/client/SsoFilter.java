/*
 * Servlet filter that puts an application behind single sign-on: each HTTP request is handled
 * once, checked for a logout parameter, let through if SsoHelper finds a valid session or its
 * servlet path is excluded, and otherwise logged in implicitly from the SSO ticket. doUserLogin
 * resolves the ticket to a user id through SsoHelper, logs that user into the application and
 * stores the ticket in the session before continuing the chain. When a step fails, errorProcess
 * redirects to LOGIN_URL or, if none is configured, lets the request through unauthenticated. All
 * configuration comes from ClientInitConfig statics.
 */
package cn.com.telnovex.portal.sso2.client;

import cn.com.telnovex.portal.sso.SSODebug;
import cn.com.telnovex.portal.sso2.common.SsoHelper;

import java.io.IOException;

import javax.security.auth.login.LoginException;
import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * 1、拦截未登录的请求
 * 2、排除未进行应用系统对接的URL
 *
 */
public class SsoFilter implements Filter {
	
	SSODebug log = SSODebug.getInstance();
	
	public void destroy() {

	}

	public void init(FilterConfig filterConfig) throws ServletException {
	}

	public void doFilter(ServletRequest servletRequest,
			ServletResponse servletResponse, FilterChain filterChain)
			throws IOException, ServletException {
		
		HttpServletRequest request = null ;
		HttpServletResponse response = null ;
		
		if(servletRequest instanceof HttpServletRequest) {
			request = (HttpServletRequest) servletRequest ;
			response = (HttpServletResponse) servletResponse ;
		} else {
			filterChain.doFilter(servletRequest, servletResponse);
			return ;
		}
		
		
		SSODebug.getInstance().println(request.getServletPath());
		
		// The marker lives on the request, so a forward or include that reenters this filter with
		// the same request skips SSO processing and goes straight down the chain.
		Object key=request.getAttribute(ClientConstant.SSO_FILTER_PROCESSING);
		if(key==null){
			//first enter filter
			request.setAttribute(ClientConstant.SSO_FILTER_PROCESSING,
					ClientConstant.SSO_FILTER_PROCESSING_VALUE);
		}else{
			//second enter filter
			filterChain.doFilter(request, response);
			return;
		}
		
		
		log.debug("SSO2 process:"+request.getRequestURI());
		
		/** 判断是不是登出 */
		if(doUserLogout(request, response)){
			// A logout request never reaches the chain; the response is left to
			// SsoHelper.userLogout.
			return ;
		}
		
		/** session存在则直接访问 **/
		if (SsoHelper.sessionCheck(request, response)) {
			log.debug("Session合格，直接访问!");
			filterChain.doFilter(request, response);
			return;
		}
		
		/** 排除URL **/
		if( isExcludeURL(request) ){
			log.debug("排除的路径!不需要SSO过滤");
			filterChain.doFilter(request, response);
			return;
		}
		
		/** 开始进行隐含登陆 */
		doUserLogin(request, response, filterChain);
	}
	
	
	/**
	 * 隐含登录
	 * 
	 * @param request HttpServletRequest
	 * @param response HttpServletResponse
	 * @param filterChain FilterChain
	 * @throws IOException
	 * @throws ServletException
	 */
	protected void doUserLogin(HttpServletRequest request,
			HttpServletResponse response, FilterChain filterChain) throws IOException, ServletException {
		String ticketId = SsoHelper.getTicketId(request);
		if (ticketId == null) {
			//未登陆
			log.debug("没有cookie,直接请求的是应用!");
			errorProcess(request,response,filterChain);
			return;
		}
		
		/** 获取cookie */
		log.debug("有cookie,隐含登陆开始!ticketId="+ticketId);
		String userId = null;
		userId = SsoHelper.getUserId(ticketId, ClientInitConfig.SUB_APP_CODE);
		if (userId == null || userId.equals("")) {
			log.debug("统一用户认证信息库中未找到该Cookie信息，可能用户已经被注销，Cookie Id="+ticketId);
			errorProcess(request, response, filterChain);
			return;
		}
		log.debug("应用系统登录开始：user Id="+userId);
		try {
			SsoHelper.userLogon(request, response, userId);
			// The ticket is stored only after userLogon succeeds, so a failed login leaves no
			// ticket in the session.
			request.getSession().setAttribute(ClientConstant.SSO_SESSION_TICKET_KEY, ticketId) ;
			log.debug("应用系统登录成功！user Id="+userId);
		} catch (LoginException e) {
			log.error("应用系统登录失败！user Id="+userId,e);
			errorProcess(request, response, filterChain);
			return;
		}
		
		// Runs only when SESSION_INVALID_URL is configured; if SsoHelper reports the session
		// invalid after login, the user is redirected there instead of reaching the requested
		// page.
		if(ClientInitConfig.SESSION_INVALID_URL != null && SsoHelper.isSessionInvaid(request, response)){
			log.debug("用户隐含登录后，校验用户不能做后续处理，提示用户重新从菜单进入功能页面。");
			response.sendRedirect(ClientInitConfig.SESSION_INVALID_URL);
			return;
		}
		
		/** 处理完毕 */
		filterChain.doFilter(request, response);
	}

	/**
	 * 退出
	 * @param request
	 * @param response
	 * @return true:已退出登录  false：未触发退出
	 */
	protected boolean doUserLogout(HttpServletRequest request,HttpServletResponse response) {
		if (ClientConstant.SSO_FILTER_USERLOGOUT_VALUE.equals(request.getParameter(ClientConstant.SSO_FILTER_USERLOGOUT))) {
			/** 执行用户退出 */
			log.debug("用户退出开始!");
			SsoHelper.userLogout(request, response);
			return true ;
		}
		return false ;
	}

	
	protected void errorProcess(ServletRequest servletRequest,HttpServletResponse response,FilterChain filterChain) throws IOException, ServletException{
		
		// An empty LOGIN_URL counts as unconfigured, so failed authentication then still continues
		// the chain.
		if(ClientInitConfig.LOGIN_URL!=null && !ClientInitConfig.LOGIN_URL.equals("")){
			log.debug("跳转到用户统一登录地址。"+ClientInitConfig.LOGIN_URL);
			response.sendRedirect(ClientInitConfig.LOGIN_URL);
			return;
		}
		
		log.debug("未配置统一登陆地址，SSO忽略用户认证，继续后续处理。");
		filterChain.doFilter(servletRequest, response);
	
	}
	
	
	/**
	 * 判断请求路径或其任一上级目录是否在排除的URL列表中
	 */
	private boolean isExcludeURL(HttpServletRequest request) {
		boolean ret = false;
		String uri = request.getServletPath();
		
		if(uri==null || uri.length()==0){
			return ret;
		}
		
		int idx = -1;
		if(ClientInitConfig.FILTER_EXCLUDE_URL.contains(uri)){
			ret = true;
		}
		
		String path = null;
		// Walks up the servlet path one segment at a time: for "/a/b/c.jsp" it tests "/a/b", "/a"
		// and finally the empty string, so an entry "/a" excludes everything beneath it; entries
		// must match exactly, with no trailing slash.
		idx = uri.lastIndexOf("/");
		path = uri.substring(0, idx);

		do {
			if (ClientInitConfig.FILTER_EXCLUDE_URL.contains(path)) {
				ret = true;
				break;
			}
			idx = path.lastIndexOf("/");
			if (idx >= 0) {
				path = path.substring(0, idx);
			}
		} while (idx >= 0);
		
		if(!ret && ClientInitConfig.FILTER_EXCLUDE_URL.contains(uri)){
			ret = true;
		}
		
		return ret;
	}

}
